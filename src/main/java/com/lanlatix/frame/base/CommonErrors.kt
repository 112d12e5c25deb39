package com.lanlatix.frame.base

/** The errors that every feature can meet. */

/** A call succeeded but brought no data. */
class CommonDataNullError : AppError()

/** Reading or writing a file or stream failed. */
class CommonIOError(exception: Throwable? = null) : AppError(exception = exception)

/** A parameter was missing or wrong; [msg] tells which. */
class CommonParamError(msg: String = "") : AppError(msg)

/** The call needs the activity in front, and there is none. */
class CurrentActivityNullError : AppError()

/** A switch was asked for the state it already has. */
class CommonSwitchStateSameError : AppError()

/** The element to add is already in the collection. */
class CommonCollectionElementAddExistError : AppError()

/** The element to remove is not in the collection. */
class CommonCollectionElementRemoveNoExistError : AppError()

/** The user may not do this. */
class CommonNoOperatePermissionError : AppError()

/** The call got no answer in time. */
class CommonTimeoutError : AppError()
