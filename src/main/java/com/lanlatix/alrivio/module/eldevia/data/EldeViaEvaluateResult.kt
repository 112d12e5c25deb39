package com.lanlatix.alrivio.module.eldevia.data

import com.google.gson.annotations.SerializedName

/** How the judges rated a singer's round in the mic grab game (the round info's evaluateResult); codes CHOSEN. */
enum class EldeViaEvaluateResult(val value: Int) {
    @SerializedName("1") SUCCESS(1),
    @SerializedName("2") FAIL(2),
    @SerializedName("3") OUT(3),
}
