package billing

import com.google.gson.annotations.SerializedName

/**
 * One diamond-to-coin exchange option (wallet diamond tab): exchanging `diamonds` gives `coins`;
 * id is what WalletViewModel.exchange sends.
 */
data class DiamondTransferRecord(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("diamonds") val diamonds: Long = 0,
    @SerializedName("coins") val coins: Long = 0,
)

/** The same exchange option: one id gives one row, whatever its amounts now are. */
fun DiamondTransferRecord.isSameBounds(other: DiamondTransferRecord): Boolean = id == other.id

/**
 * One coin-to-game-coin exchange option: exchanging `coins` gives `gameCoins`; region is the
 * region the option is offered in.
 */
data class DiamondTransferRecordItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("coins") val coins: Long = 0,
    @SerializedName("gameCoins") val gameCoins: Long = 0,
    @SerializedName("region") val region: String = "",
)

/** The same exchange option in the same region. */
fun DiamondTransferRecordItem.isSameRegion(other: DiamondTransferRecordItem): Boolean =
    id == other.id && region == other.region
