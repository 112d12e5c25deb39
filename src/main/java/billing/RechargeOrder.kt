package billing

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/** Asks for the recharge products of the given pay channels (PayChannel.value). */
data class RechargeListReq(
    @SerializedName("channels") val channels: List<String>,
)

/** The recharge products, grouped by product config (ProductConfigChannel.value). */
data class RechargeListRes(
    @SerializedName("configs") val configs: Map<String, RechargeConfig> = emptyMap(),
)

data class RechargeConfig(
    @SerializedName("products") val products: List<ProductInfo> = emptyList(),
)

/** Creates the app's order for one product before the store purchase; price in the currency's units. */
data class CreateOrderReq(
    @SerializedName("productId") val productId: String,
    @SerializedName("productType") val productType: Int,
    @SerializedName("channel") val channel: String,
    @GsonNullable @SerializedName("currency") val currency: String? = null,
    @GsonNullable @SerializedName("price") val price: Float? = null,
)

data class CreateOrderRes(
    @SerializedName("orderId") val orderId: String = "",
)

/**
 * Hands a finished store purchase to the server, which checks it with the store and credits the
 * order (innerOrderId is the app's order, orderId the store's).
 */
data class VerifyOrderReq(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("innerOrderId") val innerOrderId: String,
    @SerializedName("packageName") val packageName: String,
    @SerializedName("skuId") val skuId: String,
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("purchaseData") val purchaseData: String,
    @SerializedName("purchaseDataSignature") val purchaseDataSignature: String,
    @SerializedName("signatureAlgorithm") val signatureAlgorithm: String,
)
