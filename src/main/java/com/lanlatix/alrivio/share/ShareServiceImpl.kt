/*
 * Implements the share service: it reports the device's user type and referral data to the server,
 * keeps an invitation code and sends it once, supplies the share view model and opens share
 * dialogs. Invitation reporting runs in a fixed order: flags cached in ShareLocalService are
 * checked first, then checkIsInvalidDevice (which may itself report the user type), then the code
 * is stored, and it is sent only once the user is logged in. Background work runs on new coroutine
 * scopes on Dispatcher.IO that are not bound to any lifecycle. The HTTP service is created on
 * first use and shared by all requests.
 */
package com.lanlatix.alrivio.share

import android.net.Uri
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.share.IShareService
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.module.share.data.ShareUserType
import com.lanlatix.alrivio.share.datasource.local.ShareLocalService
import com.lanlatix.alrivio.share.ui.getLanguageFontFamily
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import com.lanlatix.alrivio.share.viewmodel.ShareViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.view.ResourceUtils
import sharehttp.ShareHttpService
import app.share2.ShareBuilder
import auth.AuthSource as IShareViewModel
import statistics.gp.GpReferralEvent
import app.webconfig.WebUrlConfig

class ShareServiceImpl : IShareService {

    /**
     * Created on first access, so the network service is touched only when the first request is
     * made.
     */
    private val shareHttpServiceLazy = lazy {
        App.instance.networkService.create(ShareHttpService::class.java)
    }

    private val shareHttpService: ShareHttpService
        get() = shareHttpServiceLazy.value

    override fun getService(): IShareService {
        return this
    }

    /**
     * Flags keep any value set before an exception. For example, if the emulator check returns
     * true and a referrer call then throws, isRunningInEmulator stays true and the user type is
     * still reported.
     */
    override fun reset() {
        CoroutineScope(Dispatcher.IO).launch {
            SystemClock.elapsedRealtime()
            var isRunningInEmulator = false
            var isRunningInVirtualApk = false
            var inorganic = false
            try {
                isRunningInEmulator = App.instance.securityService.isRunningInEmulator()
                isRunningInVirtualApk = App.instance.securityService.isRunningInVirtualApk()
                val referrer = App.instance.referrerService.getReferrer()
                val referrerParams = App.instance.referrerService.getReferrerParams()
                val event = GpReferralEvent()
                event.source.set(referrerParams.source)
                event.campaign.set(referrerParams.campaign)
                event.send()
                inorganic = AttributionModule.isEnabled() //是否非自然量
            } catch (e: Exception) {
                Logger.error("tag_share", "checkIsInvalidDevice, exception:$e")
            }
            if (isRunningInEmulator || isRunningInVirtualApk || inorganic) {
                Logger.error("tag_share", "reportUserType, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$inorganic")
                // Emulator or virtual app takes precedence over AD. For example, emulator=false,
                // virtual=false and inorganic=true gives AD, while emulator=true and
                // inorganic=true gives EmulatorOrVirtual.
                val type =
                    if (isRunningInEmulator || isRunningInVirtualApk) ShareUserType.EmulatorOrVirtual else ShareUserType.AD
                // Called outside the try block, so an exception from this request is not handled
                // by the catch above.
                shareHttpService.reportUserType(type.type)
            }
        }
    }

    fun reportUserRebateInvite(invitationCode: String?) {
        CoroutineScope(Dispatcher.IO).launch {
            // Once this stored flag is true, no later call sends anything.
            if (ShareLocalService.hasReportedUserRebate) {
                Logger.error("tag_share", "hasReport")
                return@launch
            }
            if (ShareLocalService.isInvalid) {
                Logger.error("tag_share", "isInvalid")
                return@launch
            }
            // The invalid result is cached, so later calls stop at the isInvalid check. A false
            // result is not cached, so the device check runs again on the next call.
            if (checkIsInvalidDevice()) {
                //被拦截的device，缓存
                ShareLocalService.isInvalid = true
                return@launch
            }
            // Stops only when there is neither a stored code nor an argument.
            if (ShareLocalService.beInvitedCode.isEmpty() && invitationCode == null) {
                Logger.error("tag_share", "beInvitedCode null")
                return@launch
            }
            // A non-null argument wins even when it is empty. For example, an argument of "" with
            // "ABC" stored gives reportCode "", so nothing is stored or sent.
            val reportCode = invitationCode ?: ShareLocalService.beInvitedCode
            Logger.info("tag_share", "reportCode:$reportCode")
            if (reportCode.isNotEmpty()) {
                // The code is stored before the login check, so a later call with a null argument
                // can send it after the user logs in.
                ShareLocalService.beInvitedCode = reportCode
                if (!AccountModule.isLoggedIn()) {
                    return@launch
                }
                // The flag is set before the request, so a request that throws is not retried by
                // later calls.
                ShareLocalService.hasReportedUserRebate = true
                shareHttpService.reportInvitationCode(reportCode)
            }
        }
    }

    /**
     * 是否拦截设备上报
     * 1、在模拟器或者虚拟环境运行，上报模拟器用户
     * 2、非自然量，上报广告用户
     */
    private suspend fun checkIsInvalidDevice(): Boolean {
        // Any exception, including one from the report request, makes the result false, so the
        // device is treated as valid.
        try {
            val start = SystemClock.elapsedRealtime()
            val isRunningInEmulator = App.instance.securityService.isRunningInEmulator()
            val isRunningInVirtualApk = App.instance.securityService.isRunningInVirtualApk()
            val inorganic = AttributionModule.isEnabled() //是否非自然量
            Logger.info("tag_share", "checkIsInvalidDevice cost:${SystemClock.elapsedRealtime() - start}")
            if (isRunningInEmulator || isRunningInVirtualApk || inorganic) {
                Logger.error("tag_share", "checkInvalidDevice, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$inorganic")
                val type =
                    if (isRunningInEmulator || isRunningInVirtualApk) ShareUserType.EmulatorOrVirtual else ShareUserType.AD
                shareHttpService.reportUserType(type.type)
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            Logger.error("tag_share", "checkInvalidDevice, exception:$e")
            return false
        }
    }

    /**
     * ViewModelProvider returns the same ShareViewModel for the same owner, typed here as the
     * imported IShareViewModel alias.
     */
    override fun getShareViewModel(owner: ViewModelStoreOwner): IShareViewModel {
        return ViewModelProvider(owner, ShareViewModelFactory()).get(ShareViewModel::class.java)
    }

    override fun shareContent(imageUrl: String?, text: String?, deeplink: String?, source: String?, suffixText: String?) {
        // Nothing happens when there is no top activity or it is not a FragmentActivity.
        val topActivity = AppUtil.getTopActivity() as? FragmentActivity ?: return
        val build = ShareBuilder().setImageUrl(imageUrl).setText(text)
            .setSuffixText(suffixText)
            .setDeeplink(deeplink)
            .setSource(source).build()
        // If build returns null, no dialog is shown.
        build?.showDialog(topActivity.supportFragmentManager)
    }

    /**
     * The fully qualified name calls the top-level UI function and not this member, which has the
     * same name.
     */
    override fun getChannelName(channel: ShareChannel): String = com.lanlatix.alrivio.share.ui.getChannelName(channel)

    /**
     * Returns the value of getChannelIconRes for the given channel.
     */
    override fun getShareCount(channel: ShareChannel): Int = com.lanlatix.alrivio.share.ui.getChannelIconRes(channel)

    /**
     * Wraps the invite web URL and the code as query parameters on a router link to the
     * full-screen web page. Uri.Builder encodes both values.
     */
    override fun shareInvitation(activity: FragmentActivity, invitationCode: String) {
        val url = WebUrlConfig.inviteUrl
        val path = "/web/full_screen"
        val param =
            Uri.parse(Router.buildUrl(path)).buildUpon()
                .appendQueryParameter("extra_url", url)
                .appendQueryParameter("invitation_code", invitationCode)
                .toString()

        // The share text and suffix come from string resources, and the suffix is formatted with
        // the invitation code. The dialog is shown only when build returns a non-null result.
        ShareBuilder().setImageUrl(getLanguageFontFamily()).setText(ResourceUtils.getString(com.lanlatix.alrivio.share.R.string.share_user_rebate_invite))
            .setSuffixText(ResourceUtils.getString(com.lanlatix.alrivio.share.R.string.share_invite_code, invitationCode))
            .setDeeplink(param)
            .setSource(ShareLinkSource.UserInvite.source).let { it.build()?.showDialog(activity.supportFragmentManager) }
    }

}
