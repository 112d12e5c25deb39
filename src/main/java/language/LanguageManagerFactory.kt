package language

import app.frame.core.locale.language.LanguageManagerImpl
import com.lanlatix.frame.locale.language.LanguageManager
import locale2.LocaleProvider

/** Makes the app's language manager over its locale settings; getLanguageManager() returns the same one. */
object LanguageManagerFactory {
    @Volatile
    internal var created: LanguageManager? = null
        private set

    @JvmStatic
    fun create(provider: LocaleProvider): LanguageManager = synchronized(this) {
        created ?: LanguageManagerImpl(provider).also { created = it }
    }

    @JvmStatic
    fun current(): LanguageManager? = created
}
