package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One line of a gift's introduction in the gift panel: an icon and a text per language code
 * ("en", "ar", ...). A language without its own entry shows the English one, else the first given.
 */
data class GiftInstruction(
    @GsonNullable
    @SerializedName("icon")
    val icon: Map<String, String>? = null,
    @GsonNullable
    @SerializedName("desc")
    val desc: Map<String, String>? = null,
) : Parcelable {

    fun getIconBy(languageCode: String?): String = pick(icon, languageCode)

    fun getDescBy(languageCode: String?): String = pick(desc, languageCode)

    private fun pick(texts: Map<String, String>?, languageCode: String?): String {
        if (texts.isNullOrEmpty()) return ""
        return texts[languageCode] ?: texts["en"] ?: texts.values.first()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(icon)
        dest.writeMap(desc)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftInstruction> {
            override fun createFromParcel(source: Parcel): GiftInstruction = GiftInstruction(readTexts(source), readTexts(source))

            override fun newArray(size: Int): Array<GiftInstruction?> = arrayOfNulls(size)
        }

        @Suppress("UNCHECKED_CAST")
        private fun readTexts(source: Parcel): Map<String, String>? =
            source.readHashMap(String::class.java.classLoader) as Map<String, String>?
    }
}
