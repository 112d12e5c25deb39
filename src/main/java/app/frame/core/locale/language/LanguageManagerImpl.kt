/*
 * Picks one locale and pushes it into the app's resources and the JVM default. changeLanguage
 * stores the choice and applies it at once, and init applies it at start. wrapContext gives each
 * wrapped context the same locale and layout direction. onConfigurationChanged reapplies only when
 * a choice is stored; otherwise the new system configuration is left as it comes.
 */
package app.frame.core.locale.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.lanlatix.frame.locale.language.LanguageManager
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.AppUtil
import locale2.LocaleProvider
import java.util.Locale

/**
 * The language manager over the app's [provider] (supported languages, the stored choice). With
 * no provider, or no choice stored, the system's language is used when the app has it, else
 * English.
 */
class LanguageManagerImpl @JvmOverloads constructor(private val provider: LocaleProvider? = null) : LanguageManager {

    override fun supportedLanguages(): List<Language> = provider?.supportedLanguages ?: Language.entries

    /**
     * A stored locale with an empty language code counts as no choice, so getLocale falls back to
     * the system locale.
     */
    private fun chosenLocale(): Locale? = provider?.currentLocale?.takeIf { it.language.isNotEmpty() }

    override fun getLocale(): Locale = chosenLocale() ?: systemLocale()

    /**
     * When Language.of gives null, or a language missing from supportedLanguages, the result is
     * EN.
     */
    override fun currentLanguage(): Language =
        Language.of(getLocale().language)?.takeIf { it in supportedLanguages() } ?: Language.EN

    override fun changeLanguage(language: Language) {
        provider?.setLocale(Locale(language.code))
        apply(AppUtil.getContext())
    }

    override fun init() = apply(AppUtil.getContext())

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (chosenLocale() != null) apply(AppUtil.getContext())
    }

    override fun wrapContext(base: Context): Context {
        val config = Configuration(base.resources.configuration)
        config.setLocale(getLocale())
        config.setLayoutDirection(getLocale())
        return base.createConfigurationContext(config)
    }

    @Suppress("DEPRECATION")
    private fun apply(context: Context) {
        val locale = getLocale()
        // Setting the JVM default as well keeps Locale-dependent formatting in step with the
        // updated resources.
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    @Suppress("DEPRECATION")
    private fun systemLocale(): Locale {
        val config = Resources.getSystem().configuration
        // Before API 24 the configuration holds a single locale; from then on the first entry of
        // its locale list is the preferred one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
    }
}
