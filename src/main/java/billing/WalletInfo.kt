package billing

import com.google.gson.annotations.SerializedName

/**
 * A user's balances as getCurrency and the CURRENCY_NOTIFY push send them: one entry per currency
 * code (Currency.value) asked for or changed.
 */
data class WalletInfo(
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("balances") val balances: List<CurrencyBalance> = emptyList(),
)

/** One currency's balance: code is Currency.value, balance the amount in that currency's units. */
data class CurrencyBalance(
    @SerializedName("code") val code: Byte = 0,
    @SerializedName("balance") val balance: Long = 0,
)
