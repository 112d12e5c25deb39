/*
 * Drives the anchor-centre entry in a room. It asks the anchor view model for the user's anchor
 * type, decides from that whether the entry is shown, and on click opens either the agency
 * activation page or the anchor centre as a full-screen web page. For trade-union managers,
 * visibility and the click target depend on a follow-up agency status request, kept in three flags
 * that onCenterClick reads. For an anchor who owns the current room, it also fetches a guide tip,
 * which drives the dot and a popup, and quick-chat users, which observeViewModel shows in a dialog
 * at most once per day.
 */
package com.lanlatix.alrivio.room.anchor

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.lifecycle.LifecycleOwner
import app.room.binding.AnchorCenterBinding
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.error.CommonFunctionNoOpenError
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import popup.PopupBuilder2
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import room.member.MemberInfoProvider
import anchor.api.AnchorViewModel2 as AnchorViewModel

class AnchorComp(lifecycleOwner: LifecycleOwner, val binding: AnchorCenterBinding) : BaseRoomComp(lifecycleOwner), MemberInfoProvider {
    override fun isImmediate(): Boolean = true

    /**
     * Created lazily for viewModelStoreOwner and nullable. Every use goes through ?., so when it
     * is null nothing is requested and the entry keeps the visibility its layout gives it.
     */
    private val anchorViewModel: AnchorViewModel? by createLazy { AnchorModule.createAnchorViewModel(viewModelStoreOwner) }

    /**
     * Becomes true once the agency status has a usable answer: a success, or a failure other than
     * CommonFunctionNoOpenError. onCenterClick offers activation only when this and
     * tradeUnionManager are true and agencyActivated is false.
     */
    private var agencyStatusLoaded: Boolean = false
    private var agencyActivated: Boolean = false
    private var tradeUnionManager: Boolean = false

    /**
     * The click handler and the dot binding are set before load, so the dot can react to the posts
     * to anchorDot made in getAnchorCenterGuideInfo and onCenterClick.
     */
    override fun prepare() {
        binding.centerView.setOnClickListener {
            onCenterClick(it)
        }
        binding.dotView.bind(lifecycleOwner, anchorDot)
    }

    override fun load() {
        // The manager check comes first, so a user who is both a trade-union manager and an anchor
        // follows the agency path and gets no guide tip or quick-chat dialog. Any resource that is
        // not a success hides the entry.
        anchorViewModel?.getAnchorType(false, 3)?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    tradeUnionManager = it.data.isTradeUnionManager()
                    if (tradeUnionManager) {
                        checkAgencyActiveStatus()
                    } else if (it.data.isAnchor()) {
                        binding.root.isVisible = true
                        // With no room detail the entry stays visible, but the owner-only requests
                        // are skipped.
                        val currentRoom = wpRoomService().roomSession.getRoomDetail() ?: return@observe
                        if (currentRoom.ownerUid == ProfileModule.instance.getSelfUserId()) {
                            getAnchorCenterGuideInfo()
                            // The result arrives through getQuickChatUsersSource, which
                            // observeViewModel watches, not through a return value here.
                            anchorViewModel?.getQuickChatUsers()
                        }
                    } else {
                        binding.root.isVisible = false
                    }
                }
                else -> {
                    binding.root.isVisible = false
                }
            }
        }
    }

    override fun observeViewModel() {
        anchorViewModel?.getQuickChatUsersSource()?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    if (it.data.isNullOrEmpty()) {
                        return@observe
                    }
                    // Limits the dialog to one showing per calendar day. For example, if it was
                    // last shown at 09:00 today, isToday is true and any new list is ignored until
                    // the next day.
                    if (DateUtils.isToday(RoomAnchorCenterLocalService.quickChatDialogShowTime)) {
                        return@observe
                    }
                    val activity = activity ?: return@observe
                    // The time is saved before the route is resolved, so the day counts as used
                    // even if Router.create yields no dialog.
                    RoomAnchorCenterLocalService.quickChatDialogShowTime = System.currentTimeMillis()
                    (Router.create("/anchor_quick_chat") as BaseDialogFragment?)?.apply {
                        arguments = Bundle().apply {
                            putParcelableArrayList("extra_user_info_list", it.data)
                        }
                    }?.show(activity.supportFragmentManager)
                }

                else -> {}
            }
        }
    }

    /**
     * A success records whether the agency is activated and shows the entry. A
     * CommonFunctionNoOpenError still shows the entry but leaves agencyStatusLoaded false, so a
     * click goes to the anchor centre. Any other failure hides the entry, and other resource
     * states change nothing.
     */
    private fun checkAgencyActiveStatus() {
        anchorViewModel?.getAgencyActiveStatus()?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    agencyStatusLoaded = true
                    agencyActivated = it.data == AgencyActiveStatus.Activated
                    binding.root.isVisible = true
                }
                is Resource.Failure -> {
                    if (it.error is CommonFunctionNoOpenError) {
                        agencyStatusLoaded = false
                        binding.root.isVisible = true
                    } else {
                        agencyStatusLoaded = true
                        binding.root.isVisible = false
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun getAnchorCenterGuideInfo() {
        anchorViewModel?.getAnchorCenterGuideInfo(FromScene.IN_ROOM)?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // The dot is shown only when there is guide text, and showGuideTip does
                    // nothing for an empty string.
                    anchorDot.post(DotVisibilityEvent(it.data.isNotEmpty()))
                    showGuideTip(it.data)
                }

                else -> {}
            }
        }
    }

    private fun showGuideTip(guideInfo: String) {
        if (guideInfo.isEmpty()) {
            return
        }
        val activity = activity ?: return
        // Deferred with post, so the popup is built in a later main-thread pass, outside the
        // observer callback, and anchored to centerView. It uses the activity captured above.
        binding.root.post {
            val guideTv = TextView(activity)
            guideTv.setLineSpacing(ScreenUtils.dpToPx(4f).toFloat(), 1f)
            guideTv.setPadding(ScreenUtils.dpToPx(8f))
            guideTv.text = guideInfo
            guideTv.setTextColor(ResourceUtils.getColor(R.color.white))
            // Centred under the entry (alignment 1), with an arrow pointing at it.
            PopupBuilder2.create(activity, ScreenUtils.dpToPx(200f))
                .setCornerRadius(ScreenUtils.dpToPx(20f))
                .setAlignment(1)
                .setShowArrow(true)
                .setArrowSize(ScreenUtils.dpToPx(30f), ScreenUtils.dpToPx(5f))
                .setContentView(guideTv)
                .setOutsideTouchable(false)
                .setFocusable(true)
                .setBackgroundColor(ResourceUtils.getColor(R.color.color_FF1F93FF))
                .setBorderColor(ResourceUtils.getColor(R.color.transparent))
                .setElevation(0)
                .setAnimationStyle(3)
                .show(binding.centerView)
        }
    }

    private fun onCenterClick(view: View) {
        val activity = activity ?: return
        // Activation is offered only when all three flags agree. For example, a manager whose
        // status request failed with CommonFunctionNoOpenError has agencyStatusLoaded false and
        // goes to the anchor centre instead.
        if (agencyStatusLoaded && tradeUnionManager && !agencyActivated) {
            // 激活工会
            Router.build(activity, "/web/full_screen")
                .withString("extra_url", WebUrlConfig.agencyActiveUrl)
                .navigate()
        } else {
            // 进入主持中心
            anchorDot.post(DotVisibilityEvent(false))
            Router.build(activity, "/web/full_screen")
                .withString("extra_url", WebUrlConfig.anchorCenterUrl)
                .navigate()
        }
    }
}
