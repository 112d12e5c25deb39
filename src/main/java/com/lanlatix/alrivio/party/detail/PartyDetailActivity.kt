/*
 * Shows one party activity's detail screen as a pull-to-refresh list, with edit, close and share
 * actions whose visibility depends on the loaded status. activityId is expected to be filled by
 * Router.inject in onPreCreate before onPreSetup reads it. onResume and pull-to-refresh reload the
 * detail, and each successful result rebuilds the list, caches statusInfo, starts a room-info
 * fetch and updates the buttons. The share link, room info, subscribe and close results each
 * arrive through their own LiveData observer. statusInfo, roomInfo and shareLink are the cached
 * state that the click handlers read.
 */
package com.lanlatix.alrivio.party.detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.binder.PartyEmptyBinder
import app.party.binder.PartyFooterBinder
import app.party.binder.PartyTitleBinder
import app.party.binding.PartyDetailBinding
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog.Companion.CommonDialogBuilder
import com.lanlatix.alrivio.module.message.data.RoomShareMessageType
import com.lanlatix.alrivio.module.party.data.PartyActivityStatus
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.module.party.data.PartyEditType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.alrivio.party.data.PartyTitleType
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import diff.ListItemFactory
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import party.activity2.PartySubscribeListener
import party.adapter.PartyDescAdapter
import party.adapter.PartyViewAdapter
import party.adapter.UserCardAdapter
import party.list.PartyActivityDesItem
import party.list.PartyActivityItem
import party.list.PartyEmptyItem
import party.list.PartyListErrorEmptyData as PartyListErrorEmptyItem
import party.list.PartyListItem
import party.list.PartySubscriberItem
import party.list.PartyTitleItem

class PartyDetailActivity : BaseActivity(), PartySubscribeListener {

    /**
     * Public so the router binder can write it; while it is null no detail load, deeplink or share
     * happens.
     */
    var activityId: Long? = null
    /**
     * Inflated on first access, which happens on the main thread only, so no locking is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PartyDetailBinding.inflate(layoutInflater) }
    private val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }
    private val listAdapter by fastLazy {
        MultiTypeListAdapter(
            ListItemFactory()
        )
    }
    /**
     * Mirrors the list last given to the adapter, so onSubscribedClick can find the activity row's
     * adapter index; it is replaced wholesale on each successful load.
     */
    private var items = mutableListOf<PartyListItem>()
    private val shareViewModel by fastLazy { ShareModule.getShareViewModel(this) }
    private val attrViewModel by fastLazy { RoomModule.getBannerViewModel(this) }
    private var shareDeeplink:String? = null
    private var shareLink:String? = null
    /**
     * Filled by the room-info observer; supplies the room name and cover for sharing and may still
     * be null when share is tapped.
     */
    private var roomInfo:WPRoomInfo? = null

    /**
     * basicInfo of the last successful detail load; the edit, close and share handlers return
     * early or toast while it is null.
     */
    private var statusInfo:PartyActivityStatusInfo? = null

    override fun onPreSetup() {
        // shareDeeplink is set from activityId here, so the share link is requested before the
        // first share tap.
        activityId?.let { shareDeeplink = shareDeeplinkFor(it) }
        val postDeeplink = shareDeeplink
        if (postDeeplink != null) {
            // shareViewModel is nullable, and when it is null no request is made and shareLink
            // stays null.
            val reqLiveData = shareViewModel?.loginThirdParty(this,postDeeplink,ShareLinkSource.ActivityShare.source)
            reqLiveData?.observe(this, Observer { shareLinkInfo->
                if (shareLinkInfo is Resource.Success) {
                    shareLink = shareLinkInfo.data
                }
            })
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        val liveData = partyViewModel.detail
        liveData.observe(this, Observer {
            // Stops the refresh indicator on every emission, whatever its state.
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success) {
                val result = it.data
                statusInfo = result.basicInfo
                // The fetch result comes back through the room-info observer registered below, not
                // here.
                attrViewModel?.fetchRoomInfo(statusInfo!!.relatedRoomId)
                // Row order is activity card, description, subscriber title, then either the
                // subscribers plus a footer or one empty-state row; with 3 subscribers that gives
                // 7 rows.
                val itemListNew = ArrayList<PartyListItem>()
                itemListNew.add(PartyActivityItem(result.basicInfo))
                itemListNew.add(PartyActivityDesItem(result.basicInfo.configInfo))
                itemListNew.add(PartyTitleItem(PartyTitleType.HasSub))
                if (result.listSubscribers.isNotEmpty()) {
                    itemListNew.addAll(result.listSubscribers.map { user ->
                        PartySubscriberItem(
                            user
                        )
                    })
                    itemListNew.add(PartyEmptyItem)
                } else {
                    itemListNew.add(
                        PartyListErrorEmptyItem(
                            PartyListErrorEmptyType.SubscriberEmpty
                        )
                    )
                }
                // Assigned before the adapter update so indexes found in items match the adapter's
                // rows.
                items = itemListNew
                listAdapter.updateItems(itemListNew)
               updateActionButtons()
            } else if (it is Resource.Failure) {
                Toaster.toastIfFailed(it)
            } })

            // Registered once in setup; a Success whose data is not a WPRoomInfo sets roomInfo to
            // null.
            attrViewModel?.getRoomInfoLiveData()?.observe(this, Observer {
                if (it is Resource.Success) {
                    roomInfo = it.data as? WPRoomInfo
                } else if (it is Resource.Failure) {
                    Toaster.toastIfFailed(it)
                }
            })
        }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    /**
     * The result is not returned here but delivered to the detail observer registered in
     * onPostSetup.
     */
    private fun reloadDetail() {
        val pid = activityId ?: return
        partyViewModel.loadPartyActivityDetail(pid)
    }

    private fun onRefresh() {
        reloadDetail()
    }

    /**
     * Edit icon and close area show only when the creator is the current user; share shows only
     * for Published, Running or StartButRoomOffline, and a null status hides it.
     */
    private fun updateActionButtons() {
        val info = statusInfo
        if (info != null && info.creatorUid == ProfileModule.getSelfUserId()) {
            binding.topBar.setRightDrawable(R.drawable.party_edit_ic)
            // Set on every update, replacing the previous listener, so repeated loads do not stack
            // handlers.
            binding.topBar.rightView.setOnClickListener { v ->
                onEditClick(v)
            }
            binding.closeCl.visibility = View.VISIBLE
        } else {
            binding.topBar.hideRightView()
            binding.closeCl.visibility = View.GONE
        }
        val ready = info?.activityStatus
        if (ready == null || ready !in listOf(
                PartyActivityStatus.Published.status,
                PartyActivityStatus.Running.status,
                PartyActivityStatus.StartButRoomOffline.status
            )
        ) {
            // gone分享按钮
            binding.shareCl.visibility = View.GONE
        } else {
            binding.shareCl.visibility = View.VISIBLE
        }
    }

    private fun onEditClick(v: View?) {
        val statusInfo = statusInfo
        // The edit route receives the edit type and the cached status info; when activityCanUpdate
        // is false only the edit-only-once message is shown.
        if (statusInfo != null && statusInfo.activityCanUpdate) {
            Router.build(this,"/party/edit_party")
                .withInt("extra_edit_type", PartyEditType.Edit.type)
                .withParcelable("extra_activity_status_info", this.statusInfo)
                .start()
        } else {
            Toaster.toastText(ResourceUtils.getString(R.string.party_activity_edit_only_once))
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setImmersive(this)
        setContentView(binding.root)
        // Refresh calls reloadDetail; load-more is disabled because the detail arrives as one
        // complete list.
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setEnableLoadMore(false)

        // One binder per row class built in the detail observer; PartyViewAdapter gets this
        // activity as its PartySubscribeListener, so subscribe taps on the card reach
        // onSubscribedClick.
        listAdapter.register(PartyTitleItem::class.java, PartyTitleBinder())
        listAdapter.register(PartyActivityItem::class.java, PartyViewAdapter(this))
        listAdapter.register(PartyActivityDesItem::class.java, PartyDescAdapter())
        listAdapter.register(PartySubscriberItem::class.java, UserCardAdapter())
        listAdapter.register(PartyListErrorEmptyItem::class.java, PartyEmptyBinder())
        listAdapter.register(PartyEmptyItem::class.java, PartyFooterBinder())

        binding.rvDetail.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            // Without an animator, notifyItemChanged redraws the subscribe row with no change
            // animation.
            itemAnimator = null
        }
        binding.btnShare.setOnClickListener {
            onShareClick(it)
        }
        binding.btnClose.setOnClickListener {
            onCloseClick(it)

        }
    }

    /**
     * Returns silently if the id, status info or cover is missing, or if the router yields no
     * dialog fragment.
     */
    private fun onShareClick(v: View) {
        val pid = activityId ?: return
        val info = statusInfo ?: return
        val cover = info.configInfo?.activityCover ?: return
        shareDeeplink = shareDeeplinkFor(pid)
        val frag = Router.getFragment("/share/share_to_friends") as BaseDialogFragment? ?: return
        val arg = Bundle().apply {
            putString("extra_share_image_url", cover)
            putString("extra_share_deeplink", shareDeeplink)
            // shareLink stays null until the request for it made in onPreSetup returns.
            putString("extra_share_link", shareLink)
            putString("extra_share_text", ResourceUtils.getString(R.string.party_share_desc))
            putString("extra_share_source", ShareLinkSource.ActivityShare.source)
            // Room name and cover come from roomInfo and may be null if the room fetch has not
            // finished.
            putLong("extra_share_other_room_id", info.relatedRoomId)
            putString("extra_share_other_room_name", roomInfo?.roomName)
            putString("extra_share_other_room_img", roomInfo?.roomCover)
            putInt("extra_share_room_type", RoomShareMessageType.Activity.type)
        }
        frag.arguments = arg
        frag.show(supportFragmentManager)

    }

    /**
     * For pid 42 this yields a link ending in extra_activity_id=42, the same key the router binder
     * reads back.
     */
    private fun shareDeeplinkFor(pid: Long): String =
        "exampleapp://app.example/party/party_detail?extra_activity_id=$pid"

    private fun onCloseClick(v: View) {
        // Only the confirm action closes the party; cancelling or dismissing the dialog does
        // nothing.
        CommonDialogBuilder().apply {
            message(ResourceUtils.getString(R.string.party_confirm_close_party_msg))
            onConfirm {
                onCloseConfirmClick()
            }
            cancelable(true)
        }.show(supportFragmentManager)
    }

    private fun onCloseConfirmClick() {
        val info = statusInfo ?: return
        // Every result is toasted, and the screen finishes only on Success.
        partyViewModel.closePartyActivity(info.activityId).observe(this, Observer {
            Toaster.toastResult(it)
            if (it is Resource.Success) {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows changes made on the edit screen when the user returns.
        reloadDetail()
    }

    /**
     * Updates the subscribed flag on the existing card in place and redraws only that row instead
     * of reloading; if the list is not loaded yet the index is -1 and nothing is redrawn.
     */
    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribed)
            .observe(this, Observer {
                if (it is Resource.Success) {
                    val index = items.indexOfFirst { data ->
                        data is PartyActivityItem && data.statusInfo.activityId == statusInfo.activityId
                    }
                    if (index >= 0) {
                        (items.getOrNull(index) as? PartyActivityItem)?.also { item ->
                            item.statusInfo.subscribed = subscribed
                        }
                        listAdapter.notifyItemChanged(index)
                    }
                } else if (it is Resource.Failure) {
                    Toaster.toastIfFailed(it)
                }
            })
    }
}
