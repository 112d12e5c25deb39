package app.frame.core.locale.location

import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.Resource

/**
 * Finds the device's location for the activity it is attached to (which asks for the location
 * permissions): [requestLocation] gets a fresh fix, else the last known one.
 */
interface LocationProvider {
    /** The name of the config this provider was made with. */
    val key: String

    fun attach(activity: FragmentActivity)

    suspend fun requestLocation(): Resource<Location>

    fun requestLocation(callback: LocationListener)
}
