/*
 * Finds the device's country once per view model and publishes it. Creating the view model starts
 * a lookup on the main-bound viewModelScope. The lookup needs a current FragmentActivity, gets a
 * location from the provider, turns it into an upper-case country code on the IO dispatcher,
 * stores the code and posts either the code or the error that stopped it.
 */
package com.lanlatix.alrivio.location.viewmodel

import android.location.Geocoder
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.frame.core.locale.location.config.LocationConfig
import com.lanlatix.alrivio.location.datasource.local.LocationLocalService
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.locale.location.constant.LocationNullError
import com.lanlatix.frame.locale.location.createLocationProvider
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The home page's location report: once made, finds the device's location (asking for the
 * permissions in the current activity) and the country it lies in. The country code is kept in
 * [LocationLocalService.countryCode]; [locationResult] carries it, or the error that stopped it.
 */
class LocationViewModel : ViewModel() {

    /**
     * Written only by the init lookup; LiveData keeps the last value, so an observer that
     * subscribes later still gets the result.
     */
    private val result = MutableLiveData<Resource<String>>()
    val locationResult: LiveData<Resource<String>> = result

    init {
        // viewModelScope runs on the main dispatcher, so the result can be set with value rather
        // than postValue.
        viewModelScope.launch { result.value = reportLocation() }
    }

    private suspend fun reportLocation(): Resource<String> {
        // With no current activity, or one that is not a FragmentActivity, the lookup fails at
        // once and no provider is made.
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return Resource.Failure(CurrentActivityNullError())
        val provider = createLocationProvider(LocationConfig("home")).apply { attach(activity) }
        // A failure from the provider is passed on unchanged, so its own error reaches the
        // observer.
        return when (val result = provider.requestLocation()) {
            is Resource.Failure -> result
            is Resource.Success -> {
                // Geocoder.getFromLocation blocks and may go to the network, so it runs off the
                // main thread.
                val countryCode = withContext(Dispatchers.IO) { countryCodeOf(result.data) }
                // A null code (no address, or the Geocoder threw) and an empty code both give
                // LocationNullError, and the stored country code keeps its old value.
                if (countryCode.isNullOrEmpty()) {
                    Resource.Failure(LocationNullError())
                } else {
                    // Only a non-empty code is stored; for example a location in France stores
                    // "FR".
                    LocationLocalService.countryCode = countryCode
                    Resource.Success(countryCode)
                }
            }
        }
    }

    /**
     * The list-returning getFromLocation is deprecated on newer Android. runCatching turns any
     * exception from it into null, and Locale.ROOT keeps the upper-casing the same whatever the
     * device language.
     */
    @Suppress("DEPRECATION")
    private fun countryCodeOf(location: Location): String? = runCatching {
        // maxResults is 1, so only the first address is read; a null list, an empty list or an
        // address without a country code all give null.
        Geocoder(AppUtil.getContext(), Locale.ENGLISH).getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.countryCode?.uppercase(Locale.ROOT)
    }.getOrNull()
}
