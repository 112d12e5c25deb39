/*
 * Tests LanguageManagerImpl against Settings, an in-memory LocaleProvider whose currentLocale
 * holds the stored choice. While that locale is empty the manager follows the system language,
 * which the ar qualifier sets. A stored locale wins over the system. A language outside
 * supportedLanguages yields English.
 */
package app.frame.core.locale.language

import com.lanlatix.frame.locale.language.data.Language
import locale2.LocaleProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageManagerImplTest {

    private class Settings(override val supportedLanguages: List<Language>) : LocaleProvider {
        /**
         * Starts as the empty locale, which the manager reads as no choice made.
         */
        override var currentLocale: Locale = Locale("", "", "")
        override fun setLocale(locale: Locale?) {
            // A null locale is stored as an empty one, clearing the choice.
            currentLocale = locale ?: Locale("")
        }
    }

    @Test
    @Config(qualifiers = "ar")
    fun `the system language is used until one is chosen, and a chosen one sticks`() {
        val settings = Settings(listOf(Language.EN, Language.AR))
        val manager = LanguageManagerImpl(settings)
        // Nothing is stored yet, so the system's Arabic is used, and it is in the supported list.
        assertEquals(Language.AR, manager.currentLanguage())

        manager.changeLanguage(Language.EN)
        // changeLanguage writes the choice through setLocale into the provider.
        assertEquals("en", settings.currentLocale.language)
        assertEquals("en", manager.languageCode)
        // wrapContext returns a context whose configuration's first locale is the chosen language.
        assertEquals("en", manager.wrapContext(RuntimeEnvironment.getApplication()).resources.configuration.locales[0].language)
    }

    @Test
    fun `a language the app is not translated into gives English`() {
        // Chosen rather than the system's: the system resources are shared with the app threads of other tests.
        val settings = Settings(listOf(Language.EN, Language.AR)).apply { currentLocale = Locale("ja") }
        // ja is set as the stored choice but is not in the supported list of EN and AR, so English
        // comes back.
        assertEquals(Language.EN, LanguageManagerImpl(settings).currentLanguage())
    }
}
