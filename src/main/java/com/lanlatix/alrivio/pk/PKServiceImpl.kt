package com.lanlatix.alrivio.pk

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import app.pk2.GiftBattleSource
import app.pk2.PkDataSource
import app.pk2.PkTeamSource
import app.pk2.SinglePkSource
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.pk.IPKService
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.pk.galdeto.getGaldeToManager
import com.lanlatix.alrivio.pk.gamepk.manager.gamePKManager
import com.lanlatix.alrivio.pk.gamepk.viewmodel.GamePKViewModel
import com.lanlatix.alrivio.pk.gifterbattle.manager.getGifterBattleManager
import com.lanlatix.alrivio.pk.gifterbattle.viewModel.GifterBattleViewModel
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import com.lanlatix.alrivio.pk.singlepk.floatview.SinglePKLevelHeadlineData
import com.lanlatix.alrivio.pk.singlepk.floatview.SinglePKLevelHeadlineFloatView
import com.lanlatix.alrivio.pk.viewmodel.GaldeToViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.alrivio.room.sdk.controller.impl.exitPk
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The pk feature's service (found through ServiceRegistry for PKModule): the room's team PK
 * (GaldeToManager), single PKs (SinglePKManager), game PK (GamePKManager) and gifter battle
 * (GifterBattleManager), and their view models, made by PKViewModelFactory in the owner's store.
 */
class PKServiceImpl : IPKService {

    private val galdeTo get() = getGaldeToManager()
    private val singlePk get() = getSinglePKManager()

    override fun getService(): IPKService = this

    /** The owner's seat takes part in the room's team PK. */
    override fun canShowPk(): Boolean = galdeTo.isOn() && galdeTo.ownerTeam.value != PKTeam.Neither

    /** The super mic's seat takes part in the room's team PK. */
    override fun isPkFloatShowing(): Boolean = galdeTo.isOn() && galdeTo.superMicTeam.value != PKTeam.Neither

    /** A team PK is set up or running in the room. */
    override fun isPkActive(): Boolean = galdeTo.isOn()

    /** The room's team PK is running: its seats are PK seats. */
    override fun isPkEnded(): Boolean = galdeTo.isRunning()

    /** A game PK runs in the room. */
    override fun isPkSupported(): Boolean = gamePKManager.isPKRunning()

    /** A gifter battle runs in the room. */
    override fun isPkMatching(): Boolean = getGifterBattleManager().isBattleActive()

    /** The self user is one side of a running single PK. */
    override fun isInPk(): Boolean = singlePk.isInPk()

    override fun createPkFloatView(data: SelectableItem): BaseFloatView? =
        (data as? SinglePKLevelHeadlineData)?.let { SinglePKLevelHeadlineFloatView(it) }

    /** Opens the dialog that starts a single PK. */
    override fun openPkPanel() {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        (Router.getFragment("/pk/create_single_pk") as? BaseDialogFragment)?.show(activity.supportFragmentManager)
    }

    override fun enterPk(pkId: String) = singlePk.enterPk(pkId)

    override fun quitPk(pkId: String) = singlePk.quitPk(pkId)

    override fun resetPk() = singlePk.clear()

    /** Zooms the single PK panel the user looks at out. */
    override fun dismissPk() {
        singlePk.currentPkId()?.let { singlePk.zoomOut(it) }
    }

    /**
     * Before the user leaves the room: while they are one side of a running single PK, asks whether
     * to leave it; true lets the user go.
     */
    override suspend fun showPkDialog(manager: FragmentManager): Boolean {
        if (!isInPk()) return true
        return suspendCancellableCoroutine { continuation ->
            var confirmed = true
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.pk_single_pk_exit_room_tip))
                .setOnCancelListener { confirmed = false }
                .setOnDismissListener { if (continuation.isActive) continuation.resume(confirmed) }
                .setCancelable(true)
                .show(manager)
        }
    }

    override suspend fun confirmExitMicPk(manager: FragmentManager): Boolean = exitPk(manager)

    /** Shows the gifter battle's ranking (the result dialog), empty when it could not be loaded. */
    override fun showGifterBattleRankDialog(manager: FragmentManager, rankList: Resource<List<GifterBattleRankUserInfo>>) {
        val results = (rankList as? Resource.Success)?.data ?: emptyList()
        val arguments = Bundle().apply { putParcelableArrayList("extra_results", ArrayList(results)) }
        (Router.getFragment("/pk/gifter_battle/result", arguments) as? BaseDialogFragment)?.show(manager)
    }

    override fun clear() {
        singlePk.clear()
        galdeTo.clear()
    }

    override fun getPkDecorations(): Map<GamePKType, DecorType> = gamePKManager.getDecorTypeMap()

    override fun getPkController(owner: ViewModelStoreOwner): SinglePkSource = viewModel(owner, SinglePKViewModel::class.java)

    override fun getPkGiftViewModel(owner: ViewModelStoreOwner): PkDataSource = viewModel(owner, GamePKViewModel::class.java)

    override fun getPkRankViewModel(owner: ViewModelStoreOwner): PkTeamSource = viewModel(owner, GaldeToViewModel::class.java)

    override fun getPkViewModel(owner: ViewModelStoreOwner): GiftBattleSource = viewModel(owner, GifterBattleViewModel::class.java)

    override suspend fun fetchGaldeToInfo(roomId: Long): Resource<GaldeToInfo> = galdeTo.fetch(roomId)

    /** The single PK the user looks at, as a number (0 none). */
    override fun getPkId(): Long = singlePk.currentPkId()?.toLongOrNull() ?: 0L

    private fun <T : androidx.lifecycle.ViewModel> viewModel(owner: ViewModelStoreOwner, clazz: Class<T>): T =
        ViewModelProvider(owner, PKViewModelFactory())[clazz]
}
