/*
 * Connects the country manager to the UI. The view model registers itself as the manager's
 * listener when created and unregisters when cleared. It republishes the manager's country-code
 * text and country list as LiveData for observers.
 */
package country.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dto.CountryResource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.profile.country.manager.getCountryManager
import room.callback2.PlayerListCallback
import user.profile.TextSource

class CountrySelectViewModel2(): BaseViewModel(),TextSource,PlayerListCallback{
    /**
     * Exposed as read-only LiveData; this class writes to it only via emitDefault in
     * updatePlayerList.
     */
    val countryList: LiveData<List<CountryResource>> = MutableLiveData()
    private val countryCodeResult: LiveData<String> = MutableLiveData()
    /**
     * Observers of the location text receive exactly what showText pushes into countryCodeResult.
     */
    override fun getLocationTextSource(): LiveData<String> = countryCodeResult

    init{
        // Paired with removeListener in onCleared, so the manager stops calling back into a
        // cleared view model.
        getCountryManager().addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        getCountryManager().removeListener(this)
    }

    override fun showText(countryCode: String) {
        countryCodeResult.emitDefault(countryCode)
    }

    fun setCountryFilterEnabled(isCountryFilterEnabled: Boolean) {
        getCountryManager().setCountryFilterEnabled(isCountryFilterEnabled)
    }

    override fun updatePlayerList(countryList: List<CountryResource>) {
        this.countryList.emitDefault(countryList)
    }
}
