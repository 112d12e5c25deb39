package app.frame.core.locale.location

import android.location.Location
import com.lanlatix.frame.base.AppError

/** Gets the outcome of one location request: a location, or the error that stopped it. */
interface LocationListener {
    fun onLocation(location: Location)

    fun onError(error: AppError)
}
