package rank

import com.google.gson.annotations.SerializedName

/**
 * Names one rank board (the name its callers give it): [range] (1 the rich list, whose entries get
 * their spent coins), [type] the board's kind, [time] the period (day, week, month). It is sent in
 * RankBoardRequest and comes back in RankListRes. JSON names CHOSEN.
 */
data class SearchActiveChangeListener(
    @SerializedName("range")
    val range: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("time")
    val time: Int
)
