/*
 * Notifies a listener when the singer triggers the finish action, before the finish request is
 * sent.
 */
package com.lanlatix.alrivio.room.migrab.comp

interface EldeViaCallback {

    fun onClickSingFinish()
}
