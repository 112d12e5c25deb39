package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The current stage of a guess game round (the game info's `currentStageData`): the player the stage
 * belongs to ([stageUid], the one who grabbed and answers) and, once answered, whether the answer was
 * right ([answerResult], null before). JSON names = field names (CHOSEN).
 */
@Parcelize
data class GuessGameStageData(
    @SerializedName("stageUid") val stageUid: Long = 0,
    @GsonNullable @SerializedName("answerResult") val answerResult: Boolean? = null,
) : Parcelable
