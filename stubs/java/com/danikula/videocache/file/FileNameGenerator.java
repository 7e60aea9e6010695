// A stand-in for AndroidVideoCache's file.FileNameGenerator, which no registry serves: names a URL's file
// in the cache directory.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
