/*
 * Response describing a user's VIP mic, with type codes 1 and 2 and a status where 1 counts as ok.
 * The helpers combine these checks, for example type=2 and status=1 makes isTypeTwoAndStatusOk
 * true.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class VipMicConfigInfoRes(
    @SerializedName("status")
    var status: Int,
    @SerializedName("type")
    var type: Int,
    @SerializedName("uid")
    val uid: Long
) {
    /**
     * Maps true to 1 and false to 0 and reads no field.
     */
    fun booleanToInt(b: Boolean): Int = if (b) 1 else 0

    // vip 麦类型判断
    fun isTypeTwo(): Boolean = type == 2

    fun isTypeTwoAndStatusOk(): Boolean = isTypeTwo() && isStatusOk()

    // vip 麦的开关
    fun isStatusOk(): Boolean = status == 1

    fun isTypeOne(): Boolean = type == 1

    /**
     * For example, type=1 and status=0 gives false.
     */
    fun isTypeOneAndStatusOk(): Boolean = isTypeOne() && isStatusOk()

    override fun toString(): String {
        // Prints under the name GetVipMicConfigInfoRes, not the class name.
        return "GetVipMicConfigInfoRes(status=$status, type=$type, uid=$uid)"
    }

    companion object
}
