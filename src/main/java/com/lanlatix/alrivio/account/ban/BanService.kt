/*
 * Declares the setup call and two ban-tip dialogs that BanManager implements.
 */
package com.lanlatix.alrivio.account.ban

interface BanService {

    fun init()

    fun showFunctionBlockTip(uid: String?, seconds: Long?)

    fun showBannerAccountTip(tipContent: String?)
}
