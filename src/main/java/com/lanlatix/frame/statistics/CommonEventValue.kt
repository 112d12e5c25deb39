/*
 * Holds shared parameter values, each enum sending the lowercase string of its EventAction value.
 */
package com.lanlatix.frame.statistics

/** Values that events of every feature share. */
object CommonEventValue {
    enum class Action(override val value: String) : EventAction {
        /**
         * Sends an empty string as the value rather than leaving the parameter out.
         */
        EMPTY(""),
        SHOW("show"),
        BTN_CLICK("btn_click"),
        ROOM_CLICK("room_click"),
        CLOSE("close"),
        AUTH("auth"),
        ENTER_ROOM("enter_room"),
    }

    enum class Result(override val value: String) : EventAction {
        EMPTY(""),
        SUCCESS("success"),
        FAILED("failed"),
        CANCEL("cancel"),
    }

    enum class Bool(override val value: String) : EventAction {
        TRUE("true"),
        FALSE("false"),
    }

    enum class Switch(override val value: String) : EventAction {
        OPEN("open"),
        CLOSE("close"),
    }

    /**
     * The same strings as Switch.CLOSE and Result.CANCEL can appear, so the parameter key tells
     * them apart.
     */
    enum class DialogButton(override val value: String) : EventAction {
        OK("ok"),
        CANCEL("cancel"),
    }
}
