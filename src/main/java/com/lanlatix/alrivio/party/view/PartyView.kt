/*
 * Renders one party card from a PartyActivityStatusInfo and turns taps on it into subscribe
 * callbacks or navigation. bindStatus stores the info and chooses which status panels are visible
 * by comparing activityStatus with the PartyActivityStatus values. The click listeners are set
 * once in init and read that stored info at tap time, so taps before the first bindStatus do
 * nothing. Subscribe changes go out through partyViewCallBack, while joining a room, opening the
 * creator profile and opening details go directly through Router.
 */
package com.lanlatix.alrivio.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setDrawableEnd
import com.lanlatix.frame.util.setDrawableStart
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.module.party.data.PartyActivityStatus
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import app.party.binding.PartyCardBinding
import party.activity2.PartySubscribeListener
import app.view.ResourceUtils
import app.upload.ActivityStartTimeFormatter

class PartyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is the last info passed to bindStatus or changed by updateCover, and every click
     * listener reads it when the tap happens.
     */
    var statusInfo: PartyActivityStatusInfo? = null

    val binding = PartyCardBinding.inflate(LayoutInflater.from(context), this, true)
    var partyViewCallBack: PartySubscribeListener? = null
    /**
     * This is checked only by the card-level tap, so it can be switched off at any time after
     * construction.
     */
    private var detailEnabled = true

    init {
        click()
    }

    private fun click() {
        binding.apply {
            btnOperation.setOnClickListener {
                val status = statusInfo ?: return@setOnClickListener
                // For a Published party the request is the inverse of the current state, so
                // subscribed = false sends true. For a Running party the tap opens the room, and
                // taps in any other status do nothing.
                if (status.activityStatus == PartyActivityStatus.Published.status) {
                    // The creator cannot subscribe to their own party
                    if (status.creatorId != ProfileModule.instance.getLoginUserId()) {
                        partyViewCallBack?.onSubscribedClick(status, status.subscribed.not())
                    }
                } else if (status.activityStatus == PartyActivityStatus.Running.status) {
                    // If no base activity can be found from this view, the tap is ignored.
                    val ac = this@PartyView.findBaseActivity() ?: return@setOnClickListener
                    Router.build(ac, "/room")
                        .withParcelable("extra_enter_room_info", EnterRoomInfo(status.relatedRoomId, JoinRoomFrom.PARTY_ACTIVITY.from))
                        .start()
                }
            }
            // A tap here always asks to unsubscribe, whatever the status, and it uses the same
            // creator check as the operation button.
            clHasSubscribe.setOnClickListener {
                val status = statusInfo ?: return@setOnClickListener
                if (status.creatorId != ProfileModule.instance.getLoginUserId()) {
                    partyViewCallBack?.onSubscribedClick(status, false)
                }
            }

            // This has no creator check, and the profile is opened by creatorUid, not by the
            // creatorId that is compared with the login user id.
            ivCreatorAvatar.setOnClickListener {
                val status = statusInfo ?: return@setOnClickListener
                val activity = it.findBaseActivity() ?: return@setOnClickListener
                Router.build(activity, "/userProfile")
                    .withLong("extra_uid", status.creatorUid)
                    .start()
            }

            // The detail flag is read at tap time, so calling disableDetail after init still takes
            // effect.
            root.setOnClickListener {
                if (!detailEnabled) return@setOnClickListener

                val ac = this@PartyView.findBaseActivity() ?: return@setOnClickListener
                statusInfo?.let { info ->
                    Router.build(ac, "/party/party_detail")
                        .withLong("extra_activity_id", info.activityId).start()
                }
            }
        }
    }

    fun disableDetail() {
        detailEnabled = false
    }

    /**
     * This may be called again on the same view. Each branch sets all five panels explicitly, so
     * no visibility left from an earlier status survives.
     */
    fun bindStatus(info: PartyActivityStatusInfo) {
        statusInfo = info
        binding.apply {
            ivCreatorAvatar.setImageUrl(info.creatorAvatarUrl)
            tvCreatorName.text = info.creatorNickName
            tvCreatorId.text = ResourceUtils.getString(R.string.common_short_id, info.creatorId)
            // Unknown genders clear the end drawable by passing 0, so no icon from an earlier bind
            // remains.
            when (info.creatorGender) {
                Gender.MALE.gender -> tvCreatorName.setDrawableEnd(R.drawable.common_gender_male_blue_12_ic)
                Gender.FEMALE.gender -> tvCreatorName.setDrawableEnd(R.drawable.common_gender_female_pink_12_ic)
                else -> tvCreatorName.setDrawableEnd(0)
            }
            tvPartyTheme.text = info.configInfo.topic
            ivPartyBg.setImageUrl(info.configInfo.activityCover)
            // Only the Running and StartButRoomOffline branches change ivWave visibility, so other
            // statuses keep whatever visibility it already had.
            ivWave.setActualImageResource(R.drawable.common_online_wave)

            if (info.activityStatus ==  PartyActivityStatus.Auditing.status) {
                btnOperation.visibility = View.GONE
                tvReviewStatus.visibility = View.VISIBLE
                clHasSubscribe.visibility = View.GONE
                clNoStart.visibility = View.GONE
                clStarted.visibility = View.GONE
                tvReviewStatus.text = ResourceUtils.getString(com.lanlatix.alrivio.party.R.string.party_under_review)
                tvReviewStatus.setBackgroundResource(com.lanlatix.alrivio.party.R.drawable.party_under_review_bg)
            
            } else if (info.activityStatus ==  PartyActivityStatus.Refused.status) {
                btnOperation.visibility = View.GONE
                tvReviewStatus.visibility = View.VISIBLE
                clHasSubscribe.visibility = View.GONE
                clNoStart.visibility = View.GONE
                clStarted.visibility = View.GONE
                tvReviewStatus.text = ResourceUtils.getString(com.lanlatix.alrivio.party.R.string.party_audit_not_passed)
                tvReviewStatus.setBackgroundResource(com.lanlatix.alrivio.party.R.drawable.party_audit_no_pass_bg)
            
            } else if (info.activityStatus ==  PartyActivityStatus.Published.status) {
                // Everything is hidden first, then exactly one of btnOperation (not yet
                // subscribed) or clHasSubscribe (subscribed) is shown.
                btnOperation.visibility = View.GONE
                tvReviewStatus.visibility = View.GONE
                clHasSubscribe.visibility = View.GONE
                clNoStart.visibility = View.VISIBLE
                clStarted.visibility = View.GONE
                if (info.subscribed) {
                    clHasSubscribe.visibility = View.VISIBLE
                } else {
                    btnOperation.visibility = View.VISIBLE
                    btnOperation.text = ResourceUtils.getString(com.lanlatix.alrivio.party.R.string.party_subscribe)
                    btnOperation.setDrawableStart(com.lanlatix.alrivio.party.R.drawable.party_op_subscribe_ic)
                }
                // Both values are in seconds and are scaled to milliseconds, so leftSeconds 90
                // becomes 90000. When the value is zero or negative, the clock is hidden and the
                // text is cleared.
                if (info.leftSeconds > 0) {
                    ivClock.visibility = View.VISIBLE
                    tvStartCountDown.text = ActivityStartTimeFormatter.formatStartTime(
                        info.leftSeconds * 1000L,
                        info.configInfo.activityStartupTime * 1000L,
                    )
                } else {
                    ivClock.visibility = View.GONE
                    tvStartCountDown.text = ""
                }
                tvSubNum.text = info.numSubscribed.toString()

            } else if (info.activityStatus ==  PartyActivityStatus.Running.status) {
                // btnOperation is hidden here with the others and then shown again a few lines
                // below, so a Running card ends with the join button visible.
                btnOperation.visibility = View.GONE
                tvReviewStatus.visibility = View.GONE
                clHasSubscribe.visibility = View.GONE
                clNoStart.visibility = View.GONE
                clStarted.visibility = View.VISIBLE
                btnOperation.visibility = View.VISIBLE
                btnOperation.text = ResourceUtils.getString(com.lanlatix.alrivio.party.R.string.party_join)
                btnOperation.setDrawableStart(com.lanlatix.alrivio.party.R.drawable.party_op_join_ic)
                ivWave.visibility = View.VISIBLE
                tvOnlineMember.text = info.roomOnline.toString()

            } else if (info.activityStatus ==  PartyActivityStatus.StartButRoomOffline.status) {
                btnOperation.visibility = View.GONE
                tvReviewStatus.visibility = View.GONE
                clHasSubscribe.visibility = View.GONE
                clNoStart.visibility = View.GONE
                clStarted.visibility = View.VISIBLE
                ivWave.visibility = View.GONE
                tvOnlineMember.text = ""
            } else {
                // Any status not matched above hides every status panel.
                btnOperation.visibility = View.GONE
                tvReviewStatus.visibility = View.GONE
                clHasSubscribe.visibility = View.GONE
                clNoStart.visibility = View.GONE
                clStarted.visibility = View.GONE
            }
        }
    }

    /**
     * This writes into the stored PartyActivityStatusInfo object itself, so anything else holding
     * that object sees the new cover. If nothing is bound yet, only the image changes.
     */
    fun updateCover(url: String) {
        statusInfo?.configInfo?.activityCover = url
        binding.ivPartyBg.setImageUrl(url)
    }
}
