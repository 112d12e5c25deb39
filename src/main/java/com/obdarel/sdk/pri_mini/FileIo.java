/*
 * Reads, writes and deletes files, with optional locking that combines a per-path in-process lock
 * and an operating-system FileLock. writeBytes and readLockedFile share the static LOCKS map. Each
 * of them looks up or creates the path's LockEntry and raises its count under the map's monitor.
 * It then takes the entry's write lock and then the FileLock. On the way out it releases them in
 * reverse order and drops the entry when the count reaches zero. The other read and delete helpers
 * take no locks.
 */
package com.obdarel.sdk.pri_mini;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FileIo {
    /**
     * Keyed by the exact path string, so two spellings of one file get separate entries. In this
     * class every get, put and remove on it happens inside synchronized (LOCKS).
     */
    public static final HashMap<String, LockEntry> LOCKS = new HashMap<>();

    /**
     * Swallows every Throwable from close, so a finally block can call it without hiding an
     * earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Works depth first: children are deleted before their directory and their results are
     * ignored, so an undeletable child makes the final delete of the directory return false. A
     * missing target counts as success.
     */
    public static boolean deleteRecursively(File target) {
        if (!target.exists()) {
            return true;
        } else {
            if (target.isDirectory()) {
                // listFiles returns null on an I/O error; the directory delete below is then tried
                // on the directory as it is.
                File[] files = target.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                }
            }

            try {
                return target.delete();
            } catch (Throwable e) {
                return false;
            }
        }
    }

    /**
     * Replaces the whole file content with data, creating the file if needed. Any exception,
     * including one from a null data array, yields false.
     */
    public static boolean writeBytes(String filePath, byte[] data, boolean lock) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        FileLock lck = null;
        LockEntry entry = null;
        if (lock) {
            synchronized (LOCKS) {
                entry = LOCKS.get(filePath);
                if (entry == null) {
                    entry = new LockEntry();
                    LOCKS.put(filePath, entry);
                }
                // Counting under the map's monitor keeps another thread's finally block from
                // removing this entry between the lookup and its use.
                entry.refCount.incrementAndGet();
            }
            // Threads queue on this lock before asking for the FileLock, so only one thread of
            // this process at a time requests a FileLock on the path.
            entry.rwLock.writeLock().lock();
        }

        try {
            raf = new RandomAccessFile(filePath, "rw");
            channel = raf.getChannel();
            if (lock) {
                lck = channel.lock();
            }
            raf.seek(0L);
            raf.write(data);
            // Truncates whatever followed the new bytes; e.g. 40 bytes written over a 100-byte
            // file leave a 40-byte file.
            raf.setLength(data.length);
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            if (lck != null && lck.isValid()) {
                try {
                    lck.release();
                } catch (IOException ignored) {}
            }
            IoUtil.closeSafely(channel);
            IoUtil.closeSafely(raf);

            if (entry != null) {
                // Unlocking and decrementing share the monitor with the increment above, so an
                // entry is removed only when no thread holds it or waits on it.
                synchronized (LOCKS) {
                    entry.rwLock.writeLock().unlock();
                    if (entry.refCount.decrementAndGet() == 0) {
                        LOCKS.remove(filePath);
                    }
                }
            }
        }
    }

    /**
     * Unlike the other readers, this one rethrows on failure instead of returning null or false.
     */
    public static byte[] readFile(String path) throws Throwable {
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        Throwable throwable;

        try {
            inputStream = new FileInputStream(path);
            // available() only sizes the first buffer; the output stream grows as bytes are copied
            // into it.
            outputStream = new ByteArrayOutputStream(inputStream.available());
            IoUtil.copy(inputStream, outputStream);
            byte[] result = outputStream.toByteArray();
            return result == null ? "".getBytes() : result;
        } catch (Throwable e) {
            throwable = e;
            throw throwable;
        } finally {
            IoUtil.closeSafely(inputStream);
            IoUtil.closeSafely(outputStream);
        }
    }

    /**
     * Returns at most the first maxBytes bytes. It returns null when the file is missing, empty or
     * unreadable, or when maxBytes is negative, because the array allocation then throws and is
     * caught.
     */
    public static byte[] readBytes(String path, int maxBytes) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            FileInputStream inputStream = null;

            byte[] result;
            try {
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[maxBytes];
                int offset = 0;

                int read;
                do {
                    // read may return fewer bytes than requested, so the loop continues until the
                    // buffer is full or the end of the file is reached.
                    read = inputStream.read(buffer, offset, maxBytes - offset);
                    if (read == -1) {
                        break;
                    }
                    offset += read;
                } while (offset < maxBytes);

                if (offset == 0) {
                    return null;
                }

                // E.g. with maxBytes 16, a 10-byte file yields a 10-byte copy, and a 40-byte file
                // yields its first 16 bytes untrimmed.
                if (offset < maxBytes) {
                    byte[] trimmed = new byte[offset];
                    System.arraycopy(buffer, 0, trimmed, 0, offset);
                    buffer = trimmed;
                }

                result = buffer;
            } catch (Throwable e) {
                return null;
            } finally {
                IoUtil.closeSafely(inputStream);
            }

            return result;
        }
    }

    /**
     * A shared lock admits concurrent readers in other processes but excludes writers. Within this
     * process reads are serialized, because a second FileLock on the same file in one JVM throws.
     * Returns null on any failure.
     */
    public static byte[] readLockedFile(String path, boolean lock) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        FileLock lck = null;
        LockEntry entry = null;
        if (lock) {
            synchronized (LOCKS) {
                entry = LOCKS.get(path);
                if (entry == null) {
                    entry = new LockEntry();
                    LOCKS.put(path, entry);
                }
                entry.refCount.incrementAndGet();
            }
            entry.rwLock.writeLock().lock();
        }

        try {
            raf = new RandomAccessFile(path, "r");
            channel = raf.getChannel();
            if (lock) {
                // A read-only channel accepts only a shared lock; the exclusive lock() used in
                // writeBytes would fail here.
                lck = channel.lock(0L, Long.MAX_VALUE, true);
            }

            long length = raf.length();
            int size = (int) length;
            // A file of 2 GiB or more doesn't fit one array: the cast changes the value, and the
            // thrown exception becomes a null result.
            if (size != length) {
                throw new IOException("");
            } else {
                byte[] data = new byte[size];
                raf.readFully(data);
                return data;
            }
        } catch (Throwable e) {
            return null;
        } finally {
            if (lck != null && lck.isValid()) {
                try {
                    lck.release();
                } catch (IOException ignored) {}
            }
            IoUtil.closeSafely(channel);
            IoUtil.closeSafely(raf);

            if (entry != null) {
                synchronized (LOCKS) {
                    entry.rwLock.writeLock().unlock();
                    if (entry.refCount.decrementAndGet() == 0) {
                        LOCKS.remove(path);
                    }
                }
            }
        }
    }

    /**
     * Holds a per-path lock and the number of callers currently using it; in this class refCount
     * changes only while LOCKS is held.
     */
    public static final class LockEntry {
        public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
        public final AtomicInteger refCount = new AtomicInteger(0);
    }
}
