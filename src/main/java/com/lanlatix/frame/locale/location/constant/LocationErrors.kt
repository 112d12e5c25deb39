package com.lanlatix.frame.locale.location.constant

import com.lanlatix.frame.base.AppError

/** The errors of a location request. */

/** The location service says no location can be had now. */
class LocationUnAvailableError : AppError("location unavailable")

/** The provider was not attached to an activity, so it has no location client. */
class LocationNoInitError : AppError("location not initialised")

/** The last known location was asked for and there is none. */
class LocationNullError : AppError("no last location")

/** The location task failed with [exception]. */
class LocationFailedError(exception: Throwable? = null) : AppError("location failed", exception = exception)

/** The location task was cancelled. */
class LocationCancelError : AppError("location cancelled")

/** No location came in time. */
class LocationTimeoutError : AppError("location timeout")
