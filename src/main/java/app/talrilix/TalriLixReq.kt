/*
 * Request body: a board description, an optional date string, and a flag for room entry.
 */
package app.talrilix

import com.google.gson.annotations.SerializedName

data
class TalriLixReq(
    @SerializedName("boardInfo")
    private val boardInfo: BoardInfo,
    @SerializedName("boardDate")
    private val boardDate: String? = null,
    @SerializedName("pullWhieEnterRoom")
    private val pullWhileEnterRoom: Boolean,
)
