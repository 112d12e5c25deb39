package app.zalvovo

import com.google.gson.annotations.SerializedName

/**
 * The Ludo skins of one seat as the game is given them (GameStartParams.skinList): dice and chess
 * skin file urls, and the theme for the player the game is seen from; the server's default for
 * the user comes as GameOtherConfig.selfDefaultGameSkin. Gson keys are the property names.
 */
class GameSkin {
    @SerializedName("uid")
    var uid: Long = 0

    @SerializedName("diceSkin")
    var diceSkin: String = ""

    @SerializedName("chessSkin")
    var chessSkin: String = ""

    @SerializedName("themeSkin")
    var themeSkin: String = ""
}
