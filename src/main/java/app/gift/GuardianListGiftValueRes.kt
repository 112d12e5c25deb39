/*
 * Gson response model with a sequence id, a protect value, a gift coin value and optional nested
 * gift info. Every parameter has a default, so Kotlin generates a no-arg constructor, and fields
 * missing from the JSON keep 0L or null.
 */
package app.gift

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GuardianListGiftValueRes(
    @SerializedName("seqId")
    @GsonNullable
    private var seqId: Long = 0L,
    @SerializedName("protectVal")
    @GsonNullable
    var protectVal: Long = 0L,
    @SerializedName("giftCoinValue")
    @GsonNullable
    var giftCoinValue: Long = 0L,
    @GsonNullable
    @SerializedName("giftInfo")
    var notifyGiftInfo: NotifyGiftInfo? = null
)
