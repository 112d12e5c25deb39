/*
 * Holds one preset text in fourteen languages, read from JSON keys such as "en" and "zh", and
 * returns the string for the current app language. getText asks the language manager for the
 * language code on every call, so its result follows language changes without rebuilding the
 * object. equals and hashCode cover id and all fourteen strings but not tag. areItemsTheSame
 * compares ids only, so item identity is kept separate from content equality.
 */
package app.zalvovo

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.locale.language.getLanguageManager
import com.google.gson.annotations.SerializedName
import diff.DiffCallback

class QuickText : DiffCallback {
    @SerializedName("id")
    val id = 0L

    /**
     * English text. Every other language falls back to it when its own string is empty.
     */
    @SerializedName("en")
    private var enStr: String = ""

    @SerializedName("zh")
    private var zhStr: String = ""

    @SerializedName("ar")
    private var arStr: String = ""

    @SerializedName("tr")
    private var trStr: String = ""

    @SerializedName("hi")
    private var hiStr: String = ""

    @SerializedName("ta")
    private var taStr: String = ""

    @SerializedName("te")
    private var teStr: String = ""

    @SerializedName("th")
    private var thStr: String = ""

    @SerializedName("bn")
    private var bnStr: String = ""

    /**
     * The JSON key is "in", but getText selects this string for Language.ID.
     */
    @SerializedName("in")
    private var inStr: String = ""

    @SerializedName("ms")
    private var msStr: String = ""

    @SerializedName("tl")
    private var tlStr: String = ""

    @SerializedName("ur")
    private var urStr: String = ""

    @SerializedName("vi")
    private var viStr: String = ""

    /**
     * Has no serialized name and is left out of equals, hashCode and toString, so changing it
     * never affects equality.
     */
    var tag: Long = 0L

    /**
     * 按当前语言取文案，缺失时回退到英文
     */
    fun getText(): String {
        // The language is looked up on each call rather than stored in this object.
        val language =
            Language.of(getLanguageManager().getLanguageCode())
        // Example: with language ZH, an empty zhStr and enStr "Hi", the result is "Hi". EN and any
        // language not listed return enStr directly, even when it is empty.
        return when (language) {
            Language.ZH -> zhStr.ifEmpty { enStr }
            Language.AR -> arStr.ifEmpty { enStr }
            Language.HI -> hiStr.ifEmpty { enStr }
            Language.TR -> trStr.ifEmpty { enStr }
            Language.TA -> taStr.ifEmpty { enStr }
            Language.TE -> teStr.ifEmpty { enStr }
            Language.TH -> thStr.ifEmpty { enStr }
            Language.BN -> bnStr.ifEmpty { enStr }
            Language.ID -> inStr.ifEmpty { enStr }
            Language.MS -> msStr.ifEmpty { enStr }
            Language.TL -> tlStr.ifEmpty { enStr }
            Language.UR -> urStr.ifEmpty { enStr }
            Language.VI -> viStr.ifEmpty { enStr }
            Language.EN -> enStr
            else -> enStr
        }
    }

    /**
     * Checks id and then each language string in turn, returning false at the first difference;
     * tag is ignored, as it is in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickText) return false
        if (id != other.id) return false
        if (enStr != other.enStr) return false
        if (zhStr != other.zhStr) return false
        if (arStr != other.arStr) return false
        if (trStr != other.trStr) return false
        if (hiStr != other.hiStr) return false
        if (taStr != other.taStr) return false
        if (teStr != other.teStr) return false
        if (thStr != other.thStr) return false
        if (bnStr != other.bnStr) return false
        if (inStr != other.inStr) return false
        if (msStr != other.msStr) return false
        if (tlStr != other.tlStr) return false
        if (urStr != other.urStr) return false
        if (viStr != other.viStr) return false
        return true
    }

    /**
     * Folds the same fifteen fields as equals with the multiplier 31, so objects that are equal
     * also produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + enStr.hashCode()
        result = 31 * result + zhStr.hashCode()
        result = 31 * result + arStr.hashCode()
        result = 31 * result + trStr.hashCode()
        result = 31 * result + hiStr.hashCode()
        result = 31 * result + taStr.hashCode()
        result = 31 * result + teStr.hashCode()
        result = 31 * result + thStr.hashCode()
        result = 31 * result + bnStr.hashCode()
        result = 31 * result + inStr.hashCode()
        result = 31 * result + msStr.hashCode()
        result = 31 * result + tlStr.hashCode()
        result = 31 * result + urStr.hashCode()
        result = 31 * result + viStr.hashCode()
        return result
    }

    /**
     * Two texts with the same id but different strings count as the same item here, yet equals
     * reports them as different.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is QuickText && id == newItem.id
    }

    /**
     * Prints every string field but not tag.
     */
    override fun toString(): String {
        return "QuickText(id=$id, enStr=$enStr, zhStr=$zhStr, arStr=$arStr, trStr=$trStr, hiStr=$hiStr, taStr=$taStr, teStr=$teStr, thStr=$thStr, bnStr=$bnStr, inStr=$inStr, msStr=$msStr, tlStr=$tlStr, urStr=$urStr, viStr=$viStr)"
    }


}
