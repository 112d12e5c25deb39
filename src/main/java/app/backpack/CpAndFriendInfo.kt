package app.backpack

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * A user's couple and friend relations as user/cpProfile returns them; the couple relation, when the
 * user has one, is what callers read (getCoupleInfo). JSON name is this build's choice.
 */
class CpAndFriendInfo(
    @GsonNullable @SerializedName("couple") private val couple: CoupleInfo? = null,
) {
    fun getCoupleInfo(): CoupleInfo? = couple
}
