package com.lanlatix.frame.storage.file

/**
 * The storage path (relative to the storage root) that a url or uri is kept under, the same as
 * the download manager's: `https://x/a.svga` and `file:///android_asset/a.svga` each give
 * `<md5 of the uri>.svga`.
 */
fun normalizePath(uri: String): String = uri.toFilePath()
