/*
 * When an online-reminder float removes itself, this logs it and, inside the manager's coroutine
 * scope, clears the showing flag before asking for the next reminder.
 */
package com.lanlatix.alrivio.couple.manager

import app.log.Logger
import kotlinx.coroutines.launch

/**
 * Desc CP上线提醒浮窗移除后，展示下一条上线提醒
 */
internal class CoupleOnlineFloatRemovedCallback(private val manager: CoupleManager) : Function0<Unit> {
    override fun invoke() {
        Logger.info("tag_couple", "onSelfRemovedCallback")
        manager.launch {
            manager.setCoupleOnlineNoticeShowing(false)
            manager.invokeShowNextCoupleOnlineNotice()
        }
    }
}
