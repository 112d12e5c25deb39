/*
 * Drives the game room toolbar. Its buttons open the rules dialog, call the exit and room-info
 * callbacks passed in, and open a share dialog. It shows the online member count and the room id.
 * It also builds an invite deeplink and asks the share view model for a share link. The two fields
 * deeplink and shareLink are written in refreshRoomInfo and read by the share click, so sharing
 * does nothing until a deeplink exists. onCreate binds listeners, then attaches observers, then
 * loads the initial room info.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import auth.AuthSource
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.message.data.RoomShareMessageType
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.share.data.ShareLinkSource
import app.contract.UserProfileSource
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory as lazyFact
import app.lyric.databinding.EldeViaToolbarBinding
import app.view.ResourceUtils
import app.share.ShareImages

class TopBarComp(lifecycleOwner: LifecycleOwner, private val binding: EldeViaToolbarBinding, private val exitRoom: () -> Unit, private val showRoomInfo: () -> Unit) : ViewComponent(lifecycleOwner) {
    /**
     * Declared as UserProfileSource? but used only when it is a RoomMemberViewModel; any other
     * value leaves the count at 0 and attaches no count observer.
     */
    val memberViewModel by lazyFact<UserProfileSource?> { RoomModule.getSeatViewModel(viewModelStoreOwner) }
    private val shareViewModel by lazyFact<AuthSource?> { ShareModule.getShareViewModel(viewModelStoreOwner) }
    // Shared with the hosting activity when there is one, otherwise scoped to the component's own owner
    private val eldeViaViewModel by createViewModelLazy(EldeViaViewModel::class, { (requireActivity() ?: viewModelStoreOwner).viewModelStore }, { EldeViaViewModelFactory() })
    /**
     * Set only by refreshRoomInfo, and only when the self user info and an activity are both
     * available.
     */
    private var deeplink: String? = null
    /**
     * Filled asynchronously when the share-link request succeeds, so it can still be null when the
     * share dialog opens; a null link is then passed to the dialog.
     */
    private var shareLink: String? = null
    private val shareImageUrl: String = ShareImages.gameEldeViaPath

    private fun bindClickListeners() {
        binding.ruleButton.setOnClickListener(::onRuleClick)
        binding.exitButton.setOnClickListener(::onExitClick)
        // The online icon and the online count text both lead to the same room-info callback.
        binding.onlineIcon.setOnClickListener(::onShowRoomInfoClick)
        binding.onlineCount.setOnClickListener(::onShowRoomInfoButtonClick)
        binding.shareButton.setOnClickListener(::onShareClick)
    }

    private fun onRuleClick(v: View) {
        // Does nothing without an activity or when the router returns something other than a
        // BaseDialogFragment.
        requireActivity()?.let { activity ->
            (Router.getFragment("/eldevia_rule") as? BaseDialogFragment)?.show(activity.supportFragmentManager)
        }
    }

    private fun onExitClick(v: View) {
        exitRoom()
    }

    private fun onShowRoomInfoClick(v: View) {
        showRoomInfo()
    }

    private fun onShowRoomInfoButtonClick(v: View) {
        showRoomInfo()
    }

    private fun onShareClick(view: View) {
        // Without a deeplink the click is ignored, even if a share link is already present.
        deeplink?.let { showShareDialog(shareLink, shareImageUrl, it) }
    }

    private fun initRoomInfo() {
        val memberViewModel = memberViewModel as? RoomMemberViewModel
        // Shows the current count at once, or 0 when none is available, before the LiveData
        // observer delivers updates.
        setMemberCount(memberViewModel?.getMemberCount() ?: 0L)
        refreshRoomInfo()
    }

    private fun observeViewModels() {
        (memberViewModel as? RoomMemberViewModel)?.getMemberCountData()?.observe(viewLifecycleOwner) { count ->
            setMemberCount(count)
        }
        eldeViaViewModel.getGameStatusLiveData().observe(viewLifecycleOwner) {
            // Only START_GAME shows the share button; no status handled here hides it again.
            if (it == EldeViaGameStatus.START_GAME) {
                binding.shareButton.show()
            }
        }
    }

    private fun showShareDialog(link: String?, imageUrl: String, deeplink: String) {
        (Router.getFragment("/share/share_to_friends") as? BaseDialogFragment)?.let {
            // The dialog receives everything through its arguments bundle. The source here is
            // EldeViaShare, while the share-link request in refreshRoomInfo uses GameRoomShare.
            it.arguments = Bundle().apply {
                putString("extra_share_image_url", imageUrl)
                putString("extra_share_deeplink", deeplink)
                putString("extra_share_link", link)
                putString("extra_share_text", ResourceUtils.getString(R.string.common_share_room_msg_channel_desc))
                putString("extra_share_source", ShareLinkSource.EldeViaShare.source)
                putInt("extra_share_room_type", RoomShareMessageType.EldeVia.type)
            }
            // Uses the component's fragmentManager, whereas the rules dialog uses the activity's
            // supportFragmentManager.
            it.show(fragmentManager)
        }
    }

    fun setMemberCount(count: Long) {
        binding.onlineCount.text = count.toString()
    }

    /**
     * Public and repeatable. Each call rewrites the room id text, rebuilds the deeplink and
     * observes a new share-link request.
     */
    fun refreshRoomInfo() {
        val roomId = RoomModule.getOwnerUid()
        // A null owner uid is formatted as an empty string into the short-id text.
        binding.roomId.text = ResourceUtils.getString(R.string.common_short_id, roomId?.toString() ?: "")
        ProfileModule.getSelfUserInfo()?.let {
            val shortId = it.shortId
            // The return exits refreshRoomInfo itself, because let is inline, so without an
            // activity the deeplink and share link stay unchanged.
            val activity = requireActivity() ?: return
            // For example, roomId 12 and shortId 34 append room_id=12 and inviter_sid=34 to the
            // router's room URL; the string templates turn a null value into the text null.
            deeplink = Uri.parse(Router.getUrl("/room")).buildUpon()
                .appendQueryParameter("room_id", "${roomId}")
                .appendQueryParameter("inviter_sid", "${shortId}")
                .build().toString()
            // deeplink was assigned on the line above, so the !! cannot fail here.
            shareViewModel?.loginThirdParty(activity, deeplink!!, ShareLinkSource.GameRoomShare.source)
                ?.observe(viewLifecycleOwner) {
                    // Only a Success result updates shareLink; any other result keeps the previous
                    // value.
                    if (it is Resource.Success<String>) {
                        shareLink = it.data
                    }
                }
        }
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeViewModels()
        // Runs after observeViewModels, so the initial count set here is later replaced by
        // LiveData updates.
        initRoomInfo()
    }
}
