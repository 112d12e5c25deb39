package com.lanlatix.alrivio.account.login.countryselect.viewmodel

import account.model.SmsCountryInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.account.login.manager.loginManager
import kotlinx.coroutines.launch

/**
 * The countries a phone number can be registered in (the server's SMS country list), shared by a
 * phone screen and its CountrySelectFragment: the fragment picks one into [selectedCountry].
 */
class CountrySelectViewModel : BaseViewModel() {

    val countries: LiveData<List<SmsCountryInfo>> = MutableLiveData()
    val selectedCountry: LiveData<SmsCountryInfo> = MutableLiveData()

    /** Fetches the list (CHOSEN: from the start, "0" skipped, with no typed number) into [countries]. */
    fun loadCountries(): LiveData<Resource<List<SmsCountryInfo>>> {
        val liveData = ResultLiveData<Resource<List<SmsCountryInfo>>>()
        scope.launch {
            val result = when (val response = loginManager.getAccountList("0", "")) {
                is Resource.Success -> Resource.Success(response.data.data.orEmpty())
                is Resource.Failure -> response
            }
            // The list is set before the result is handed on, so a caller's success sees it.
            if (result is Resource.Success) countries.send(result.data, false)
            liveData.emit(result)
        }
        return liveData
    }

    fun countryCount(): Int = countries.value?.size ?: 0

    fun countryInfo(countryCode: String?): SmsCountryInfo? =
        countries.value?.firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }

    /** A country is supported when the server lists it. */
    fun isCountrySupported(countryCode: String?): Boolean = countryInfo(countryCode) != null

    fun select(country: SmsCountryInfo) {
        selectedCountry.send(country)
    }
}
