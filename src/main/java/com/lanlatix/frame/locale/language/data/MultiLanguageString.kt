package com.lanlatix.frame.locale.language.data

import com.lanlatix.frame.locale.language.getLanguageManager

/**
 * A text in several languages, as the server sends it: language code -> text
 * (`{"en": "Gift", "ar": "..."}`).
 */
class MultiLanguageString : HashMap<String, String>() {

    /** The text in [language]; else the English one; else any; "" when there is none. */
    fun getString(language: String): String =
        this[language] ?: this[Language.EN.code] ?: values.firstOrNull().orEmpty()

    companion object {
        /** [names] (language code -> text) in the app's current language, as [getString] picks it. */
        fun resolve(names: Map<String, String>?): String =
            MultiLanguageString().apply { names?.let { putAll(it) } }.getString(getLanguageManager().languageCode)
    }
}
