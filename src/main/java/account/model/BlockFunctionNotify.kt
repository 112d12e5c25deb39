/*
 * Represents a function block notification parsed from the JSON keys seqid, uid and content, with
 * getters only for uid and the nullable content. Each field keeps its initial value of 0 or null
 * when its key is absent. equals and hashCode compare seqId as well, so two notices for one uid
 * differ if their seqid differs.
 */
package account.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class BlockFunctionNotify {

    @SerializedName(value = "seqid")
    private var seqId: Long = 0L

    @SerializedName(value = "uid")
    @Must private var uid: Long = 0L

    @SerializedName(value = "content")
    @GsonNullable private var content: String? = null

    fun getContent(): String? {
        return content
    }

    fun getUid(): Long {
        return uid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockFunctionNotify) return false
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
        // When content is null its hash contributes 0, since Kotlin's hashCode on a null reference
        // returns 0.
        result = 31 * result + (content.hashCode())
        return result
    }

    override fun toString(): String {
        return "BlockFunctionNotify(seqId=" + this.seqId +
                ", uid=" + this.uid + ", content=" + this.content + ")"
    }
}
