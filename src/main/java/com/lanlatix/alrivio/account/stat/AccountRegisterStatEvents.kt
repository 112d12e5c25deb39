package com.lanlatix.alrivio.account.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** Registration, gender step: the page shown and the next button with the chosen gender. */
class AccountGenderSelectStatEvent(override val action: EventAction) : StatisticsEvent("account_gender_select") {
    val page = EventParam("page")
    val btn = EventParam("btn")
    val type = EventParam("type")

    enum class Page(override val value: String) : EventAction { GENDER_SELECT("gender_select") }

    enum class Btn(override val value: String) : EventAction { NEXT("next") }

    enum class Type(override val value: String) : EventAction {
        MALE("male"),
        FEMALE("female"),
    }
}

/** Registration, birthday step: the page shown and the next button. */
class AccountBirthdaySelectStatEvent(override val action: EventAction) : StatisticsEvent("account_birthday_select") {
    val page = EventParam("page")
    val btn = EventParam("btn")

    enum class Page(override val value: String) : EventAction { BIRTHDAY_SELECT("birthday_select") }

    enum class Btn(override val value: String) : EventAction { NEXT("next") }
}

/** Registration, last step (users to follow): the page shown and its close and finish buttons. */
class AccountFriendRecommendStatEvent(override val action: EventAction) : StatisticsEvent("account_friend_recommend") {
    val pageKey = EventParam("page")
    val btnKey = EventParam("btn")

    enum class Page(override val value: String) : EventAction { FRIEND_RECOMMEND("friend_recommend") }

    enum class Btn(override val value: String) : EventAction {
        CLOSE("close"),
        FINISH("finish"),
    }
}
