package com.lanlatix.alrivio.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * The game's button or area that an onInitNodeView call places (the game sends `type`). The
 * numbers are this app's choice (the tree gives none): 1..5 in the order the view model lists them.
 */
enum class NodeViewType(val type: Int) {
    @SerializedName("1")
    EMOTION_BTN(1),

    @SerializedName("2")
    MESSAGE_BTN(2),

    @SerializedName("3")
    RANK_BTN(3),

    @SerializedName("4")
    SETTING_BTN(4),

    @SerializedName("5")
    BOTTOM_BTNS_AREA(5)
}
