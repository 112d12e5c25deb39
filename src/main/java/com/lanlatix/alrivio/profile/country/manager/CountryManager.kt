/*
 * Holds the in-memory country catalogue, loads it from the preference cache or the server, and
 * pushes copies to registered PlayerListCallback listeners. countries keeps the order and
 * countryMap indexes the same objects by code, and loadLocalCountries and updateCountries change
 * both together. setCountryFilterEnabled picks the source. A forced request tries the network
 * first. Otherwise an empty catalogue is filled from the cache, and the server is asked only when
 * the cache yields nothing. Server results merge by code and version, and only an actual change
 * leads to a save and a notify. selectCountry relays a chosen code to listeners through showText.
 */
package com.lanlatix.alrivio.profile.country.manager

import app.user.api.UserApi
import room.callback2.PlayerListCallback
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.data.CountryStatus
import com.lanlatix.alrivio.profile.country.datasource.CountryLocalService
import com.lanlatix.alrivio.profile.data.CountryLocalCountriesEmptyError
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.dto.CountryConfigVersion
import app.dto.CountryResource
import app.dto.GetCountryConfigReq
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.view.ResourceUtils

/**
 * One shared instance, created on first use by getCountryManager; Kotlin's default lazy
 * synchronizes that creation.
 */
private val countryManager: Lazy<CountryManager2> = lazy { CountryManager() }

internal fun getCountryManager() = countryManager.value

class CountryManager : CountryManager2, BaseFrame<PlayerListCallback>() {
    private val profileHttpService by lazy { App.instance.networkService.create(UserApi::class.java) }

    private var countries = ArrayList<CountryResource>()
    private val countryMap = HashMap<String, CountryResource>()

    override fun getCountryName(countryCode: String): String {
        // Looks for a string resource named exactly like the code in the package name plus
        // ".profile"; getIdentifier returns 0 when there is none, so an unknown "XX" is shown as
        // "XX".
        val id = AppUtil.getContext().resources.getIdentifier(countryCode, "string", AppUtil.getContext().packageName + ".profile")
        return if (id == 0) countryCode else ResourceUtils.getString(id)
    }

    /**
     * With forceNet true and a successful fetch, listeners get the merged list and the method
     * stops. A failed forced fetch falls through to the cache path. With forceNet false and
     * countries already held, listeners just get a fresh copy.
     */
    override fun setCountryFilterEnabled(forceNet: Boolean) {
        launch {
            if (forceNet && getRemoteCountryConfig() is Resource.Success) {
                notifyCountries(copyCountries())
                return@launch
            }
            if (countries.isEmpty()) {
                val localRemote = loadLocalCountries()
                // Fall back to the network when nothing is cached locally and it was not already tried
                if (localRemote !is Resource.Success && !forceNet) {
                    getRemoteCountryConfig()
                }
                notifyCountries(copyCountries())
            } else {
                notifyCountries(copyCountries())
            }
        }
    }

    /**
     * Copies under the same coroutineContext used by every other reader and writer of countries,
     * so listeners get a snapshot that later merges do not change.
     */
    private suspend fun copyCountries() = withContext(coroutineContext) {
        val list = ArrayList<CountryResource>()
        list.addAll(countries)
        list
    }

    private suspend fun getRemoteCountryConfig(): Resource<List<CountryResource>> {
        val result = withContext(coroutineContext) {
            // The request carries the resourceId and version of every held country plus the
            // language code; with nothing loaded, the list is empty.
            val configList = countries.map { CountryConfigVersion(it.resourceId, it.version) }.toMutableList()
            val languageCode = App.instance.languageManager.getLanguageCode()
            val result = profileHttpService.getCountryConfig(GetCountryConfigReq(configList, languageCode))
            // A Failure is passed through as it is, and any other non-success result becomes
            // Failure(DownloadError).
            if (result !is Resource.Success) {
                return@withContext if (result is Resource.Failure) {
                    result
                } else {
                    Resource.Failure(DownloadError())
                }
            }
            // A response without a payload becomes NetworkResDataNullError, and countries stays
            // untouched.
            val data = result.data.data ?: run {
                return@withContext Resource.Failure(NetworkResDataNullError())
            }
            // The merge runs before Success is returned, so callers see the catalogue already
            // updated.
            updateCountries(data.countryList)
            Resource.Success(data.countryList)
        }
        Logger.i("tag_country", "getRemoteCountryConfig", result)
        return result
    }

    private suspend fun loadLocalCountries(): Resource<List<CountryResource>> {
        val result = withContext(coroutineContext) {
            val localData = CountryLocalService.countries
            // A parse exception is logged and treated like an empty cache, which gives
            // CountryLocalCountriesEmptyError.
            val countryList: List<CountryResource>? = try {
                getGson().fromJson(localData, object : TypeToken<List<CountryResource>>() {}.type)
            } catch (e: Exception) {
                Logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            if (countryList.isNullOrEmpty()) {
                return@withContext Resource.Failure(CountryLocalCountriesEmptyError())
            }
            // Cached entries are copied in only while memory is empty, so a list already merged
            // from the server is not overwritten.
            if (countries.isEmpty()) {
                countryList.forEach {
                    countries.add(it)
                    countryMap[it.code] = it
                }
            }
            notifyCountries(copyCountries())
            // Returns the live countries list, not a copy.
            Resource.Success(countries)
        }
        Logger.i("tag_country", "loadLocalCountries", result)
        return result
    }

    private fun notifyCountries(countries: List<CountryResource>) {
        // dispatch hands the list to each registered listener through updatePlayerList.
        dispatch { it.updatePlayerList(countries) }
    }

    private suspend fun saveLocalCountries(countries: List<CountryResource>) = withContext(coroutineContext) {
        val localData = countries.toJson2()
        // A null result from toJson2 is stored as an empty string.
        CountryLocalService.countries = localData ?: ""
    }

    /**
     * Each incoming entry is matched by code. OFFLINE removes a held entry, an unknown code is
     * appended, and a higher version replaces the old entry and moves it to the end. An equal or
     * lower version is ignored, so with US v2 held, US v3 replaces it and US v1 does nothing.
     */
    private suspend fun updateCountries(newCountryList: List<CountryResource>) = withContext(coroutineContext) {
        var change = false
        newCountryList.forEach { newCountry ->
            val oldCountry = countryMap[newCountry.code]
            if (newCountry.status == CountryStatus.OFFLINE.status) {
                val removed = countryMap.remove(newCountry.code)
                if (removed != null) {
                    countries.remove(removed)
                    change = true
                }
                return@forEach
            }
            if (oldCountry == null) {
                countries.add(newCountry)
                countryMap[newCountry.code] = newCountry
                change = true
                return@forEach
            }
            if (oldCountry.version < newCountry.version) {
                countries.remove(oldCountry)
                countryMap.remove(oldCountry.code)
                countries.add(newCountry)
                countryMap[newCountry.code] = newCountry
                change = true
            }
        }
        // Without any add, remove or replace, nothing is saved and no listener is notified.
        if (!change) return@withContext
        saveLocalCountries(countries)
        notifyCountries(copyCountries())
    }

    override fun selectCountry(countryCode: String) {
        dispatch { it.showText(countryCode) }
    }
}
