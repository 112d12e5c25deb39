/*
 * Bottom operation bar for the EldeVia game room that shows the mic icon only when both the base
 * bar asks for it and the local mute flag is off. The game status is read once in loadData and
 * again on every LiveData update. Each status maps to a mute value. handleMicMuteChanged stores
 * that value and re-applies the last requested icon visibility, so showMicIcon is always evaluated
 * against the current flag.
 */
package com.lanlatix.alrivio.room.migrab

import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.operate.RoomBottomOperateFragment
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.base.LazyFactory
import eldevia.viewmodel.EldeViaViewModel2 as EldeViaViewModel
import app.room.control.MicMuteController
import app.room.listener.SwitchListener

class EldeViaBottomOperateFragment : RoomBottomOperateFragment() {

    /**
     * Scoped to the activity when attached, otherwise to the fragment. When it is null, no status
     * is read, so micMute keeps its initial true and the icon stays hidden.
     */
    private val eldeViaViewModel: EldeViaViewModel? by LazyFactory.create { EldeViaModule.getEldeViaViewModel(activity ?: this) }
    private val deviceController: MicMuteController<SwitchListener> by lazy {
        getRoomService().deviceController
    }
    /**
     * Starts muted, so the icon is hidden until some status unmutes it.
     */
    private var micMute = true
    /**
     * Last visibility requested by the base bar, kept so a mute change can re-run showMicIcon with
     * it.
     */
    private var showMic = false

    override fun showMicIcon(show: Boolean) {
        showMic = show
        // Example: show=true with micMute=false shows the icon. show=true with micMute=true hides
        // it.
        super.showMicIcon(show && !micMute)
    }

    override fun loadData() {
        super.loadData()
        // Applies the current status right away rather than waiting for the first LiveData
        // emission.
        eldeViaViewModel?.getGameStatus()?.let { updateMicSwitchWhenStatusChanged(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        eldeViaViewModel?.getGameStatusLiveData()?.observe(viewLifecycleOwner) {
            // A null emission throws here because of the non-null assertion.
            updateMicSwitchWhenStatusChanged(it!!)
        }
    }

    /**
     * 游戏状态改变时：
     * 未开始：闭麦
     * 准备阶段、准备阶段倒计时：开麦
     * 抢麦结果、主唱演唱：台上主唱开麦，其它观众闭麦
     * 抢麦前的状态、抢麦、抢麦倒计时、演唱、演唱评分、演唱评分结果：闭麦
     */
    private fun updateMicSwitchWhenStatusChanged(gameStatus: EldeViaGameStatus) {
        when (gameStatus) {
            EldeViaGameStatus.NONE -> handleMicMuteChanged(true)
            EldeViaGameStatus.PREPARE,
            EldeViaGameStatus.PREPARE_COUNT_DOWN -> handleMicMuteChanged(false)
            EldeViaGameStatus.START_GAME,
            EldeViaGameStatus.LEADER_SING,
            EldeViaGameStatus.GRAB_MIC_COUNT_DOWN,
            EldeViaGameStatus.GRAB_MIC,
            EldeViaGameStatus.EVALUATE,
            EldeViaGameStatus.EVALUATE_RESULT -> handleMicMuteChanged(true)
            EldeViaGameStatus.SINGER_SING,
            EldeViaGameStatus.GRAB_MIC_RESULT -> {
                // Only the user whose id equals the grab settings' singerUid gets the mic unmuted.
                // Every other user stays muted.
                val isOwner = eldeViaViewModel?.getGrabSettings()?.singerUid == ProfileModule.getSelfUserId()
                handleMicMuteChanged(!isOwner)
            }
            else -> {}
        }
    }

    /**
     * Returns early only when the device controller's all-muted state and the stored flag both
     * already equal the request. Otherwise it stores the flag and refreshes the icon. It changes
     * only the icon, not the device controller.
     */
    fun handleMicMuteChanged(micMute: Boolean) {
        if (deviceController.isAllMuted() == micMute && this.micMute == micMute) return
        this.micMute = micMute
        showMicIcon(showMic)
    }

    companion object {
        private const val TAG = "EldeViaBottomOperateFragment"
    }
}
