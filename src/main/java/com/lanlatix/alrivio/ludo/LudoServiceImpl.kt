/*
 * Implements the Ludo service, where matching, game info and view model creation go through
 * ludoManager. Bet-mode eligibility compares the signed-in user's level with a fixed minimum. The
 * not-enough-coins prompt and the button sound use shared dialog, routing and sound helpers.
 */
package com.lanlatix.alrivio.ludo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.commonui.widget.CommonDialog as ChatRoomGameDialog
import com.lanlatix.alrivio.ludo.manager.ludoManager
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoSound
import com.lanlatix.alrivio.module.ludo.ludo.ILudoService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.alrivio.R
import ludo2.LudoGameApi
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils.getString

/**
 * Implements ILudoService by delegating game state and actions to the manager from ludoManager.
 */
class LudoServiceImpl : ILudoService {
    /**
     * Reads ludoManager without using the value, so its only effect is whatever accessing
     * ludoManager triggers, such as first-time creation.
     */
    fun init() {
        ludoManager
    }

    override fun getService(): ILudoService {
        return this
    }

    /**
     * Yields false when no self user info is available, because the null from the let chain is not
     * equal to true; with the minimum of 5, level 5 gives true and level 4 gives false.
     */
    override fun isBetMode(): Boolean {
        return ProfileModule.instance.getSelfUserInfo()?.let {
            it.level >= getMinLevel()
        } == true
    }

    override suspend fun joinMatching(micIndex: Int): Resource<Any> {
        return ludoManager.startMatching(micIndex)
    }

    override fun showNotEnoughCoins() {
        // Shows nothing when there is no current activity or it is not a FragmentActivity, since
        // the dialog needs a supportFragmentManager to be shown.
        AppUtil.getCurrentActivity()?.let { activity ->
            (activity as? FragmentActivity)?.let {
                ChatRoomGameDialog.Builder()
                    .setTitle(getString(R.string.common_tips))
                    .setMessage(getString(R.string.common_gold_coin_not_enough_dialog_msg))
                    .setPositiveText(getString(R.string.common_recharge))
                    .setOnPositiveClick {
                        Router.build(it, "/wallet").start()
                    }.show(it.supportFragmentManager)
            }
        }
    }

    /**
     * Single threshold read by both isBetMode and getNeedLevelName, so changing it moves the
     * eligibility check and the displayed level name together.
     */
    fun getMinLevel(): Int {
        return 5
    }

    override fun getNeedLevelName(): String = LevelModule.getLevelName(getMinLevel())

    override fun playButtonSound() {
        soundManager().playSoundByName(
            SoundScene.RoomGame,
            LudoSound.BUTTON.soundName
        )
    }

    override fun setGameInfo(ludoGameInfo: LudoGameInfo?) {
        ludoManager.updateGameInfo(ludoGameInfo)
    }

    override fun getGameInfo(): LudoGameInfo? {
        return ludoManager.gameInfo
    }

    /**
     * ViewModelProvider returns the LudoViewModel the owner already holds, or builds one with
     * LudoViewModelFactory, so repeated calls for the same owner share one instance.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): LudoGameApi {
        return ViewModelProvider(owner, LudoViewModelFactory()).get(LudoViewModel::class.java)
    }
}
