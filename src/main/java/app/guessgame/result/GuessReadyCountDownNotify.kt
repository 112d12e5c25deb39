/*
 * Gson-mapped countdown notice whose single countDownSec field is marked Must.
 */
package app.guessgame.result

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GuessReadyCountDownNotify(
    @SerializedName("countDownSec") @Must val countDownSec: Long
)
