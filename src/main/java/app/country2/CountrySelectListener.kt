/*
 * Callback for delivering a chosen country and supplying the current search keyword.
 */
package app.country2

import account.model.SmsCountryInfo

interface CountrySelectListener {
    fun onCountrySelect(country:SmsCountryInfo)
    fun getSearchKeyword():String
}
