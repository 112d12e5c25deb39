/*
 * Describes one country entry for SMS features: area code, country code, standard English name,
 * flag address and whether SMS is supported, each bound to its JSON key for Gson.
 */
package account.model

import com.google.gson.annotations.SerializedName

/**
 * localeName has no SerializedName, so Gson matches it by its property name under the default
 * naming policy; every property is a mutable var, so callers can change it after parsing.
 */
data class SmsCountryInfo(/**
 * 区号
 */
                          @SerializedName("areaCode")
                          var areaCode: String,
                          /**
                           * 国家编码
                           */
                          @SerializedName("countryCode")
                          var countryCode: String,
                          /**
                           * 国家标准名称（国际标准英文名称）
                           */
                          @SerializedName("countryName")
                          var countryName: String,
                          /**
                           * 国家国旗地址
                           */
                          @SerializedName("flag")
                          var flag: String,
                          /**
                           * 支持短信服务
                           */
                          @SerializedName("supportSms")
                          var supportSms: Boolean,
                          var localeName: String) {
}
