package com.lanlatix.frame.storage.file

/** The most bytes the app's file storage may hold before the files used longest ago go. */
interface StorageLimit {
    val maxBytes: Long
}
