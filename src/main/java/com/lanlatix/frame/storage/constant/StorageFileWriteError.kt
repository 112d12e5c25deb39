package com.lanlatix.frame.storage.constant

import com.lanlatix.frame.base.AppError

/** A file could not be written into the app's storage; [msg] tells which. */
class StorageFileWriteError(msg: String = "") : AppError(msg)
