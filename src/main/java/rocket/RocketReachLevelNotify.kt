package rocket

import com.lanlatix.frame.storage.file.WeFile
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RocketReachLevelNotify {

    @SerializedName("roomid")
    var roomId: Long = 0

    @SerializedName("level")
    var level: Int = 0

    @SerializedName("picurl")
    var picUrl: String = ""

    /**
     * Region may arrive null; equals treats two nulls as equal and hashCode counts null as 0.
     */
    @GsonNullable
    @SerializedName("region")
    var region: String? = null

    @SerializedName("seqId")
    var seqId: Long = 0

    @Transient
    var effectFile: WeFile? = null

    /**
     * effectFile is left out of equals, hashCode and toString, so notices differing only in the
     * attached file compare equal; differing seqId keeps them distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RocketReachLevelNotify) return false

        if (roomId != other.roomId) return false
        if (level != other.level) return false
        if (picUrl != other.picUrl) return false
        if (region != other.region) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + level
        result = 31 * result + picUrl.hashCode()
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RocketReachLevelNotify(roomId=$roomId, level=$level, picUrl=$picUrl, region=$region, seqId=$seqId)"
    }

}
