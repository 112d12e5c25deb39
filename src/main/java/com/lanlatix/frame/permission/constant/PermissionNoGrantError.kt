package com.lanlatix.frame.permission.constant

import com.lanlatix.frame.base.AppError

/** The user did not grant the permissions the call needs. */
class PermissionNoGrantError : AppError("permission not granted")
