/*
 * Fetches a device location through the fused location client, with a runtime permission prompt, a
 * timeout and a fallback to the last known position. The manager is bound to one FragmentActivity
 * by attach, which must come first: attach stores the activity, observes its lifecycle and creates
 * the client, and ON_DESTROY drops the activity again. Each live-update request adds a one-shot
 * listener to the shared list and registers the manager itself as the client callback.
 * onLocationResult and onLocationAvailability pass results and errors on to that list, and the
 * first result, error or timeout detaches the listener and stops updates. The suspend
 * requestLocation wraps the callback form in a cancellable coroutine.
 */
package com.lanlatix.frame.locale.location

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import app.frame.core.locale.location.LocationListener
import app.frame.core.locale.location.LocationProvider
import app.frame.core.locale.location.config.LocationConfig
import app.frame.core.util.listener.ListenerList
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.locale.location.constant.LocationCancelError
import com.lanlatix.frame.locale.location.constant.LocationFailedError
import com.lanlatix.frame.locale.location.constant.LocationNoInitError
import com.lanlatix.frame.locale.location.constant.LocationNullError
import com.lanlatix.frame.locale.location.constant.LocationTimeoutError
import com.lanlatix.frame.locale.location.constant.LocationUnAvailableError
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.frame.permission.constant.PermissionNoGrantError
import com.lanlatix.frame.util.removeCallbacks as cancelMainTask
import com.lanlatix.frame.util.runOnUiThreadDelayed as postMainTaskDelayed
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LocationManager(private val config: LocationConfig) : LocationCallback(), LocationProvider,
    LifecycleObserver {

    companion object {
        /**
         * Delay given to the main-thread timeout task in requestLocationUpdates; if no location or
         * error arrives first, the request fails with LocationTimeoutError.
         */
        private const val LOCATE_TIMEOUT = 15_000L
    }

    override val key: String
        get() = config.key

    /**
     * Pending one-shot listeners of live-update requests; the client callbacks below notify every
     * entry in this list.
     */
    private var listeners = ListenerList<LocationListener>()

    private var currentActivity: FragmentActivity? = null
    /**
     * Created in attach and never reset, so after ON_DESTROY requests fail on the missing activity
     * rather than on the client.
     */
    private var locationClient: FusedLocationProviderClient? = null

    override fun attach(activity: FragmentActivity) {
        // Attaching the same activity again does nothing, so the observer is not added twice; a
        // different activity replaces the old one, whose observer is removed first.
        if (currentActivity == activity) return
        currentActivity?.lifecycle?.removeObserver(this)
        currentActivity = activity
        activity.lifecycle.addObserver(this)
        locationClient = LocationServices.getFusedLocationProviderClient(activity)
    }

    override suspend fun requestLocation(): Resource<Location> {
        // Suspends until the callback-based request reports once; the continuation callback
        // ignores any later or post-cancellation report.
        return suspendCancellableCoroutine { continuation ->
            requestLocation(LocationContinuationCallback(continuation))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // 可以添加一些逻辑
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // 可以添加一些逻辑
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the activity makes later requests report CurrentActivityNullError instead of
        // prompting for permission through a destroyed activity.
        currentActivity?.lifecycle?.removeObserver(this)
        currentActivity = null
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // Only the first location of the batch is forwarded; an empty batch notifies nobody.
        locationResult.locations.firstOrNull()?.let { newestLocation ->
            listeners.notifyListeners {
                it.onLocation(newestLocation)
            }
        }
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        // Only a loss of availability is reported; each pending listener gets
        // LocationUnAvailableError, which ends its request.
        if (!locationAvailability.isLocationAvailable) {
            listeners.notifyListeners {
                it.onError(LocationUnAvailableError())
            }
        }
    }

    /**
     *   <uses-permission android:name="android.permission.ACCESS_COARSE_LOCATION" />
     *   <uses-permission android:name="android.permission.ACCESS_FINE_LOCATION" />
     * **/
    @SuppressLint("MissingPermission")
    fun requestLastLocation(callback: LocationListener) {
        val activity = currentActivity
        // The checks run activity first, then client, so a manager that was never attached reports
        // CurrentActivityNullError.
        if (activity == null) {
            callback.onError(CurrentActivityNullError())
            return
        }
        if (locationClient == null) {
            callback.onError(LocationNoInitError())
            return
        }
        PermissionUtils.request(activity)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .callback { granted ->
                if (granted) {
                    // The non-null assertion relies on the check above, because the client is
                    // never set back to null.
                    locationClient!!.lastLocation
                        .addOnSuccessListener { location ->
                            if (location == null) {
                                callback.onError(LocationNullError())
                            } else {
                                callback.onLocation(location)
                            }
                        }.addOnFailureListener {
                            callback.onError(LocationFailedError(it))
                        }.addOnCanceledListener {
                            callback.onError(LocationCancelError())
                        }
                } else {
                    callback.onError(PermissionNoGrantError())
                }
            }
    }

    /**
     *  请求位置更新，失败 则 取最近一次的位置
     * **/
    override fun requestLocation(callback: LocationListener) {
        requestLocationUpdates(object : LocationListener {
            override fun onLocation(location: Location) {
                callback.onLocation(location)
            }

            // Any live-update failure, such as a timeout, lost availability, denied permission or
            // a missing activity or client, falls back to the last known location.
            override fun onError(error: AppError) {
                requestLastLocation(object : LocationListener{
                    override fun onLocation(location: Location) {
                        callback.onLocation(location)
                    }

                    override fun onError(e: AppError) {
                        // When the fallback also fails, the caller receives the first error from
                        // the live request, not the fallback's error.
                        callback.onError(error)
                    }
                })
            }
        })
    }

    /**
     *   <uses-permission android:name="android.permission.ACCESS_COARSE_LOCATION" />
     *   <uses-permission android:name="android.permission.ACCESS_FINE_LOCATION" />
     * **/
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(callback: LocationListener) {
        val activity = currentActivity
        if (activity == null) {
            callback.onError(CurrentActivityNullError())
            return
        }
        if (locationClient == null) {
            callback.onError(LocationNoInitError())
            return
        }
        PermissionUtils.request(activity)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .callback { granted ->
                if (granted) {
                    // Declared before the listener so the listener can cancel the timeout task
                    // that is created after it.
                    var timeoutTask: Runnable? = null
                    val locationListener = object :LocationListener{
                        override fun onLocation(location: Location) {
                            // Cancelling the timeout and leaving the list keep this request from
                            // reporting again through the timeout or through later results.
                            timeoutTask?.also { cancelMainTask(it) }
                            listeners.remove(this)
                            // Unregisters the manager itself from the client; every pending
                            // request shares that one registration, so this also stops updates for
                            // any other request still waiting.
                            removeLocationUpdates()
                            callback.onLocation(location)
                        }

                        override fun onError(error: AppError) {
                            timeoutTask?.also { cancelMainTask(it) }
                            listeners.remove(this)
                            removeLocationUpdates()
                            callback.onError(error)
                        }
                    }
                    listeners.add(locationListener)
                    val delayTask = object : Runnable {
                        override fun run() {
                            // The timeout detaches this listener, unregisters updates and reports
                            // the error.
                            listeners.remove(locationListener)
                            removeLocationUpdates()
                            callback.onError(LocationTimeoutError())
                        }
                    }
                    timeoutTask = delayTask
                    postMainTaskDelayed(delayTask, LOCATE_TIMEOUT)
                    val locationRequest: LocationRequest = LocationRequest.create()
                    // Asks for a fix every 5000 milliseconds at high accuracy; only the first
                    // delivered result is used, because the listener then removes the updates.
                    locationRequest.setInterval(5000L)
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    // Registers the manager as the callback on the main looper, so results arrive
                    // on the main thread, where the timeout task is also posted.
                    locationClient!!.requestLocationUpdates(locationRequest, this, Looper.getMainLooper())
                } else {
                    callback.onError(PermissionNoGrantError())
                }
            }
    }

    /**
     * Does nothing when attach was never called, because the client is then null.
     */
    fun removeLocationUpdates() {
        locationClient?.removeLocationUpdates(this)
    }
}
