package country

import android.content.Context
import android.telephony.TelephonyManager
import com.lanlatix.frame.util.AppUtil
import java.util.Locale

/**
 * The device's country as an upper-case ISO 3166 code: the SIM's, else the mobile network's, else
 * the locale's ("" when none says).
 */
object CountryProvider {
    val countryCode: String
        get() {
            val tm = runCatching {
                AppUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            }.getOrNull()
            return listOf(tm?.simCountryIso, tm?.networkCountryIso, Locale.getDefault().country)
                .firstOrNull { !it.isNullOrBlank() }.orEmpty().uppercase(Locale.ROOT)
        }

    fun getCountry(): String = countryCode
}
