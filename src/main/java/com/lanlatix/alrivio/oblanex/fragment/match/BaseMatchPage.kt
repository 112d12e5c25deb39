/*
 * Defines the shared base for the match screens: a fragment that is also a GameStateOwner, giving
 * subclasses the activity-scoped OblanexViewModel and requiring a player count and the avatar
 * views of their seats. Its overrides only forward to the GameStateOwner defaults, so a subclass
 * can replace each hook on its own.
 */
package com.lanlatix.alrivio.oblanex.fragment.match

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel
import com.lanlatix.alrivio.module.oblanex.data.OblanexPlayerCount
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import game.state.GameStateOwner
import oblanex.model.GameStatus

/**
 * Oblanex 不同PK人数的匹配画面基类
 *
 */
abstract class BaseMatchPage(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes), GameStateOwner {
    /**
     * Scoped to the hosting activity, so pages in the same activity share one instance and its
     * match state.
     */
    val oblanexViewModel: OblanexViewModel by activityViewModels()
    abstract val playerCount: OblanexPlayerCount
    abstract fun getAllMatchAvatarViews(): Array<View>
    /**
     * Default hooks run RoomMicListener's defaults; subclasses may replace them.
     */
    override fun getAvatarFrame(uid: Long, callback: (Resource<DecorItem?>) -> Unit) {
        super.getAvatarFrame(uid, callback)
    }

    override fun createState(): GameStatus {
        return super.createState()
    }

    override fun isIAmCreator(): Boolean {
        return super.isIAmCreator()
    }

    override fun onAvatarClick(uid: Long) {
        super.onAvatarClick(uid)
    }

    override fun onMicClick(uid: Long) {
        super.onMicClick(uid)
    }
}
