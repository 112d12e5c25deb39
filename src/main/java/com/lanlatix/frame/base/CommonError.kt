package com.lanlatix.frame.base

/** A failure that carries no server code of its own: a step of the room flow that could not go on. */
open class CommonError(msg: String = "") : AppError(msg)
