package com.lanlatix.frame.aab.constant

import com.lanlatix.frame.base.AppError

/** A feature module was asked for before it was installed and initialised. */
class AABModuleNotInitError : AppError()
