/*
 * Plays rocket reward video effects in a room and follows each one with a reward or no-reward
 * dialog. There are two paths. When the rocket controller emits a reward event,
 * showRocketEffectView queues the effect file on the gift effect layer, and its completion
 * callback requests the upgrade ranking before realShowRocketRewardDialog builds the dialog. When
 * the activity is created or receives a new intent with headline info of positive level, loadData
 * requests the same ranking, plays the headline effect path and then shows the no-reward dialog.
 * Effects are muted whenever the device view model reports the mic as muted, and completion
 * callbacks first check that the component is still attached and not destroyed.
 */
package com.lanlatix.alrivio.room.game.rocket

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import effectcallback.EffectCallback
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.HeadLineInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.rocket.RocketController
import effect.VideoEffectInfo
import kotlinx.coroutines.launch
import rocket.RocketRankInfo

class RoomRocketComp(
    lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Created on first use as an anonymous IDynamicView bound to the gift effect view id inside
     * dynamicLayers; both effect paths add their entities through its withView.
     */
    private val giftEffectView: IDynamicView<DynamicGiftEffectLayout> by createLazy {
        object : IDynamicView<DynamicGiftEffectLayout>(
            dynamicLayers, R.id.id_chat_room_gift_effect_view
        ) {}
    }

    /**
     * Nullable: when GameModule returns null, every safe call below is skipped, so no reward
     * events are observed and no upgrade requests are made.
     */
    private val rocketViewModel: RocketController? by createLazy { GameModule.createGameViewModel(getViewModelOwner()) }

    /**
     * Scoped to the store from getViewModelStoreOwner; it is read here only to decide whether
     * effects play muted.
     */
    private val deviceViewModel by createViewModelLazy(
        RoomDeviceViewModel::class,
        { getViewModelStoreOwner().viewModelStore },
        { ViewModelFactory() }
    )

    /**
     * Each reward event carries a level and an effect file, which go straight to
     * showRocketEffectView.
     */
    override fun initialize() {
        rocketViewModel?.getRocketRewardEvents()?.observe(getLifecycleOwner()) {
            showRocketEffectView(it.level, it.effectFile)
        }
    }

    /**
     * Handles headline info passed under "extra_rocket_headline_info"; a null intent or a missing
     * extra does nothing.
     */
    private fun loadData(intent: Intent?) {
        if (intent != null) {
            val headLineInfo =
                intent.getParcelableExtra<HeadLineInfo>("extra_rocket_headline_info")
            if (headLineInfo != null) {
                // Levels of zero or below stop here, so RocketLevel.fromValue only receives
                // positive values on this path.
                if (headLineInfo.level <= 0) return
                rocketViewModel?.requestLevelUpgrade(RocketLevel.fromValue(headLineInfo.level))
                    ?.observe(getLifecycleOwner()) {
                        when (it) {
                            is Resource.Success -> {
                                // An empty rank list means the headline effect is not played and
                                // no dialog appears.
                                if (it.data.rankInfo.isEmpty()) return@observe
                                giftEffectView.withView { view ->
                                    val callback = object : EffectCallback {
                                        override fun onComplete() {
                                            // The effect can finish after the screen is gone, so
                                            // the dialog is skipped on a detached or destroyed
                                            // component or when no activity is available.
                                            if (isAttached() && !isDestroyed()) {
                                                val activity = getActivity() ?: return
                                                // On this path only the no-reward dialog is shown,
                                                // with the headline level as its argument, whatever
                                                // the rank data contained.
                                                val builder =
                                                    Router.createFragment("/game/rocket/user_no_reward") as BaseDialogFragment?
                                                if (builder != null) {
                                                    val extra = Bundle()
                                                    extra.putInt(
                                                        "extra_no_reward_level",
                                                        headLineInfo.level
                                                    )
                                                    builder.arguments = extra
                                                    builder.show(activity.supportFragmentManager)
                                                }
                                            }
                                        }
                                    }
                                    // The mute state is read when the entity is built, not when
                                    // playback starts.
                                    val effectMute = deviceViewModel.isMicMuted()
                                    // The headline effect is queued at HIGH priority with a 15000
                                    // ms duration, the same settings that showRocketEffectView
                                    // uses.
                                    val entity = DynamicGiftEffectLayout.EffectEntity(
                                        VideoEffectInfo(
                                            headLineInfo.effectPath, mute = effectMute,
                                            priority = DynamicGiftEffectLayout.priorityKey(
                                                GiftEffectPriority.HIGH.value
                                            ), callback = callback, duration = 15000L
                                        ), 0, 0
                                    )
                                    view.addEntity(entity)
                                }
                            }

                            is Resource.Failure -> {

                            }
                        }
                    }
            }
        }
    }

    /**
     * Fetches profiles for everyone in the ranking and fills in their names and avatars, arranges
     * the top three as a podium, and then shows the reward dialog if the current user is ranked or
     * the no-reward dialog otherwise.
     */
    private fun realShowRocketRewardDialog(rankUserInfoList: List<RocketRankInfo>, level: Int) {
        val activity = getActivity() ?: return
        // The set removes duplicate uids, so each profile is requested once.
        val userIdSet = rankUserInfoList.map { it.uid }.toSet()
        // The user's own entry is looked up before the fetch, and its rewards are what the reward
        // dialog receives.
        val rankUserInfo = rankUserInfoList.find { it.uid == ProfileModule.getSelfUserId() }
        lifecycleScope.launch {
            val infoResult = ProfileModule.fetchUserInfos(userIdSet, false, null)
            if (infoResult is Resource.Success) {
                rankUserInfoList.forEach {
                    // After a successful fetch, a uid that is missing from the result gets an
                    // empty name and avatar. After a failed fetch, the entries keep whatever they
                    // already held.
                    it.name = infoResult.data[it.uid]?.name ?: ""
                    it.avatar = infoResult.data[it.uid]?.url ?: ""
                }
            }
            // Display order: second, first, third
            val rankInfoShowingList = arrayListOf<RocketRankUserInfo>()
            // There are always three entries. For example, [A, B, C] becomes [B, A, C], while [A]
            // alone becomes [placeholder rank 2, A, placeholder rank 3].
            rankInfoShowingList.add(rankUserInfoList.getOrNull(1)?.toRocketRankUserInfo()
                ?: RocketRankUserInfo(2, 0, 0, "", ""))
            rankInfoShowingList.add(rankUserInfoList.getOrNull(0)?.toRocketRankUserInfo()
                ?: RocketRankUserInfo(1, 0, 0, "", ""))
            rankInfoShowingList.add(rankUserInfoList.getOrNull(2)?.toRocketRankUserInfo()
                ?: RocketRankUserInfo(3, 0, 0, "", ""))

            if (rankUserInfo != null) {
                val builder = Router.createFragment("/game/rocket/user_reward") as BaseDialogFragment?
                if (builder != null) {
                    val extra = Bundle()
                    extra.putInt("extra_reward_level", level)
                    extra.putParcelableArrayList(
                        "extra_reward_info", rankUserInfo.rewards
                    )
                    extra.putParcelableArrayList("extra_rank_info", rankInfoShowingList)
                    builder.arguments = extra
                    builder.show(activity.supportFragmentManager)
                }
            } else {
                val builder = Router.createFragment("/game/rocket/user_no_reward") as BaseDialogFragment?
                if (builder != null) {
                    val extra = Bundle()
                    extra.putInt("extra_no_reward_level", level)
                    extra.putParcelableArrayList(
                        "extra_rank_info", ArrayList(rankInfoShowingList)
                    )
                    builder.arguments = extra
                    builder.show(activity.supportFragmentManager)
                }
            }
        }
    }

    private fun showRocketEffectView(level: Int, file: WeFile?) {
        // If the file is null or use() yields null, the effect is not played, and so no reward
        // dialog follows.
        val filePath = file?.use() ?: return
        giftEffectView.withView { view ->
            val effectMute = deviceViewModel.isMicMuted()
            val entity = DynamicGiftEffectLayout.EffectEntity(
                VideoEffectInfo(
                    filePath, mute = effectMute,
                    priority = DynamicGiftEffectLayout.priorityKey(
                        GiftEffectPriority.HIGH.value
                    ), callback = object : EffectCallback {
                        override fun onComplete() {
                            // The upgrade ranking is requested only after the effect finishes, so
                            // the dialog appears after the animation.
                            if (isAttached() && !isDestroyed()) {
                                // 发送火箭奖励弹框
                                showRocketRewardDialog(level)
                            }
                        }
                    }, duration = 15000L
                ), 0, 0
            )
            view.addEntity(entity)
        }
    }

    private fun showRocketRewardDialog(level: Int) {
        // Each call registers a new observer on the returned data. Failures are ignored, so no
        // dialog is shown in that case.
        rocketViewModel?.requestLevelUpgrade(RocketLevel.fromValue(level))?.observe(
            getLifecycleOwner()
        ) {
            when (it) {
                is Resource.Success -> {
                    realShowRocketRewardDialog(it.data.rankInfo, level)
                }

                is Resource.Failure -> {

                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Checks the launching intent for headline info as soon as the component is created.
        loadData(getActivity()?.intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Repeats the headline check on each new intent, reading the intent from the activity.
        loadData(getActivity()?.intent)
    }

}
