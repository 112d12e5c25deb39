/*
 * Gson-mapped invite card body that AnchorMessage.inviteMessage parses from messageBody. The
 * invitor and invitorProxyName are public, while inviteId and anchorType stay private.
 */
package anchor.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class AnchorInviteMessage(
    @Must
    @SerializedName("inviteId")
    private val inviteId: Long,

    @Must
    @SerializedName("invitor")
    /**
     * 邀请的的lamaId
     */
    val invitor: Long,

    @Must
    @SerializedName("invitorProxyName")
    /**
     * 邀请者显示的昵称
     */
    val invitorProxyName: String,

    @Must
    @SerializedName("anchorType")
    private val anchorType: Int
)
