/*
 * Models an account block notification read from the JSON keys seqid, uid and content, and exposes
 * only uid and the nullable content through getters. The fields are vars that start at 0 and null,
 * so any key missing from the JSON leaves that value in place. seqId has no getter but still
 * counts in equals and hashCode.
 */
package account.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class BlockAccountNotify {

    @SerializedName(value = "seqid")
    private var seqId: Long = 0L

    @SerializedName(value = "uid")
    @Must
    private var uid: Long = 0L

    @SerializedName(value = "content")
    @GsonNullable
    private var content: String? = null

    fun getContent(): String? {
        return content
    }

    fun getUid(): Long {
        return uid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockAccountNotify) return false
        // seqId
        if (seqId != other.seqId) return false
        // uid
        if (uid != other.uid) return false
        // content
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + uid.hashCode()
        // content is nullable, and Kotlin's hashCode on a null reference gives 0, so a
        // notification without content hashes as if its content hash were 0.
        result = 31 * result + (content.hashCode())
        return result
    }

    override fun toString(): String {
        return "BlockAccountNotify(seqId=" + this.seqId +
                ", uid=" + this.uid + ", content=" + this.content + ")"
    }
}
