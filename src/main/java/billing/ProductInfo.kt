package billing

import com.google.gson.annotations.SerializedName

/**
 * A recharge product of the server's recharge list. PayManager keeps the products the store also
 * returns and writes the store's price (cents), currency and channel into them.
 */
data class ProductInfo(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: Int = 0,
    @SerializedName("sku_id") val skuId: String = "",
    @SerializedName("coins") val coins: Double = 0.0,
    @SerializedName("bonus") val bonus: Long? = null,
    /** Price in cents. */
    @SerializedName("price") var price: Long = 0L,
    @SerializedName("currency") var currency: String = "",
    @SerializedName("currency_symbol") val currencySymbol: String = "",
    @SerializedName("channel") var channelConfig: String = "",
    @SerializedName("price_updatable") val isPriceUpdatable: Boolean = false,
    @SerializedName("display_name") var displayName: String = "",
) {
    /** The pay channel's value (PayChannel.value). */
    val channel: String
        get() = channelConfig

    val payChannel: String
        get() = channelConfig

    val priceInCents: Long
        get() = price

    /** The price in the currency's units, as the pay statistics report it. */
    val amount: Double
        get() = price / 100.0
}
