package activitymessage

import com.google.gson.annotations.SerializedName

class CommonMessageClickAction {

    // 点击行为跳转deeplink连接
    @SerializedName("deeplink")
    var deeplink: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonMessageClickAction) return false

        if (deeplink != other.deeplink) return false

        return true
    }

    /**
     * Equality and hash rest on deeplink alone, so actions with the same link are interchangeable
     * as set members or map keys.
     */
    override fun hashCode(): Int {
        return deeplink.hashCode()
    }

    override fun toString(): String {
        return "CommonMessageClickAction(deeplink=$deeplink)"
    }

}
