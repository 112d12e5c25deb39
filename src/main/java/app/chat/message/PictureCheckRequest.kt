/*
 * A request body that pairs a picture URL with a sequence id; unlike the content types, it has no
 * message type and no validity check.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

class PictureCheckRequest(
    @SerializedName("picUrl")
    private val picUrl: String,
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()
) {

    /**
     * Two requests for the same URL made in different milliseconds get different seqIds, so they
     * compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureCheckRequest) return false

        if (picUrl != other.picUrl) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = picUrl.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PictureCheckReq(picUrl=$picUrl, seqId=$seqId)"
    }
}
