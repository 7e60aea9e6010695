// A stand-in for AndroidVideoCache's HttpProxyCacheServer, which no registry serves. The plainest working
// cache: a URL whose file (named by the FileNameGenerator) is complete in the cache directory is given as
// that file's URI; any other URL is given back as it is, to be played from the network, while a
// background thread downloads it into the cache for next time. At most maxCacheFilesCount files are
// kept, the least recently used are deleted first.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final int maxCacheFilesCount;
    private final FileNameGenerator fileNameGenerator;
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        maxCacheFilesCount = builder.maxCacheFilesCount;
        fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File file = new File(cacheRoot, fileNameGenerator.generate(url));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (downloading.add(url)) {
            new Thread(() -> {
                try {
                    download(url, file);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    downloading.remove(url);
                }
            }, "video-cache").start();
        }
        return url;
    }

    private void download(String url, File file) throws IOException {
        cacheRoot.mkdirs();
        File part = new File(cacheRoot, file.getName() + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(file)) throw new IOException("Cannot move " + part + " to " + file);
        } finally {
            connection.disconnect();
            part.delete();
        }
        trim();
    }

    private synchronized void trim() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null || files.length <= maxCacheFilesCount) return;
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length - maxCacheFilesCount; i++) {
            files[i].delete();
        }
    }

    public static final class Builder {
        private File cacheRoot;
        /**
         * Count is unlimited by default. The library's default limit is a total size of 512 MB,
         * not a file count.
         */
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        /**
         * Files are named by the URL's hashCode in hex, where the library's default is
         * Md5FileNameGenerator.
         */
        private FileNameGenerator fileNameGenerator = url -> Integer.toHexString(url.hashCode());

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}

