/*
 * Answers the getLocaleInfo bridge call with the app's current language code and the country code
 * from CountryProvider, packed together into LocaleRes.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.alrivio.App
import app.webview.bridge.WebBridgeHandler
import jscallback.JsCallback
import country.CountryProvider

class LocaleInfoHandler : WebBridgeHandler<Any, LocaleRes> {
    override val methodName: String
        get() = "getLocaleInfo"

    override fun handle(data: Any, callback: JsCallback<LocaleRes>?) {
        // 返回当前语言和国家信息
        val languageCode: String =
            App.instance.languageManager.languageCode
        val countryCode = CountryProvider.countryCode
        // Language goes first and country second, matching the order of LocaleRes's constructor.
        callback?.success(LocaleRes(languageCode, countryCode))
    }
}
