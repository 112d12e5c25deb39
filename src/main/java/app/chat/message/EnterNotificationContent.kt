/*
 * Carries the payload of a room-entry notification: the entering user's level, nick, avatar URLs,
 * uid, VIP level and three display flags. It is valid whenever the nick is non-empty. Equality and
 * hashing cover every constructor field but leave out the mutable marked flag.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class EnterNotificationContent(
    @SerializedName("userLevel")
    val userLevel: Long,
    @SerializedName("userNick")
    val userNick: String,
    @SerializedName("userImgUrl")
    val userImgUrl: String,
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = "",
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userVipLevel")
    val userVipLevel: Long = 0,
    @SerializedName("showNewTag")
    val showNewTag: Boolean = false,
    @SerializedName("highPotential")
    val highPotential: Boolean = false,
    @SerializedName("currencySeller")
    val currencySeller: Boolean = false
) : MessageContent(MessageType.ENTER_NOTIFICATION) {

    /**
     * This mutable state sits outside equals and hashCode, so marking a notification changes
     * neither its equality nor its hash.
     */
    @JvmField
    var marked: Boolean = false

    /**
     * Only the nick is checked, so a zero uid or an empty image URL still passes.
     */
    override fun isValid(): Boolean {
        return userNick.isNotEmpty()
    }

    val isMarked get() = marked

    val isShowNewTag get() = showNewTag

    val uidValue get() = uid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnterNotificationContent) return false
        if (userLevel != other.userLevel) return false
        if (userNick != other.userNick) return false
        if (userImgUrl != other.userImgUrl) return false
        // Null and the empty-string default are different values here, so a payload with an
        // explicit null avatar URL differs from one that uses the default.
        if (avatarDynamicUrl != other.avatarDynamicUrl) return false
        if (uid != other.uid) return false
        if (userVipLevel != other.userVipLevel) return false
        if (showNewTag != other.showNewTag) return false
        if (highPotential != other.highPotential) return false
        if (currencySeller != other.currencySeller) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userLevel.hashCode()
        result = 31 * result + userNick.hashCode()
        result = 31 * result + userImgUrl.hashCode()
        // A null avatar URL adds 0 before the next multiply by 31.
        result = 31 * result + (avatarDynamicUrl?.hashCode() ?: 0)
        result = 31 * result + uid.hashCode()
        result = 31 * result + userVipLevel.hashCode()
        result = 31 * result + showNewTag.hashCode()
        result = 31 * result + highPotential.hashCode()
        result = 31 * result + currencySeller.hashCode()
        return result
    }

    val nick get() = userNick

    fun setMarked(marked: Boolean) {
        this.marked = marked
    }

    /**
     * Prints only the nick before the base class text.
     */
    override fun toString(): String {
        return "EnterNotificationMsgContent(name='$userNick') ${super.toString()}"
    }
}
