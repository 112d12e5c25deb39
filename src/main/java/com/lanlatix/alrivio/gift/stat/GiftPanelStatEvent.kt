/*
 * Reports "gift_click" statistics for the gift panel. Three companion helpers each create an event
 * with one Action, fill either the tab or the banner param, and call report. The Tab enum converts
 * a GiftPageType into the string value sent to statistics.
 */
package com.lanlatix.alrivio.gift.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.alrivio.module.gift.data.GiftPageType

class GiftPanelStatEvent(override val action: EventAction) : StatisticsEvent("gift_click") {
    enum class Tab(override val value: String, val desc: String) : EventAction {
        NORMAL("normal", "一般礼物Tab"),
        ACTIVITY("activity", "活动礼物Tab"),
        VIP("vip", "VIP礼物Tab"),
        CUSTOMIZE("custom", "定制礼物Tab"),
        FLAG("flag", "国旗礼物Tab"),
        EXCLUSIVE("exclusive", "专属礼物Tab"),
        LUCKY("lucky", "幸运礼物Tab");

        companion object {
            @JvmStatic
            fun getTabBy(type: GiftPageType): Tab {
                return when (type) {
                    GiftPageType.ACTIVITY -> ACTIVITY
                    GiftPageType.VIP -> VIP
                    GiftPageType.EXCLUSIVE -> EXCLUSIVE
                    GiftPageType.CUSTOMIZE -> CUSTOMIZE
                    GiftPageType.FLAG -> FLAG
                    GiftPageType.LUCKY -> LUCKY
                    else -> NORMAL
                }
            }
        }
    }

    private val tabKey = EventParam("tab")
    private val bannerKey = EventParam("banner")

    val banner get() = bannerKey
    val tab get() = tabKey

    companion object {
        /**
         * Declared in the companion and passed to the constructor as the event's action, which
         * tells apart the three click kinds.
         */
        enum class Action(override val value: String, val desc: String) : EventAction {
            GIFT_TAB_CLICK("gift_tab_click", "礼物面板Tab点击事件"),
            ACTIVITY_TAB_CLICK("activity_tab_click", "活动礼物Tab点击事件"),
            ACTIVITY_BANNER_CLICK("activity_banner_click", "活动礼物活动Banner点击事件")
        }

        /**
         * The banner id is sent in decimal form, so an id of 42 is reported as "42".
         */
        fun logActivityBannerClick(id: Long) {
            val event = GiftPanelStatEvent(Action.ACTIVITY_BANNER_CLICK)
            event.banner.setValue(id.toString())
            event.report()
        }

        /**
         * This reuses the tab param for a numeric id, so the tab field carries an id here and a
         * name from Tab in logGiftTabClick.
         */
        fun logActivityTabClick(id: Long) {
            val event = GiftPanelStatEvent(Action.ACTIVITY_TAB_CLICK)
            event.tab.setValue(id.toString())
            event.report()
        }

        /**
         * For example GiftPageType.VIP is reported as "vip", and CUSTOMIZE as "custom".
         */
        fun logGiftTabClick(tab: GiftPageType) {
            val event = GiftPanelStatEvent(Action.GIFT_TAB_CLICK)
            event.tab.setValue(Tab.getTabBy(tab).value)
            event.report()
        }
    }
}
