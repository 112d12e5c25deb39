package com.lanlatix.alrivio.module.ludo.data

import com.google.gson.annotations.SerializedName

/** The in-room ludo game's life; [status] is the room game info's gameStatus (values chosen). */
enum class LudoGameStatus(val status: Int) {
    @SerializedName("0") Creating(0),
    @SerializedName("1") Matching(1),
    @SerializedName("2") Start(2),
    @SerializedName("3") End(3);

    companion object {
        fun fromValue(status: Int?): LudoGameStatus? = entries.firstOrNull { it.status == status }
    }
}
