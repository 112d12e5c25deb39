/*
 * Shows a lucky-game entrance icon in a ConstraintLayout, inflating its layout on construction and
 * swapping the icon image whenever refreshIcon is called with a game type.
 */
package com.lanlatix.alrivio.room.game.gamestate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.RoomGameEntranceBinding
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toRoomPlayCenterType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.game.LuckyGameResources

class LuckyGameEntranceView @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated straight into this view, so the binding's children live inside it.
     */
    val binding = RoomGameEntranceBinding.inflate(LayoutInflater.from(context), this, true)

    fun refreshIcon(gameType: LuckyGameType?, subConfigType: String? = null) {
        if (gameType == null) return
        // Returns before touching the icon when the type has no room play-center mapping, so the
        // earlier image stays.
        val centerType = gameType.toRoomPlayCenterType() ?: return
        var subConfig: String? = null
        if (gameType == LuckyGameType.UEFA) {
            // Only the UEFA type reads a sub-config from the decor config; every other type passes
            // null to the icon lookup.
            subConfig = GameModule.getDecorConfig(DecorType.UEFA)?.subConfigType
        }
        binding.ivIcon.setImageResource(LuckyGameResources.getGameIconRes(gameType, subConfig))
    }


}
