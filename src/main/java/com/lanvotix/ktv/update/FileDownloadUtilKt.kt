/*
 * Copies an input stream into an output stream in chunks and reports the running byte total to a
 * callback.
 */
package com.lanvotix.ktv.update

import java.io.InputStream
import java.io.OutputStream

/**
 * 带进度的流文件复制
 *
 * @param out 输出流
 * @param bufferSize 缓冲区大小
 * @param currentByte 每次写入后回调已复制的字节数
 * @return 复制的总字节数
 */
fun InputStream.copyToWithProgress(
        out: OutputStream,
        bufferSize: Int = DEFAULT_BUFFER_SIZE,
        currentByte: (Long) -> Unit = {}
): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
        // This runs after the next read, so the last call sees the final total, and an empty
        // stream never triggers it.
        currentByte(bytesCopied)
    }
    return bytesCopied
}
