package app.weldadex

import com.google.gson.annotations.SerializedName

data class WeldaDexData(
    @SerializedName("seqid")
    val seqId : Long,
    @SerializedName("tabs")
    val tabs: List<WeldaDexTabItemData>
) {
    override fun toString(): String {
        // The prefix is WeldaDexDataRlt, not the class name, so logs show that label.
        return "WeldaDexDataRlt(seqid=$seqId, tabsList=$tabs)"
    }
}
