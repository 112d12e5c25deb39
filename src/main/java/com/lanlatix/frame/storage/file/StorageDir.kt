package com.lanlatix.frame.storage.file

import com.lanlatix.frame.storageService

/** The emotion manager's name for a folder of the file storage (AppCacheResource.getCacheSubDir). */
typealias StorageDir = FileDir

/** The folder's absolute path. */
fun FileDir.dirPath(): String = storageService.fileStorage.getFile(toPath()).file.absolutePath
