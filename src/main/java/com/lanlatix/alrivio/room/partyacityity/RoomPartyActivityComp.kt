/*
 * Shows room party activity status and a daily "room level acceleration" dialog. load requests the
 * status for the current room, and initialize routes each successful result into the chat list as
 * a MY_ACTIVITY message. initialize also feeds decoration emissions to handleSpeedUpInfo. That
 * method shows the dialog only while the server time lies inside the speed-up window, and at most
 * once per local day per room owner. The owner-to-last-shown map is read from preferences as JSON
 * in onCreate and written back each time the dialog is recorded.
 */
package com.lanlatix.alrivio.room.partyacityity

import android.text.format.DateUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chat.message.ChatMessage
import app.chat.message.MyActivityContent
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.module.party.PartyModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import app.AppHolder
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import app.view.res2String

class RoomPartyActivityComp(
    lifecycleOwner: LifecycleOwner
) : BaseRoomComp(lifecycleOwner) {

    val partyActivityViewModel by fastLazy {
        PartyModule.getPartyActivityViewModel(scope)
    }

    private val chatMessageViewModel: ChatMessageViewModel by viewModels(
        factoryProducer = {
            ViewModelFactory()
        }
    )

    /**
     * Maps room owner uid to the epoch millis when the dialog was last shown; onCreate replaces
     * the whole map once parsing finishes.
     */
    private var showTimeMap = hashMapOf<Long, Long>()
    private val userDecorViewModel by fastLazy { ProfileModule.getFollowViewModel(scope) }
    private val enterEffectViewModel by fastLazy { EnterEffectModule.obtainEffectViewModel(scope) }

    companion object {
        val speedUpHeaderIconUrl = getOssService().getUrl("/big_img/party_activity/room_upgrade_speed_header_ic.png")
    }

    val enabled: Boolean = true

    override fun load() {
        // With no current room id, nothing is requested and no status message follows.
        val roomId = roomService().roomSession.getCurrentRoomId() ?: return
        partyActivityViewModel?.requestActivityStatus(roomId)
    }

    override fun initialize() {
        partyActivityViewModel?.activityStatusLiveData?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    chatMessageViewModel.addMessages(
                        listOf(
                            ChatMessage.factory.create(
                                MessageType.MY_ACTIVITY,
                                MyActivityContent(
                                    activityStatusInfo = it.data
                                )
                            )
                        )
                    )
                }

                else -> {}
            }
        }

        enterEffectViewModel?.observeDecorates()?.observe(lifecycleOwner) {
            handleSpeedUpInfo(it)
        }
    }

    private fun handleSpeedUpInfo(it: RoomGiftLevelUpSpeedUpDecor) {
        // The daily gate runs first, so later emissions on the same day return before reading
        // speed-up info.
        if (isSpeedUpShownToday()) {
            return
        }
        val speedupInfo = it.speedupInfo ?: return
        // The window is checked against the server timestamp, not the device clock. For example,
        // begin 1000, end 2000 and serverTimeTs 1500 passes, while 2500 does not. A bound of 0 or
        // below skips the dialog entirely.
        if (speedupInfo.speedupBegin > 0L && speedupInfo.speedupEnd > 0L &&
            it.serverTimeTs in speedupInfo.speedupBegin..speedupInfo.speedupEnd
        ) {
            val speedTimes = speedupInfo.speedupTimes
            // A multiplier of zero or less shows nothing and is not recorded, so a later valid
            // emission that day can still show.
            if (speedTimes <= 0) {
                return
            }
            // Recording happens before the dialog is built, so further emissions today hit the
            // gate in isSpeedUpShownToday.
            recordSpeedUpShown()
            CommonDialog.CommonDialogBuilder()
                .headerImage(speedUpHeaderIconUrl)
                .title(R.string.room_level_acceleration.res2String())
                .titleColor(com.lanlatix.alrivio.R.color.color_FFFF8811)
                .content(R.string.room_level_acceleration_desc.res2String(speedTimes))
                .cancelable(false)
                .build().show(getFragmentManager())
        }
    }

    /**
     * Returns false when there is no owner uid or no record for that owner. Otherwise it asks
     * whether the stored millis fall on today in the device's local time zone.
     */
    fun isSpeedUpShownToday(): Boolean {
        val ownerId = RoomModule.getOwnerUid() ?: return false
        val showTime = showTimeMap[ownerId] ?: return false
        val datesAreOnTheSameDay = DateUtils.isToday(showTime)
        return datesAreOnTheSameDay
    }

    fun recordSpeedUpShown() {
        val ownerId = RoomModule.getOwnerUid() ?: return
        showTimeMap[ownerId] = System.currentTimeMillis()
        // The whole map is persisted on each record. A null serialization is stored as an empty
        // string.
        RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap = showTimeMap.toJson2() ?: ""
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleOwner.lifecycleScope.launch(Dispatcher.io()) {
            val showTimeMapStr = RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap
            val map = try {
                val type = object : TypeToken<java.util.HashMap<Long, Long>>() {}.type
                // An empty stored string makes Gson return null rather than throw, which the
                // fallback below turns into an empty map.
                getGson().fromJson<java.util.HashMap<Long, Long>>(showTimeMapStr, type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            showTimeMap = map ?: hashMapOf()
        }
    }
}
