package com.lanlatix.frame.locale.language.data

/** The languages the app is translated into: the ISO 639 code and the name shown to the user. */
enum class Language(val code: String, val desc: String) {
    EN("en", "English"),
    AR("ar", "العربية"),
    HI("hi", "हिन्दी"),
    TR("tr", "Türkçe"),
    TA("ta", "தமிழ்"),
    TE("te", "తెలుగు"),
    TH("th", "ไทย"),
    BN("bn", "বাংলা"),
    ID("id", "Bahasa Indonesia"),
    MS("ms", "Bahasa Melayu"),
    TL("tl", "Filipino"),
    UR("ur", "اردو"),
    VI("vi", "Tiếng Việt"),
    ZH("zh", "中文");

    companion object {
        /** The language of a locale's language code ("in" is Java's old code for Indonesian). */
        @JvmStatic
        fun of(code: String?): Language? {
            val normalized = if (code == "in") "id" else code
            return entries.firstOrNull { it.code.equals(normalized, ignoreCase = true) }
        }
    }
}
