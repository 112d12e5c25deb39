package billing

import com.google.gson.annotations.SerializedName

/** A charge pushed on URI_COIN_CHARGE_NOTIFY or listed by getUserChargeNotify: who was credited, in which currency, how much and when. */
data class ChargeNotify(
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("currency_type") val currencyType: Byte = 0,
    @SerializedName("amount") val amount: Long = 0,
    @SerializedName("update_time") val updateTime: Long = 0,
)
