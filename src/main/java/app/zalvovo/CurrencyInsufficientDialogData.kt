/*
 * Adds an integer type; equals and copy ignore inherited id and players.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class CurrencyInsufficientDialogData(
    @SerializedName("type") var type: Int
) : GameRoomData()
