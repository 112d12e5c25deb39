/*
 * Persists the app locale in AppPref as separate language, country and variant strings and
 * rebuilds a Locale from them on every read. It also exposes a fixed list of supported languages.
 */
package locale

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.storage.sp.AppPref
import java.util.Locale
import locale2.LocaleProvider

class LocaleSettings : LocaleProvider {

    override val supportedLanguages = listOf(
        Language.EN,
        Language.AR,
        Language.HI,
        Language.TR,
        Language.TA,
        Language.TE,
        Language.TH,
        Language.BN,
        Language.ID,
        Language.MS,
        Language.TL,
        Language.UR,
        Language.VI,
        Language.ZH,
    )

    /**
     * The Locale is built fresh on each access, so a setLocale call shows up on the next read.
     */
    override val currentLocale: Locale
        get() = Locale(
            AppPref.instance.loadLanguage(),
            AppPref.instance.loadCountry(),
            AppPref.instance.loadVariant()
        )

    override fun setLocale(locale: Locale?) {
        // A null locale stores empty strings for all three parts, so the next read yields a Locale
        // with an empty language, country and variant.
        AppPref.instance.saveLanguage(locale?.language.orEmpty())
        AppPref.instance.saveCountry(locale?.country.orEmpty())
        AppPref.instance.saveVariant(locale?.variant.orEmpty())
    }
}
