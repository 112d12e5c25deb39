/*
 * Holds a resource id and its version under the JSON keys resourceId and version, with value
 * equality over both fields, so instances naming the same pair compare and hash alike.
 */
package app.emotion.model

import com.google.gson.annotations.SerializedName

/**
 * 表情版本模型
 */
class EmotionVersion(
    @SerializedName("resourceId")
    private val id: Int,
    @SerializedName("version")
    private val version: Int
){
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmotionVersion) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (version != other.version) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two ints as 31 * id + version; for example, id 2 and version 5 give 67.
        return 31 * id + version
    }

    override fun toString(): String {
        return "EmotionVersion(id=$id, version=$version)"
    }
}
