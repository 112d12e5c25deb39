/*
 * Handles room-entry decoration items for the guess-game room, whether they arrive live from the
 * observed repository or are read from its current list on load; both paths go through
 * handleCarEnter. An item is dropped unless its roomId equals the owner uid from RoomModule. Each
 * accepted item always adds an enter-notification chat message, and it also plays a banner-only
 * effect on the layer view when the user's VIP level has non-empty config text. onNewIntent stops
 * and resets that view.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.chat.message.ChatMessage
import app.chat.message.EnterNotificationContent
import roomenter.DecorateItem
import app.decorate.repo.DecorateRepository
import careffect.CarEnterEffect as EffectData
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import room.member.MemberInfoProvider

class GuessGameRoomCarComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
    val bannerMarginTop: () -> Int,
) : BaseRoomComp(lifecycleOwner), MemberInfoProvider {

    /**
     * Created on first use and bound to the car effect layer id; both onNewIntent and the banner
     * path use this one instance.
     */
    private val carEffectView: IDynamicView<EffectView> by lazy {
        CarEffectView(dynamicLayers, R.id.id_chat_room_car_effect_view)
    }
    /**
     * Nullable: when the module supplies no repository, observeViewModel and load both do nothing.
     */
    private val enterEffectViewModel: DecorateRepository? by lazy {
        EnterEffectModule.obtainEffectViewModel(viewModelStoreOwner)
    }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { ViewModelFactory() }

    /**
     * The null-safe call skips the stop/reset when getView returns null; otherwise the view is
     * stopped and then reset.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        carEffectView.getView()?.let {
            it.stop()
            it.reset()
        }
    }

    override fun observeViewModel() {
        // Live items pass the same owner check as the items read in load.
        enterEffectViewModel?.observeItems()?.observe(lifecycleOwner) { enterNotification ->
            handleCarEnter(enterNotification)
        }
    }

    override fun load() {
        // Processes the items already held by the repository when the component loads.
        val items = enterEffectViewModel?.getItems()
        items?.forEach { enterNotification ->
            handleCarEnter(enterNotification)
        }
    }

    /**
     * Copies the item's user fields into one ENTER_NOTIFICATION message and appends it to the chat
     * list.
     */
    private fun sendEnterNotification(notify: DecorateItem) {
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.factory.create(
                    MessageType.ENTER_NOTIFICATION,
                    EnterNotificationContent(
                        notify.userLevel,
                        notify.userNick,
                        notify.userImgUrl,
                        notify.avatarDynamicUrl,
                        notify.uid,
                        notify.userVipLevel,
                        notify.showNewTag,
                        notify.highPotential,
                        notify.currencySeller,
                    )
                )
            )
        )
    }

    private fun handleCarEnter(notify: DecorateItem) {
        // Without a known owner uid, nothing is posted or shown.
        val ownerUid = RoomModule.getOwnerUid() ?: return
        // Example: owner uid 1001 with item roomId 1001 proceeds; an item with roomId 1002 is
        // ignored.
        if (ownerUid != notify.roomId) {
            return
        }
        showNoCarEnterEffect(notify)
    }

    private fun showNoCarEnterEffect(notify: DecorateItem) {
        // This is null when no level config exists for the VIP level, which suppresses the banner
        // but not the chat message.
        val vipText = LevelModule.getLevelConfig(notify.userVipLevel.toInt())?.text
        sendEnterNotification(notify)
        if (!vipText.isNullOrEmpty()) {
            // With playGif false and an empty gif url and gift name, only the Normal banner plays;
            // the top margin is read from the lambda at play time.
            carEffectView.withView {
                it.play(
                    EffectData(
                        playGifUrl = "",
                        notify = notify,
                        giftName = "",
                        showBanner = true,
                        bannerTopMargin = bannerMarginTop(),
                        playGif = false,
                        type = CarBannerType.Normal
                    )
                )
            }
        }
    }
}
