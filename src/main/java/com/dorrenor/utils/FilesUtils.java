/*
 * Keeps every folder the app writes to under one root, which is the app's external files
 * directory, or its internal files directory when shared storage is missing. The music,
 * free-cache, install and download paths are built from that root once, when the class loads. Song
 * URLs are reduced to file names and checked against the music folder, and the free-song cache is
 * pruned against the current free list. Logging appends to a per-day file only while the user
 * setting allows it, and one recursive walk over folders serves both deleting and sizing. The
 * class must not load before BaseApplication.instance is set, because the static paths call
 * getFilePath() during initialisation.
 */
package com.dorrenor.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dorrenor.base.BaseApplication;
import com.dorrenor.entity.ApplicationCenterEntity;
import com.dorrenor.entity.MusicSmallEntity;
import com.dorrenor.provider.UserInfoProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * @description 文件工具: the app's folders (all under getFilePath(), the app's external files
 * directory or, without one, its files directory), downloaded and cached songs, the day's log
 * file, folder sizes and installed apps.
 */
public class FilesUtils {

    /** 下载的歌曲 */
    public static final String APP_MUSIC_PATH = getFilePath() + "/music";
    /** 免费试唱歌曲的边下边播缓存 */
    public static final String FREE_MUSIC = getFilePath() + "/freemusic";
    /** 升级安装包 */
    public static final String APP_INSTALL_PATH = getFilePath() + "/install";
    /** 应用中心下载的安装包 */
    public static final String APP_DOWNLOAD_PATH = getFilePath() + "/download";
    /** Free space in MB below which free songs are streamed instead of cached. */
    public static final long USER_SD_RESIDUE_MAX_SIZE = 500;

    private static final String LOG_DIR = "/ktvmusiclog/";
    /**
     * Downloaded songs are stored as <code>.mp4 in APP_MUSIC_PATH, and getLocalMusicFile adds this
     * suffix when it is missing.
     */
    private static final String MUSIC_SUFFIX = ".mp4";

    public static String getFilePath() {
        Context context = BaseApplication.instance;
        // getExternalFilesDir returns null when shared storage is unavailable. The static paths
        // above took the result once at class load, so they keep the internal folder even if
        // storage becomes available later.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }

    /** Where an earlier version kept its files, on shared storage; removed once writing is allowed. */
    public static String getOldFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ktvmusic";
    }

    /** The cache folder of free songs (FREE_MUSIC), created if missing. */
    public static File getFreeCacheMusicDir() {
        File dir = new File(FREE_MUSIC);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static void writeTextToFile(String msg) {
        // The null tag selects the (String, String) overload, so the line is written without a
        // tag.
        writeTextToFile(null, msg);
    }

    /** As writeTextToFile(msg); isPrint also sends the line to logcat. */
    public static void writeTextToFile(String msg, boolean isPrint) {
        // String.valueOf logs a null msg as the text "null" instead of passing null to Log.d.
        if (isPrint) Log.d("FilesUtils", String.valueOf(msg));
        writeTextToFile(null, msg);
    }

    /**
     * Appends "time [tag] msg" as one line to <files>/ktvmusiclog/Y-M-D.txt (no zero padding, the
     * name pullFile uploads), only while SP write_log_to_file is on.
     */
    public static synchronized void writeTextToFile(String tag, String msg) {
        // Every failure is caught and printed, including the setting lookup and file creation, so
        // logging never throws into the caller.
        try {
            if (!UserInfoProvider.getInstance().isWriteLogToFile()) return;
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the +1: January is index 0 and becomes "1".
            // Month and day get no leading zero, so the ninth of January ends in "-1-9.txt".
            String fileName = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.DAY_OF_MONTH) + ".txt";
            // LOG_DIR starts and ends with a slash, so the folder is <root>/ktvmusiclog/.
            // makeFilePath creates the folder and the day's file on first use.
            File file = makeFilePath(getFilePath() + LOG_DIR, fileName);
            if (file == null) return;
            StringBuilder line = new StringBuilder(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()));
            // A null or empty tag is left out entirely, so the line has no double space.
            if (!StrUtils.isEmpty(tag)) line.append(' ').append(tag);
            // StringBuilder appends a null msg as the text "null".
            line.append(' ').append(msg).append('\n');
            // The second argument true opens the file in append mode, and try-with-resources
            // closes the writer even when write fails.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Creates the folder filePath and the file fileName in it when missing; null if that fails. */
    public static File makeFilePath(String filePath, String fileName) {
        // Existing folders and files are reused as they are; only missing ones are created.
        File dir = new File(filePath);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            // If mkdirs failed above, createNewFile throws IOException here and the method returns
            // null, which writeTextToFile checks.
            if (!file.exists()) file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The last path segment of a URL without its query, e.g. ".../abc.mp4?t=1" gives "abc.mp4". */
    public static String getSuffixMusicName(String url) {
        // A null or empty URL gives "", which MyMd5FileNameGenerator replaces with an MD5 name.
        if (StrUtils.isEmpty(url)) return "";
        String path = url;
        // The query is cut first and then the fragment, both before looking for the last slash, so
        // a slash inside a query cannot shift the name.
        int end = path.indexOf('?');
        if (end >= 0) path = path.substring(0, end);
        end = path.indexOf('#');
        if (end >= 0) path = path.substring(0, end);
        // With no slash, lastIndexOf gives -1 and the whole path is returned; a URL ending in "/"
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The song's name (its code): the URL's file name without extension, e.g. "abc". */
    public static String getMusicName(String url) {
        String name = getSuffixMusicName(url);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that only start with a dot, so ".mp4" stays ".mp4", while "a.b.mp4"
        // gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Where the song at url is saved inside path. */
    public static String getMusicUrl(String url, String path) {
        // Example: url ".../abc.mp4?t=1" with APP_MUSIC_PATH gives APP_MUSIC_PATH + "/abc.mp4".
        return path + "/" + getSuffixMusicName(url);
    }

    private static File getLocalMusicFile(String name) {
        if (StrUtils.isEmpty(name)) return null;
        // Accepts a code with or without ".mp4": "abc" and "abc.mp4" both map to <music>/abc.mp4,
        // never to "abc.mp4.mp4".
        if (name.endsWith(MUSIC_SUFFIX)) name = name.substring(0, name.length() - MUSIC_SUFFIX.length());
        return new File(APP_MUSIC_PATH, name + MUSIC_SUFFIX);
    }

    /** Whether the song with this name (code) has been downloaded to APP_MUSIC_PATH. */
    public static boolean isLocalHaveMusic(String name) {
        File file = getLocalMusicFile(name);
        // isFile is false both for a missing path and for a folder with that name.
        return file != null && file.isFile();
    }

    /** The path of the downloaded song with this code, or "" when it is not on disk. */
    public static String getLocalMusic(String code) {
        File file = getLocalMusicFile(code);
        return file != null && file.isFile() ? file.getAbsolutePath() : "";
    }

    /**
     * Removes the cached free songs that are not in the current free list. "mp4" is stripped from
     * the codes as UserInfoProvider does. A null list removes nothing.
     */
    public static void deleteFreeLocalMusic(List<MusicSmallEntity> freeMusicList) {
        // A non-null but empty list keeps no codes, so every file in the cache is deleted.
        if (freeMusicList == null) return;
        Set<String> codes = new HashSet<>();
        for (MusicSmallEntity music : freeMusicList) {
            // Null entries and null codes are skipped instead of causing a failure.
            if (music != null && music.getCode() != null) codes.add(music.getCode().replace("mp4", ""));
        }
        // listFiles gives null when the cache folder does not exist, and then nothing is removed.
        File[] files = new File(FREE_MUSIC).listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            // Only the name up to the first dot is compared, so "abc.mp4" and a partial
            // "abc.mp4.download" both belong to code "abc" and are kept or deleted together.
            int dot = name.indexOf('.');
            if (!codes.contains(dot > 0 ? name.substring(0, dot) : name)) deleteFile(file);
        }
    }

    /** Deletes everything inside the folder at path; the folder itself stays. */
    public static void deleteFolderFile(String path) {
        if (StrUtils.isEmpty(path)) return;
        // A missing path or a plain file makes listFiles return null, and then nothing is deleted.
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) deleteFile(file);
    }

    private static void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a folder that is not empty. A
        // plain file has no children list and is deleted at once; failed deletions are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }

    /** Deletes the file at path if it is a plain file. */
    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        // A folder or a missing path returns false without deleting anything.
        return file.isFile() && file.delete();
    }

    public static boolean isFolder(String path) {
        return new File(path).isDirectory();
    }

    /** Bytes in a file, or in all files below a folder. */
    private static long getSize(File file) {
        // Recurses the same way as deleteFile, and a missing path counts as 0 bytes. Example: a
        // folder holding files of 1000 and 24 bytes gives 1024.
        File[] children = file.listFiles();
        if (children == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children) size += getSize(child);
        return size;
    }

    /** The total size of both paths, formatted as number and unit without a space, e.g. "12.50MB". */
    public static String getFileOrDirSizeSum(String path, String otherPath) {
        return formatSize(getSize(new File(path)) + getSize(new File(otherPath)));
    }

    private static String formatSize(long size) {
        // Below 1024 bytes the count is shown whole, e.g. 512 gives "512B". From 1024 up the loop
        // runs at least once, so unit is never left at -1.
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 per step and stops at TB. Example: 13107200 bytes divides twice to 12.5
        // and prints "12.50MB"; beyond TB the value simply grows past 1024.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /** Free space in MB on the storage holding getFilePath(). */
    public static long getAppAvailableSize() {
        StatFs stat = new StatFs(getFilePath());
        // Integer division rounds down, so 1.9 MB free counts as 1. The result is in MB, the same
        // unit as USER_SD_RESIDUE_MAX_SIZE.
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    public static boolean isRWPerMission() {
        // Checks through the application context, so it works without an activity.
        return ContextCompat.checkSelfPermission(BaseApplication.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Makes the file and its folders readable by others, so the installer can read an APK. */
    public static void setFileJurisdiction(String path) {
        File file = new File(path);
        // Walks up from the file and stops after the root from getFilePath(). Example:
        // <root>/install/a.apk, then <root>/install, then <root> itself. Folders get the execute
        // bit so others can pass through them.
        while (file != null && file.getAbsolutePath().startsWith(getFilePath())) {
            // ownerOnly false grants the bit to everyone, not only to the app.
            file.setReadable(true, false);
            file.setExecutable(true, false);
            file = file.getParentFile();
        }
    }

    /** Whether a package of this name is installed. */
    public static boolean checkPackInfo(Context context, String packageName) {
        if (StrUtils.isEmpty(packageName)) return false;
        try {
            // A missing package throws NameNotFoundException instead of returning null, hence the
            // catch.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The launchable apps the user installed (no system apps, not this app), by label. */
    public static List<ApplicationCenterEntity> queryFilterAppInfo() {
        Context context = BaseApplication.instance;
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ApplicationCenterEntity> apps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            String packageName = app.packageName;
            // seen.add returns false for a package already taken, so an app with several launcher
            // activities appears only once, with the info of its first activity.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || packageName.equals(context.getPackageName())
                    || !seen.add(packageName)) continue;
            // Entries keep the order in which queryIntentActivities returns them; nothing here
            // sorts them.
            apps.add(new ApplicationCenterEntity(app.loadIcon(pm), String.valueOf(app.loadLabel(pm)), packageName,
                    false, false, false));
        }
        return apps;
    }
}
