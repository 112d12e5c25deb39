package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The end of a room PK (GaldeTo): the MVP's uid and the uids of the winning team, in the order the
 * winner dialog lists them ("extra_room_pk_winner_notify"). JSON names CHOSEN.
 */
@Parcelize
data class GaldeToResultNotify(
    @SerializedName("mvp") val mvp: Long = 0L,
    @SerializedName("winningTeam") val winningTeam: List<Long>? = null,
) : Parcelable
