/*
 * Holds a pushed notice with a sequence id, a user id and optional content, each read from its
 * JSON key through Gson's SerializedName.
 */
package account.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReplaceUserInfoNotify(
        @SerializedName("seqid")
        var seqId: Long,
        @Must
        @SerializedName("uid")
        var uid: Long,
        @GsonNullable
        @SerializedName("content")
        var content: String?
) {
    /**
     * Lists all three properties in declaration order.
     */
    override fun toString(): String {
        return "ReplaceUserInfoNotify(seqId=$seqId, uid=$uid, content=$content)"
    }
}
