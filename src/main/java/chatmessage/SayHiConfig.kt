package chatmessage

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The welcome-a-new-user config (global config GLOBAL_WELCOME_NEW_SAY_HI, first entry, JSON):
 * the greeting per language code and, per region, the gift ids one of which goes with it.
 * CHOSEN JSON names.
 */
class SayHiConfig(
    @GsonNullable @SerializedName("texts") val texts: Map<String, String>?,
    @GsonNullable @SerializedName("regionGifts") val regionGifts: Map<String, List<Long>>?
) {
    /** The greeting for [languageCode]; null when none is set for it (the caller's string resource then). */
    fun getText(languageCode: String): String? = texts?.get(languageCode)?.takeIf { it.isNotEmpty() }
}
