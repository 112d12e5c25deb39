package locale2

import com.lanlatix.frame.locale.language.data.Language

import java.util.Locale

/**
 * 语言环境提供者，用于提供当前支持的语言列表，以及获取当前语言环境。
 * 同时提供设置语言环境的方法。
 */
interface LocaleProvider {
    /**
     * 获取当前支持的语言列表。
     * @return 语言列表。
     */
    val supportedLanguages: List<Language>

    /**
     * 获取当前语言环境。
     * @return 当前语言环境。
     */
    val currentLocale: Locale

    /**
     * 设置当前语言环境。
     * @param locale 要设置的语言环境。
     */
    fun setLocale(locale: Locale?)

    companion object {
        /** The app's language manager, once App has made it over its locale settings. */
        @JvmStatic
        fun manager(): com.lanlatix.frame.locale.language.LanguageManager? = language.LanguageManagerFactory.current()
    }
}
