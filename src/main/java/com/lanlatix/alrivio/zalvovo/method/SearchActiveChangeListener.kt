package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.SerializedName

/**
 * The game's onGetCurrency request (the name its handlers give it): [type] is the Currency value
 * whose balance the game asks for; the reply (CurrencyRes) sends it back.
 */
data class SearchActiveChangeListener(
    @SerializedName("type") val type: Int
)
