/*
 * Gson response for one page of a room list, carrying room infos, room ids, country codes, a
 * seqid, nextOffset for the following page and an isEnd flag that marks the last page.
 */
package app.room

import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.google.gson.annotations.SerializedName

data class GetRoomListRes(@SerializedName("seqid") var seqId: Long,
    @SerializedName("nextOffset") var nextOffset: Int,
    @SerializedName("isEnd") var isEnd: Boolean,
    @SerializedName("pageRoomInfos") var pageRooms: List<WPRoomInfo>,
    @SerializedName("pageRoomIds") var pageRoomIds: List<Long>,
    @SerializedName("countryCodeList") var countryCodeList: List<String>)
