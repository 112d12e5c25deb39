package com.lanlatix.frame.download

import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * RandomAccessFile 线程安全辅助类
 *
 * @param path 文件路径
 */
class SafeRandomAccessFile(val path: String) {

    /**
     * Opened read-write on first use, creating the file if it is absent.
     */
    private val rafLazy = lazy { RandomAccessFile(path, "rw") }
    private val raf: RandomAccessFile by rafLazy

    private val lock: ReentrantLock by lazy { ReentrantLock() }

    /**
     * 指定起始位置写块
     *
     * @param seekPos 起始位置
     */
    fun seekTo(seekPos: Long) {
        // seekTo and writeBytes take the lock separately, so a seek followed by a write is only a
        // pair when one thread uses the instance.
        lock.withLock {
            raf.seek(seekPos)
        }
    }

    /**
     * 写二进制数据
     *
     * @param buffer    二进制数据
     * @param offset    偏移量
     * @param length    长度
     */
    fun writeBytes(buffer: ByteArray, offset: Int, length: Int) {
        lock.withLock {
            raf.write(buffer, offset, length)
        }
    }

    /**
     * 指定位置写长度
     *
     * @param seekPos 起始位置
     * @param value 值
     */
    @Throws(Exception::class)
    fun writeLongAt(seekPos: Long, value: Long) {
        // Seek and write share one lock hold, so nothing moves the pointer between them.
        lock.withLock {
            raf.seek(seekPos)
            raf.writeLong(value)
        }
    }

    /**
     * 关闭文件（未打开时不做处理）
     */
    fun close() {
        lock.withLock {
            if (rafLazy.isInitialized()) raf.close()
        }
    }
}
