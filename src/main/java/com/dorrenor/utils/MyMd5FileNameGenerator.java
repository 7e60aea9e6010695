/*
 * Names each video-cache file after the last path segment of its URL, and falls back to the URL's
 * MD5 when that segment is empty.
 */
package com.dorrenor.utils;

import com.danikula.videocache.file.FileNameGenerator;

/**
 * @description 边下边播缓存文件命名: a song is cached under its own file name ("<code>.mp4"), so
 * UserInfoProvider can find "<code>.mp4" and "<code>.mp4.download" in the free-music cache; a URL
 * without a file name is named by the MD5 of the URL.
 */
public class MyMd5FileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        // Query and fragment are dropped, so ".../abc.mp4?t=1" and ".../abc.mp4?t=2" share the
        // single file "abc.mp4".
        String name = FilesUtils.getSuffixMusicName(url);
        return StrUtils.isEmpty(name) ? MD5.md5String(url) : name;
    }
}
