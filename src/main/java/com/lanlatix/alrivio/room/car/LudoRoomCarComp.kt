/*
 * Plays car entry effects for users entering a room and posts an enter notice to the public chat.
 * load replays the items the effect ViewModel already holds. initialize observes new items and
 * also records each entrant's member and profile extra info. Each item goes through showCarBanner,
 * which picks a banner type and plays the effect unless the type is NONE. It then adds one
 * ENTER_NOTIFICATION chat message, whichever banner type was picked.
 */
package com.lanlatix.alrivio.room.car

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import careffect.CarEnterEffect
import app.chat.message.ChatMessage
import app.chat.message.EnterNotificationContent
import roomenter.DecorateItem
import com.lanlatix.frame.base.createLazy
import room.member.MemberInfoProvider

class LudoRoomCarComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
    val bannerMarginTop: () -> Int,
) : BaseRoomComp(lifecycleOwner), MemberInfoProvider {

    // 入场特效view
    val carEffectView: IDynamicView<EffectView> by createLazy {
        // Wraps the effect view with id id_chat_room_car_effect_view inside dynamicLayers.
        // withView below plays effects on it.
        object : IDynamicView<EffectView>(dynamicLayers, R.id.id_chat_room_car_effect_view) {}
    }

    // 入场特效ViewModel
    val enterEffectViewModel by createLazy {
        // This can be null, so every caller uses safe calls, and nothing happens without a
        // ViewModel.
        EnterEffectModule.obtainEffectViewModel(viewModelStoreOwner())
    }
    // 公屏消息发送ViewModel
    private val chatMessageViewModel by createViewModelLazy(ChatMessageViewModel::class, {
        (fragmentStoreOwner() ?: activityStoreOwner()!!).viewModelStore
    }, {
        ViewModelFactory()
    })

    // 成员ViewModel
    private val memberViewModel by createViewModelLazy(RoomMemberViewModel::class, {
        (fragmentStoreOwner() ?: activityStoreOwner()!!).viewModelStore
    }, {
        ViewModelFactory()
    })


    /**
     * Replayed items get a banner and a chat message, but unlike initialize they do not update
     * member or profile info.
     */
    override fun load() {
        enterEffectViewModel?.getItems()?.forEach { item ->
            handleNotify(item)
        }
    }

    override fun initialize() {
        // The observer is tied to lifecycleOwner, so updates stop when that lifecycle ends.
        enterEffectViewModel?.observeItems()?.observe(lifecycleOwner) {
            handleNotify(it)
            it.roomUserInfo?.userInfo?.let { userInfo ->
                memberViewModel.addRoomMemberInfo(userInfo)
                // Config info is applied only when user info is also present.
                it.roomUserInfo?.configInfo?.let { configInfo ->
                    ProfileModule.instance.updateExtraInfo(userInfo.uid, configInfo)
                }
            }
        }
    }

    fun sendEnterNotification(item: DecorateItem) {
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.factory.create(
                    MessageType.ENTER_NOTIFICATION,
                    EnterNotificationContent(
                        uid = item.uid,
                        userNick = item.userNick,
                        userImgUrl = item.userImgUrl,
                        userLevel = item.userLevel,
                        userVipLevel = item.userVipLevel,
                        showNewTag = item.showNewTag,
                        highPotential = item.highPotential,
                        currencySeller = item.currencySeller
                    )
                )
            )
        )

    }

    fun handleNotify(notify: DecorateItem) {
        showCarBanner(notify)
    }

    fun showCarBanner(item: DecorateItem) {
        val bannerText = item.bannerText
        // isCp is checked first, so a CP item gets the CP banner even with empty text. For
        // example, isCp false with "" gives NONE, and isCp false with non-empty text gives Normal.
        val effectType = when {
            item.isCp -> {
                CarBannerType.CP
            }
            bannerText.isEmpty() -> {
                CarBannerType.NONE
            }
            else -> {
                CarBannerType.Normal
            }
        }
        // NONE skips the effect, but the chat notice is still posted before returning.
        if (effectType == CarBannerType.NONE) {
            sendEnterNotification(item)
            return
        }
        carEffectView.withView { view ->
            val bannerTopMargin = bannerMarginTop.invoke()
            view.playEffect(
                CarEnterEffect(
                    giftName = "",
                    notify = item,
                    playGifUrl = null,
                    playGif = true,
                    bannerTopMargin = bannerTopMargin,
                    showBanner = true,
                    type = effectType
                )
            )
        }
        // Posted after the effect is requested, so each non-NONE item also produces exactly one
        // chat message.
        sendEnterNotification(item)
    }
}
