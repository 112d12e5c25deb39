/*
 * Wires the room's share button to the share module. observeViewModel requests a share link for a
 * room deeplink, built from the room id and the user's short id as inviter, and caches it in
 * shareLink. A click, debounced to 500 ms, shares straight to the channel the button currently
 * shows, fetching a link first if none is cached. When the button shows no channel, the click
 * opens the generic share dialog instead. shareCallback closes the loading dialog on each outcome
 * and shows a toast on success or when the share app is missing.
 */
package com.lanlatix.alrivio.room.share

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import auth.AuthSource
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import app.view.ResourceUtils
import app.toast2.Toaster

class RoomShareComp(
    lifecycleOwner: LifecycleOwner,
    private val shareBtn: RoomShareImageView
) : BaseRoomComp(lifecycleOwner) {

    /**
     * 分享按钮是否启动
     */
    private val shareEnabled: Boolean = true

    private var lastClickTime = 0L
    /**
     * Nullable, so every use goes through a safe call and is skipped when no view model is
     * available.
     */
    private val shareViewModel: AuthSource? by lazyFactory { ShareModule.instance.getShareViewModel(getViewModelStoreOwner()) }

    /**
     * Filled asynchronously by observeViewModel and null until its first Success. doShare requests
     * a fresh link while it is null or empty.
     */
    private var shareLink: String? = null

    /**
     * Returns the constant shareEnabled, so it yields true.
     */
    fun needCreate(): Boolean {
        return shareEnabled
    }

    override fun onCreate() {
        super.onCreate()
        shareBtn.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // Clicks under 500 ms after the last accepted click are dropped. For example, clicks
            // at 1000 and 1300 ms share once, and a third at 1600 ms shares again because 1600 -
            // 1000 = 600.
            if (nowTime - lastClickTime < 500) return@setOnClickListener
            lastClickTime = nowTime
            doShare()
        }
    }

    override fun observeViewModel() {
        // No link is requested when there is no room, the user info has no short id, or there is
        // no activity.
        val roomInfo = wpRoomService().roomSession.getRoomDetail() ?: return
        val shortId = ProfileModule.instance.getSelfUserInfo()?.shortId ?: return
        val activity = getActivity() ?: return
        // For room 42 and short id 7, this gives the /room url with room_id=42 and inviter_sid=7
        // appended.
        val deeplink = Uri.parse(Router.buildUrl("/room")).buildUpon()
            .appendQueryParameter("room_id", roomInfo.roomId.toString())
            .appendQueryParameter("inviter_sid", shortId.toString()).build()
            .toString()
        shareViewModel?.loginThirdParty(activity, deeplink, ShareLinkSource.RoomShare.source)?.observe(getLifecycleOwner()) {
            if (it is Resource.Success) {
                shareLink = it.value
            }
        }
    }

    private fun doShare() {
        val activity = getActivity() ?: return
        val roomInfo = wpRoomService().roomSession.getRoomDetail() ?: return
        // The room cover is passed on as the share image url.
        val shareImageUrl = roomInfo.roomCover
        val shareChannel = shareBtn.currentChannel
        val shortId = ProfileModule.instance.getSelfUserInfo()?.shortId ?: return
        val host = Uri.parse(Router.buildUrl("/room"))
        val deeplink = host.buildUpon()
            .appendQueryParameter("room_id", roomInfo.roomId.toString())
            .appendQueryParameter("inviter_sid", shortId.toString()).build()
            .toString()
        val link = shareLink
        // A non-null channel means the button is showing the FB or WhatsApp image; null means the
        // default icon, which leads to the dialog.
        if (shareChannel != null) {
            (activity as? BaseActivity)?.showLoadingDialog()
            // No cached link yet, so one is requested and the share goes out when a Success
            // arrives.
            if (link.isNullOrEmpty()) {
                shareViewModel?.loginThirdParty(activity, deeplink, ShareLinkSource.RoomShare.source)?.observe(getLifecycleOwner()) {
                    (activity as? BaseActivity)?.dismissLoadingDialog()
                    if (it is Resource.Success) {
                        shareToChannel(shareChannel, activity, it.value, shareImageUrl)
                    } else {
                        (activity as? BaseActivity)?.dismissLoadingDialog()
                    }
                }
            } else {
                shareToChannel(shareChannel, activity, link, shareImageUrl)
            }
        } else {
            // The dialog gets the cached link, which may be null, together with the deeplink and
            // share source.
            showShareDialog(link, shareImageUrl, deeplink)
        }
    }

    /**
     * FB receives the link through shareImageToChannel. WhatsApp receives the image url plus the
     * share description and the link on a new line. Any other channel does nothing.
     */
    private fun shareToChannel(channel: ShareChannel, activity: FragmentActivity, shareLink: String, shareImageUrl: String) {
        when (channel) {
            ShareChannel.FB -> {
                shareManager().shareImageToChannel(activity, channel, shareLink, shareCallback)
            }

            ShareChannel.WHATSAPP -> {
                (activity as? BaseActivity)?.showLoadingDialog()
                shareManager().shareLinkToChannel(
                    activity,
                    channel,
                    shareImageUrl,
                    ResourceUtils.getString(R.string.room_share_desc) + "\n" + shareLink,
                    shareCallback
                )
            }

            else -> {

            }
        }
    }

    /**
     * Each callback dismisses the loading dialog shown before sharing.
     */
    private val shareCallback = object : ShareCallback {
        override fun onFailure(channel: ShareChannel, code: Int, message: String?) {
            (getActivity() as? BaseActivity)?.dismissLoadingDialog()
            // Failure codes other than 1 only close the dialog, with no toast.
            when (code) {
                // share app not installed
                1 -> {
                    Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no_install, ShareModule.instance.getChannelName(channel)))
                }
            }
        }

        override fun onCancel() {
            (getActivity() as? BaseActivity)?.dismissLoadingDialog()
        }

        override fun onSuccess(channel: ShareChannel) {
            (getActivity() as? BaseActivity)?.dismissLoadingDialog()
            // Calls LevelModule.showLevelUp before the thank-you toast.
            LevelModule.instance.showLevelUp()
            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_thanks_share))
        }
    }

    private fun showShareDialog(shareLink: String?, shareImageUrl: String, deeplink: String) {
        // Returns without showing anything when the router yields null for this path.
        val dialog = Router.createFragment("/share/share_to_friends") as BaseDialogFragment? ?: return
        val bundle = Bundle().apply {
            putString("extra_share_image_url", shareImageUrl)
            putString("extra_share_deeplink", deeplink)
            putString("extra_share_link", shareLink)
            putString("extra_share_text", ResourceUtils.getString(R.string.room_share_desc))
            putString("extra_share_source", ShareLinkSource.RoomShare.source)
        }
        dialog.arguments = bundle
        dialog.show(getFragmentManager())
    }

}
