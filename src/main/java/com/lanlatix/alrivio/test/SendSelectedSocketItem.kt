/*
 * Sends the socket debug item selected in SocketDebugActivity, or shows a toast when none is
 * selected.
 */
package com.lanlatix.alrivio.test

import app.toast2.Toaster

suspend fun sendSelectedSocketItem() {
    //当前选中的 socket 数据
    val item = socketDebugManager.currentItem
    if (item == null) {
        Toaster.toastText("请选择需要发送的数据")
        return
    }
    Toaster.toastResult(socketDebugManager.request(item))
}
