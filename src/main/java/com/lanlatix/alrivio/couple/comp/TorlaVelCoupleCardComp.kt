/*
 * Renders a profile's couple card by watching the activity-scoped couple result and switching the
 * card between a no-partner layout and one layout per relationship status. A Success result also
 * sets the viewer's role (proposer, receiver or outsider), then goes through updateCoupleState to
 * showHaveCpViews. showHaveCpViews fills names, avatars, frames and values, then
 * handleTorlaVelStatus picks one status handler. A Failure, or a Divorce status, goes to
 * showNoCpViews instead. The coupleUserInfo field is set before updateCoupleState runs, and click
 * handlers, ring animations and decoration lookups read it later. One-time guides and dialogs are
 * gated by flags on TorlaVelLocaleService that are cleared on first use, and gift sends trigger a
 * throttled refresh of the intimacy and blessing values.
 */
package com.lanlatix.alrivio.couple.comp

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.profile.action.ProfileDetailCallback
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.datepicker.CustomDatePicker
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.setGone
import com.lanlatix.alrivio.commonui.ext.setInvisible
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.countdown.CountDownCallback
import com.lanlatix.alrivio.couple.data.UserType
import com.lanlatix.alrivio.couple.local.TorlaVelLocaleService
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.TorlaVelViewModel
import com.lanlatix.alrivio.effect.AvatarFrameView
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import app.backpack.CoupleInfo
import couple.binding.CoupleTorlaVelBinding2 as CoupleLoveHouseBinding
import unitconvert.UnitConverter
import app.couple.style.levelIcon
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import app.toast2.Toaster
import uid.isValidUid as isNonNullUid
import java.lang.reflect.Proxy
import com.lanlatix.alrivio.R as AppR

/**
 * Binds one couple card for the profile of userId. ivTorlaVelBg lives outside the binding and is
 * only touched by showTorlaVelBg. listener supplies profile data, self checks, guides and
 * navigation back to the host screen.
 */
class TorlaVelCoupleCardComp(
    lifecycleOwner: LifecycleOwner,
    val binding: CoupleLoveHouseBinding,
    private val ivTorlaVelBg: NetworkImageView,
    private val listener: ProfileDetailCallback,
    private val userId: Long,
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the activity, so other components created from the same activity get this same
     * instance and its cpResult.
     */
    private val coupleViewModel by activityViewModels<CoupleViewModel> { CoupleViewModelFactory() }
    val torlaVelViewModel by activityViewModels<TorlaVelViewModel> { CoupleViewModelFactory() }
    /**
     * These three come from module lookups and may be null. On null, the gift refresh and avatar
     * frame lookups do nothing, while the wedding-room tap enters the room directly.
     */
    val roomAttrViewModel by lazy { RoomModule.getBannerViewModel(getViewModelStoreOwner()) }
    private val giftViewModel by lazy { GiftModule.getViewModel(getViewModelStoreOwner()) }
    private val userDecorViewModel by lazy { ProfileModule.getFollowViewModel(getViewModelStoreOwner()) }

    /**
     * Set only by the cpResult observer on Success. The role check, showHaveCpViews,
     * handleAfterMarried and showRingAnimation read it, so they must not run before the first
     * successful result has been stored.
     */
    private lateinit var coupleUserInfo: CoupleInfo

    /**
     * Cached from listener.fetchUserInfo. handleMarried reads it later for the wedding invitation
     * card; while it is still null, that card falls back to an empty name and avatar and uid 0.
     */
    private var userInfo: UserInfo? = null

    /**
     * Stays OTHER until a result with a valid proposerUid arrives. A later result without a valid
     * proposerUid keeps whatever role was resolved before.
     */
    private var userType = UserType.OTHER
    /**
     * Makes an outside viewer of a married couple send torlaVelViewModel.notifySignal at most once
     * per component.
     */
    private var needRefresh = true
    /**
     * Starts at construction time, so a gift sent within 2 seconds of creating the component
     * triggers no refresh. After that it moves only when a refresh succeeds.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    override fun onCreate() {
        super.onCreate()
        // These listeners are set once here. Status handlers later install their own listeners on
        // other views, such as the right avatar, the button and the root.
        initClickListeners()
        observeViewModel()
    }

    private fun initClickListeners() {
        // The first-layout left avatar reacts only on the viewer's own profile. handleAfterMarried
        // installs a separate listener, with its own condition, on the second-layout left avatar.
        binding.ivTorlaVelLeftAvatar.setOnClickListener {
            if (!listener.isUserSelf()) return@setOnClickListener
            listener.onFollow(userId)
        }
        // Both rank buttons open the same route and differ only in the rank_type extra. A tap is
        // ignored while no activity is attached.
        binding.ivIntimacyRank.setOnClickListener {
            val activity = getActivity()
            if (activity != null) {
                Router.build(activity, "/rank")
                    .withInt("rank_type", 4)
                    .start()
            }
        }
        binding.ivBlessingRank.setOnClickListener {
            val activity = getActivity()
            if (activity != null) {
                Router.build(activity, "/rank")
                    .withInt("rank_type", 5)
                    .start()
            }
        }
    }

    private fun observeViewModel() {
        // Loading and other Resource states are ignored here, so the card keeps its previous
        // layout until a Success or Failure arrives.
        coupleViewModel.cpResult.observe(viewLifecycleOwner()) { coupleInfoResult ->
            if (coupleInfoResult is Resource.Success) {
                val couple = coupleInfoResult.data
                // Stored before the role and layout are computed, because the role check and later
                // handlers read the field rather than the local value.
                coupleUserInfo = couple
                if (couple.proposerUid.isNonNullUid()) {
                    val type = if (couple.proposerUid == ProfileModule.getMyUid()) {
                        UserType.PROPOSAL
                    } else if (ProfileModule.getMyUid() != userId) {
                        if (ProfileModule.getMyUid() != coupleUserInfo.cpUid) UserType.OTHER else UserType.RECEIVER
                    } else {
                        UserType.RECEIVER
                    }
                    userType = type
                }
                // Any status other than Divorce counts as having a partner; the finer state comes
                // from torlaVelStatus later.
                val torlaVelType = if (coupleUserInfo.status == TorlaVelType.Divorce.status) {
                    TorlaVelType.Divorce
                } else {
                    TorlaVelType.HasCouplePartner
                }
                updateCoupleState(torlaVelType, couple)
            } else if (coupleInfoResult is Resource.Failure) {
                // A failed fetch is shown as having no partner; no error message is raised from
                // here.
                updateCoupleState(TorlaVelType.NoCouplePartner)
            }
        }

        // Uses this component as the owner, not viewLifecycleOwner, and counts only successful
        // sends. Example: after a successful refresh at t=10000 ms, a send at 11500 ms is skipped
        // and one at 12000 ms triggers getCpByUid.
        giftViewModel?.sendResult?.observe(this) {
            if (it is Resource.Success && System.currentTimeMillis() - lastUpdateTime >= 2000L) {//与上次更新间隔至少2秒
                updateIntimacyValueOrBlessingValue()
            }
        }
    }

    /**
     * coupleInfo is required only for HasCouplePartner; if it is null there, nothing changes.
     * Other TorlaVelType values are ignored.
     */
    fun updateCoupleState(torlaVelType: TorlaVelType, coupleInfo: CoupleInfo? = null) {
        when (torlaVelType) {
            TorlaVelType.NoCouplePartner,
            TorlaVelType.Divorce -> showNoCpViews()
            TorlaVelType.HasCouplePartner -> {
                if (coupleInfo != null) {
                    showHaveCpViews(coupleInfo)
                }
            }
            else -> {}
        }
    }

    /**
     * 显示已有伴侣的视图
     */
    fun showHaveCpViews(result: CoupleInfo) {
        with(binding) {
            // Everything is re-bound on each call. Values, days, frames and the status handler run
            // at once, but the avatar layout and the left name are filled only when
            // listener.fetchUserInfo delivers the user.
            clTorlaVelDayDesc.setVisible()
            clIntimacyValueBlessing.setVisible()

            tvIntimacyValue.text = result.intimacyValue.toString()
            // A null blessingValue is shown as 0.
            tvBlessingValue.text = (result.blessingValue ?: 0L).toString()
            tvTorlaVelRightName.text = result.cpName
            // Days together come from the milliseconds elapsed since coupleTime, converted by
            // TimeUtils.toDays.
            tvTorlaVelDays.text = TimeUtils.toDays(System.currentTimeMillis() - result.coupleTime).toString()

            // Reads cpUid from the coupleUserInfo field rather than from result, so a tap follows
            // whatever the last stored couple was.
            ivTorlaVelRightAvatar.setOnClickListener {
                listener.onFollow(coupleUserInfo.cpUid)
            }

            ivLevel.setImageUrl(levelIcon(result.level))

            listener.fetchUserInfo { userInfo ->
                this@TorlaVelCoupleCardComp.userInfo = userInfo
                // isMarried overrides torlaVelStatus, matching handleTorlaVelStatus. Only
                // AfterMarried switches to the second avatar layout.
                val status = if (result.isMarried) TorlaVelType.IsMarried.status else result.status
                if (status == TorlaVelType.AfterMarried.status) {
                    clMid.setInvisible()
                    clAfterMarried.setVisible()
                    // userInfo here is the callback argument; when it is null, the image is given
                    // a null URL and the name is cleared.
                    ivTorlaVelLeftAvatar1.setImageUrl(userInfo?.url)
                    ivTorlaVelRightAvatar1.setImageUrl(result.cpAvatar)
                } else {
                    clMid.setVisible()
                    clAfterMarried.setGone()
                    ivTorlaVelLeftAvatar.setImageUrl(userInfo?.url)
                    ivTorlaVelRightAvatar.setImageUrl(result.cpAvatar)
                    tvTorlaVelLeftName.text = userInfo?.name
                }
            }
            // Frame placement uses the raw result.status, not the isMarried override above. So a
            // married couple whose status is not AfterMarried gets its frames in the first layout.
            listener.fetchDecorations(userId) {
                if (result.status == TorlaVelType.AfterMarried.status) {
                    showAvatarFrame(userId, ivTorlaVelLeftAvatarFrame1, svTorlaVelLeftAvatarFrame1)
                } else {
                    showAvatarFrame(userId, ivTorlaVelLeftAvatarFrame, svTorlaVelLeftAvatarFrame)
                }
            }
            // The partner frame lookup needs coupleUserInfo to already be set, which the cpResult
            // observer ensures before calling here.
            listener.fetchDecorations(coupleUserInfo.cpUid) {
                if (result.status == TorlaVelType.AfterMarried.status) {
                    showAvatarFrame(coupleUserInfo.cpUid, ivTorlaVelRightAvatarFrame1, svTorlaVelRightAvatarFrame1)
                } else {
                    showAvatarFrame(coupleUserInfo.cpUid, ivTorlaVelRightAvatarFrame, svTorlaVelRightAvatarFrame)
                }
            }
            // Status handlers run after the shared fields, so their visibility, text and listener
            // changes win over the defaults above. The background is applied last.
            handleTorlaVelStatus(result)
            showTorlaVelBg(result)
        }
    }

    /**
     * Dispatches to the matching card state; a married couple always counts as IsMarried.
     */
    fun handleTorlaVelStatus(result: CoupleInfo) {
        val status = if (result.isMarried) TorlaVelType.IsMarried.status else result.status
        // HasCouplePartner and TimeLimit share the proposal path with the love button background.
        // A status matching none of the six branches leaves the button, tip and listeners as they
        // were last bound.
        if (status == TorlaVelType.HasCouplePartner.status || status == TorlaVelType.TimeLimit.status) {
            binding.ivBtn.setBackgroundResource(AppR.drawable.couple_love_btn)
            handleProposal(result)
        } else if (status == TorlaVelType.Proposed.status) {
            handleProposed(result)
        } else if (status == TorlaVelType.IsMarried.status) {
            handleMarried(result)
        } else if (status == TorlaVelType.Reject.status) {
            handleReject(result)
        } else if (status == TorlaVelType.Marrying.status) {
            handleMarriageInProgress(result)
        } else if (status == TorlaVelType.AfterMarried.status) {
            handleAfterMarried(result)
        }
    }

    fun handleAfterMarried(result: CoupleInfo) {
        with(binding) {
            ivBtn.setInvisible()
            ivBtn.setInvisible()

            val service = TorlaVelLocaleService
            // showDialogIsMarried is one-shot: the first participant view shows the guide and
            // clears the flag right away. Outsiders neither show nor clear it.
            if (service.showDialogIsMarried && userType != UserType.OTHER) {
                listener.showAfterMarriedGuide {}
                service.showDialogIsMarried = false
            }

            // The looping ring view is shown only when the ring resource is SVGA; otherwise it
            // keeps its current visibility.
            if (coupleUserInfo.ring?.resUrl.isSvga()) {
                svCoupleAfterMarriedRing.loops = -1
                svCoupleAfterMarriedRing.setVisible()
                svCoupleAfterMarriedRing.setUrl(coupleUserInfo.ring?.resUrl)
            }

            ivTorlaVelRightAvatar1.setOnClickListener {
                listener.onFollow(coupleUserInfo.cpUid)
            }
            ivTorlaVelLeftAvatar1.setOnClickListener {
                if (listener.isUserSelf()) return@setOnClickListener
                listener.onFollow(userId)
            }

            // The after-married card hides the tip, countdown and date editing that other states
            // may have shown. The root listener is cleared first, so only the profile owner ends
            // up with the edit tap.
            tvTorlaVelCoupleCardDesc.setInvisible()
            ivTorlaVelTipBg.setInvisible()
            countDown.setGone()
            ivUpdateTime.setGone()
            root.setOnClickListener(null)
            if (listener.isUserSelf()) {
                root.setOnClickListener {
                    listener.onEditClick()
                }
            }
        }
    }

    /**
     * 显示无伴侣的视图
     */
    fun showNoCpViews() {
        with(binding) {
            clAfterMarried.setGone()
            clTorlaVelDayDesc.setInvisible()
            clIntimacyValueBlessing.setInvisible()
            clMid.setVisible()

            listener.fetchUserInfo { userInfo ->
                this@TorlaVelCoupleCardComp.userInfo = userInfo
                ivTorlaVelLeftAvatar.setImageUrl(userInfo?.url)
                tvTorlaVelLeftName.text = userInfo?.name
            }
            // The own frame is requested at once rather than after fetchUserInfo, since it needs
            // only userId.
            showAvatarFrame(userId, binding.ivTorlaVelLeftAvatarFrame, binding.svTorlaVelLeftAvatarFrame)

            tvTorlaVelRightName.text = ResourceUtils.getString(R.string.couple_add)
            ivTorlaVelRightAvatar.setActualImageResource(R.drawable.couple_love_house_add_couple_btn)

            tvTorlaVelCoupleCardDesc.text = ResourceUtils.getString(R.string.couple_love_house_no_couple_desc)
            // The params are adjusted and then reassigned, because setLayoutParams is what makes
            // the view lay out again with the new margin.
            val descParams = tvTorlaVelCoupleCardDesc.layoutParams as ConstraintLayout.LayoutParams
            descParams.topMargin = UnitConverter.dpToPx(3)
            tvTorlaVelCoupleCardDesc.layoutParams = descParams

            ivTorlaVelTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_1)
            val tipBgParams = ivTorlaVelTipBg.layoutParams as ConstraintLayout.LayoutParams
            tipBgParams.bottomMargin = UnitConverter.dpToPx(8)
            ivTorlaVelTipBg.layoutParams = tipBgParams

            // In the empty state the right avatar becomes the add-partner button, replacing the
            // follow listener that showHaveCpViews may have set.
            ivTorlaVelRightAvatar.setOnClickListener {
                listener.onAddCoupleClick()
            }
        }
    }

    fun handleProposal(result: CoupleInfo) {
        with(binding) {
            // On someone else's profile only the button is hidden; the tip text and background
            // keep whatever was set before.
            if (!listener.isUserSelf()) {
                ivBtn.setInvisible()
            } else {
                root.setOnClickListener {
                    listener.onEditClick()
                }
                ivTorlaVelTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
                ivBtn.text = ResourceUtils.getString(AppR.string.couple_proposal)
                // Level gates proposing: at level 0 or below, the button is hidden and the not-yet
                // tip is shown; at level 1 or above, the button opens the invitation card.
                if (result.level < 1) {
                    ivBtn.setInvisible()
                    tvTorlaVelCoupleCardDesc.text = ResourceUtils.getString(R.string.couple_love_love_no_propose_tip)
                } else {
                    ivBtn.setVisible()
                    val service = TorlaVelLocaleService
                    // The flag is cleared right after the guide is requested, so the guide and the
                    // following tip animation run once. The animation starts only if the component
                    // is still valid when the guide's callback runs.
                    if (service.playProposalAniFlag) {
                        listener.showProposalGuide {
                            if (isValid()) {
                                startMessageTipAnimation()
                            }
                        }
                        service.playProposalAniFlag = false
                    }
                    tvTorlaVelCoupleCardDesc.text = ResourceUtils.getString(R.string.couple_love_love_can_propose_tip)
                    ivBtn.setOnClickListener {
                        val activity = getActivity() ?: return@setOnClickListener
                        Router.build(activity, "/couple_invitation_card").start()
                    }
                }
            }
        }
    }

    fun handleProposed(result: CoupleInfo) {
        with(binding) {
            // Only the two people in the couple, as resolved in the cpResult observer, see the
            // button. Its text and tip differ between proposer and receiver, but both open the
            // same proposal screen.
            if (userType != UserType.RECEIVER && userType != UserType.PROPOSAL) {
                ivBtn.setInvisible()
            } else {
                ivBtn.setVisible()
                ivBtn.text = if (userType == UserType.PROPOSAL) {
                    ResourceUtils.getString(R.string.couple_tell_her_him)
                } else {
                    ResourceUtils.getString(R.string.couple_view_invitation)
                }
                ivTorlaVelTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
                tvTorlaVelCoupleCardDesc.text = if (userType == UserType.PROPOSAL) {
                    ResourceUtils.getString(R.string.couple_proposal_success_tips)
                } else {
                    ResourceUtils.getString(R.string.couple_go_to_see)
                }
                ivBtn.setOnClickListener {
                    CoupleModule.showProposal(null, InviteProposalScene.NORMAL)
                }
            }
        }
    }

    fun handleReject(result: CoupleInfo) {
        with(binding) {
            // After a rejection, both sides get a button to propose again and a root tap that
            // opens edit. Outsiders only lose the button.
            if (userType != UserType.PROPOSAL && userType != UserType.RECEIVER) {
                ivBtn.setInvisible()
            } else {
                ivBtn.setVisible()
                ivBtn.text = ResourceUtils.getString(AppR.string.couple_proposal)
                tvTorlaVelCoupleCardDesc.text = ResourceUtils.getString(R.string.couple_love_house_refused_propose_tip)
                ivTorlaVelTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
                ivBtn.setOnClickListener {
                    CoupleModule.showProposal(null, InviteProposalScene.NORMAL)
                }
                root.setOnClickListener {
                    listener.onEditClick()
                }
            }
        }
    }

    fun handleMarried(result: CoupleInfo) {
        with(binding) {
            // The ring animation plays for every viewer; the rest of the method splits between the
            // couple's two participants and outsiders.
            showRingAnimation()
            if (userType != UserType.OTHER) {
                ivBtn.setVisible()
                ivBtn.text = ResourceUtils.getString(R.string.couple_invite_friends)
                ivBtn.setOnClickListener {
                    val fragment = Router.getFragment("/couple_wedding_invitation_card") as BaseDialogFragment?
                    if (fragment != null) {
                        val bundle = Bundle()
                        val name = userInfo?.name ?: ""
                        val uid = userInfo?.uid ?: 0L
                        val avatar = userInfo?.url ?: ""
                        bundle.putParcelable("wedding_invitation_card_user_info", CPUserInfo(name, uid, avatar))
                        fragment.arguments = bundle
                        fragment.show(getFragmentManager())
                    }
                }
                ivTorlaVelTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_4)
                // Participants get the countdown to weddingTime plus the date editor, so the
                // description text is hidden for them.
                setupCountDown(result)
                tvTorlaVelCoupleCardDesc.setGone()

                val torlaVelLocaleService = TorlaVelLocaleService
                // The congratulations dialog is one-shot and only for the proposer. ctx is the top
                // activity at the moment the dialog is built; if it was not a FragmentActivity,
                // confirming does nothing.
                if (torlaVelLocaleService.showCongratulationsDialog && userType == UserType.PROPOSAL) {
                    val ctx = AppUtil.getTopActivity() as? FragmentActivity
                    CpCommonDialog.Builder().setTitle(ResourceUtils.getString(AppR.string.couple_congratulations))
                        .setContent(ResourceUtils.getString(R.string.couple_first_isMarried_tip))
                        .setConfirmText(ResourceUtils.getString(AppR.string.commonui_go))
                        .setCancelable(true).setOnConfirmListener {
                            if (ctx != null) {
                                Router.build(ctx, "/couple_invitation_card").start()
                            }
                        }.show(getFragmentManager())

                    torlaVelLocaleService.showCongratulationsDialog = false
                }
            } else {
                // Outsiders send notifySignal once per component, then see the wedding time as
                // text, with the edit action on the root.
                if (needRefresh) {
                    torlaVelViewModel.notifySignal()
                }
                needRefresh = false
                root.setOnClickListener {
                    listener.onEditClick()
                }
                tvTorlaVelCoupleCardDesc.setVisible()
                ivTorlaVelTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
                val weddingTime = result.weddingTime
                tvTorlaVelCoupleCardDesc.text =
                    ResourceUtils.getString(AppR.string.couple_wedding_time, TimeUtils.formatDateTime(weddingTime))
            }
        }
    }

    /**
     * 处理婚礼进行中的逻辑
     */
    fun handleMarriageInProgress(result: CoupleInfo) {
        with(binding) {
            showRingAnimation()
            ivBtn.setInvisible()
            countDown.setGone()
            ivUpdateTime.setGone()
            val weddingTime = result.weddingTime
            // A weddingTime of 0 or less hides the middle text instead of formatting it.
            if (weddingTime > 0L) {
                tvTorlaVelMidText.setVisible()
                tvTorlaVelMidText.text =
                    ResourceUtils.getString(AppR.string.couple_wedding_time, TimeUtils.formatDateTime(weddingTime))
            } else {
                tvTorlaVelMidText.setGone()
            }
            tvTorlaVelCoupleCardDesc.text = ResourceUtils.getString(AppR.string.couple_wedding)
            // For Arabic the wedding icon goes into the left drawable slot, otherwise into the
            // right slot, so it follows the text in either reading direction.
            if (App.get().languageManager.getLanguageCode() == Language.AR.code) {
                tvTorlaVelCoupleCardDesc.setCompoundDrawablesWithIntrinsicBounds(AppR.drawable.couple_wedding_ic, 0, 0, 0)
            } else {
                tvTorlaVelCoupleCardDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppR.drawable.couple_wedding_ic, 0)
            }
            ivTorlaVelTipBg.setImageResource(AppR.drawable.couple_love_house_tip_bg_2)
            ivTorlaVelTipBg.setOnClickListener {
                // The room check is asynchronous, so the decision waits for this tap's result.
                val roomInfo = roomAttrViewModel?.fetchMyRoomInfo(false)
                // Without a room view model the tap goes straight to the wedding room.
                if (roomInfo == null) {
                    enterWeddingRoom(result)
                    return@setOnClickListener
                }
                roomInfo.observe(viewLifecycleOwner()) { resource ->
                    if (resource is Resource.Failure && resource.error is RoomNoExistError) {
                        Toaster.show(R.string.couple_not_create_room)
                    } else if (resource is Resource.Success || resource is Resource.Failure) {
                        enterWeddingRoom(result)
                    }
                }
            }
        }
    }

    private fun enterWeddingRoom(result: CoupleInfo) {
        val activity = getActivity() ?: return

        // A wedding with no valid room id is reported as expired, and no navigation happens.
        if (!result.weddingRoomId.isNonNullUid()) {
            Toaster.show(R.string.couple_wedding_has_expired)
            return
        }
        val navigator = Router.build(activity, "/room")
        if (result.weddingRoomId.isNonNullUid()) {
            // The id is converted with toLong into EnterRoomInfo and tagged with the LOVE_HOUSE
            // join source.
            val enterRoomInfo = result.weddingRoomId?.let {
                EnterRoomInfo(it.toLong(), JoinRoomFrom.LOVE_HOUSE.from)
            }
            navigator.withParcelable("extra_enter_room_info", enterRoomInfo).start()
        }
    }

    fun showTorlaVelBg(result: CoupleInfo) {
        // An empty bgUrl leaves the background view as it was rather than hiding it.
        if (result.bgUrl.length > 0) {
            ivTorlaVelBg.setVisible()
            ivTorlaVelBg.setImageUrl(result.bgUrl)
        }
    }

    fun updateIntimacyValueOrBlessingValue() {
        // Fetches a fresh couple for the profile user and updates only the two value labels. A
        // failure leaves both labels and lastUpdateTime unchanged.
        coupleViewModel.getCpByUid(userId).observe(viewLifecycleOwner()) { result ->
            if (result is Resource.Success) {
                lastUpdateTime = System.currentTimeMillis()
                binding.tvIntimacyValue.text = result.data.intimacyValue.toString()
                binding.tvBlessingValue.text = (result.data.blessingValue ?: 0L).toString()
            }
        }
    }

    fun showAvatarFrame(uid: Long, avatarCover: View, avatarFrameView: AvatarFrameView) {
        // For an AvatarFrameDecor, the plain cover is hidden and the frame applied. Any other
        // decoration type hides both views. Non-Success results, or a null view model, change
        // nothing.
        userDecorViewModel?.getDecoration(uid, DecorType.AVATAR_FRAME, false)
            ?.observe(viewLifecycleOwner()) { result ->
                if (result is Resource.Success) {
                    val frame = result.data
                    if (frame !is AvatarFrameDecor) {
                        avatarCover.setGone()
                        avatarFrameView.setGone()
                        return@observe
                    }
                    avatarCover.setGone()
                    avatarFrameView.applyDecor(frame)
                }
            }
    }

    fun showRingAnimation() {
        // The level icon is hidden even when no SVGA ring is available, which leaves that slot
        // empty in that case.
        binding.ivLevel.setInvisible()
        if (coupleUserInfo.ring?.resUrl.isSvga()) {
            val ringView = binding.svCoupleRing
            ringView.loops = -1
            ringView.setVisible()
            ringView.setUrl(coupleUserInfo.ring?.resUrl)
        }
    }

    fun startMessageTipAnimation() {
        binding.tvMessageBtnTip.setVisible()

        val animatorSet = AnimatorSet()
        // Both animators start and end at 0. The down animator runs first and moves the tip to -10
        // px, which is upward, then the up animator moves it to +10 px.
        val translationUpAnimator = ObjectAnimator.ofFloat(binding.tvMessageBtnTip, "translationY", 0f, 10.toFloat(), 0f)
        val translationDownAnimator = ObjectAnimator.ofFloat(binding.tvMessageBtnTip, "translationY", 0f, -10.toFloat(), 0f)
        translationDownAnimator.repeatMode = ValueAnimator.REVERSE

        // The set's duration is applied to each child animator, so each bounce lasts 2500 ms and
        // the whole run about 5000 ms before the tip is hidden.
        animatorSet.duration = 2500
        animatorSet.playSequentially(translationDownAnimator, translationUpAnimator)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The hide is posted with runOnUiThread, and the tip is left alone when the
                // component is no longer valid.
                runOnUiThread {
                    if (!this@TorlaVelCoupleCardComp.isValid()) return@runOnUiThread//view已销毁
                    binding.tvMessageBtnTip.setGone()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    fun setupCountDown(result: CoupleInfo) {
        binding.countDown.setVisible()
        binding.countDown.run {
            // Callbacks not overridden here fall through to a no-op proxy.
            callback = (object : CountDownCallback by (Proxy.newProxyInstance(
                CountDownCallback::class.java.classLoader,
                arrayOf(CountDownCallback::class.java)
            ) { _, _, _ -> Unit } as CountDownCallback) {
                // When the countdown ends, the host's edit action runs, but only while this
                // component is still valid.
                override fun onFinish() {
                    if (isValid()) {
                        listener.onEditClick()
                    }
                }
            })
            // The countdown target is the weddingTime of the same result the card was bound with.
            setCountDown(result.weddingTime)
        }

        binding.ivUpdateTime.setVisible()
        binding.ivUpdateTime.setOnClickListener { showWheelDatePicker() }
    }

    private fun showWheelDatePicker() {
        val activity = getActivity() ?: return
        val now = System.currentTimeMillis()
        // Both offsets are computed in Int before being added to the Long now: 30 minutes is
        // 1,800,000 ms and one week is 604,800,000 ms, both below Int.MAX_VALUE.
        val maxThirtyTime = now + 1000 * 60 * 30
        val maxOneWeekTime = now + 1000 * 60 * 60 * 24 * 7

        // The picker is bounded from 30 minutes to one week ahead of the moment it opens.
        val datePicker = CustomDatePicker.newInstance(maxThirtyTime, maxOneWeekTime, true)
        datePicker.setMCallback(object : CustomDatePicker.Callback {
            override fun onTimeSelected(selectedTime: Long) {
                // Every update result is toasted, whatever its state. After a success, the
                // viewer's own couple is fetched again, and only a failure of that second fetch is
                // toasted here.
                coupleViewModel.updateCpWeddingTime(selectedTime).observe(getLifecycleOwner()) { res ->
                    Toaster.toastResult(res)
                    if (res is Resource.Success) {
                        coupleViewModel.getCpByUid(ProfileModule.getMyUid()).observe(getLifecycleOwner()) {
                            if (it is Resource.Failure) {
                                Toaster.toastResult(it)
                            }
                        }
                    }
                }
            }
        })
        datePicker.show(activity.supportFragmentManager, CustomDatePicker.TAG)
    }
}
