/*
 * Shows one seat in a game-matching room, layering ripple, avatar, name, mute, mic, emotion and
 * remove-user decors, and decides whether the current user sees a remove icon on an occupied seat.
 * Invite and role questions go through gameListener and roleListener. When either listener is
 * null, its checks answer false, so no remove icon appears. A remove click comes back through
 * onRemoveClick, which hands the seated uid and mic index to gameListener.onMicInvite.
 */
package com.lanlatix.alrivio.room.jaldevik.game

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import app.view.ResourceUtils
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.BaseDefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.MuteDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingMicDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.game.GameMatchingAvatarDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.game.GameMatchingNameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.game.GameMatchingRemoveUserDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.game.RemoveUserDecor
import com.lanlatix.alrivio.room.jaldevik.decor.game.RemoveUserListener
import com.lanlatix.alrivio.room.ludo.match.InviteCallback
import uid.UidValidator
import room.member.MemberRoleProvider
import jaldevik.JaldeVikDecorIds

class GameMatchingSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), RemoveUserDecor, RemoveUserListener {

    var gameListener: InviteCallback? = null
    var roleListener: MemberRoleProvider? = null
    /**
     * A null gameListener counts as not invitable, and the role helpers below likewise answer
     * false when roleListener is null.
     */
    private fun isInvitable(uid: Long) = gameListener?.isInvitable(uid) ?: false
    private fun isAdmin(uid: Long) = roleListener?.isRoomAdmin(uid) ?: false
    private fun isOwner(uid: Long) = roleListener?.isRoomOwner(uid) ?: false

    override fun updateRemoveIcon(visible: Boolean, micIndex: MicIndex?) {
        // Relays the visibility and mic index to each decor registered under RemoveUserDecor, so
        // the icon shows or hides through the decors.
        getDecorSet(RemoveUserDecor::class.java)?.forEach {
            it.updateRemoveIcon(visible, micIndex)
        }
    }

    override fun onRemoveClick(micIndex: MicIndex?) {
        // Clicks that carry no mic index are ignored.
        if (micIndex == null) return
        val seatInfo = jaldeVikInfo ?: return
        // The seat uid is forwarded only when UidValidator accepts it; otherwise the click does
        // nothing.
        seatInfo.jaldeVikUid.takeIf { UidValidator.isValid(it) }?.let {
            gameListener?.onMicInvite(micIndex, it)
        }
    }

    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, JaldeVikDecorIds.decorIds)
    }

    /**
     * Subclasses that override this must call super so these seven decors stay attached.
     */
    @CallSuper
    override fun setupDecors() {
        attachDecor(SpeakingRippleDecorView(dynamicLayers))
        attachDecor(GameMatchingAvatarDecorView(dynamicLayers))
        attachDecor(GameMatchingNameDecorView(dynamicLayers))
        attachDecor(MuteDecorView(dynamicLayers))
        attachDecor(SpeakingMicDecorView(dynamicLayers))
        attachDecor(EmotionDecorView(dynamicLayers))
        // This view is passed in as the RemoveUserListener, which is how remove clicks can reach
        // onRemoveClick.
        attachDecor(GameMatchingRemoveUserDecorView(dynamicLayers, this))
    }

    /**
     * Pixel size read from a dimension resource when the view is created.
     */
    override var baseSize: Int = ResourceUtils.getDimensionPixelSize(R.dimen.room_mic_game_matching_seat_base_size)

    override fun resetSeatView(
        newSeatInfo: JaldeVikInfo?, oldSeatInfo: JaldeVikInfo?
    ) {
        super.resetSeatView(newSeatInfo, oldSeatInfo)
        // Hiding the icon here keeps a vacated seat from showing the remove icon of the user who
        // just left.
        updateRemoveIcon(false, null)
        setImageUrl("")
        showName("")
    }

    override fun onSeatOccupied(seatInfo: JaldeVikInfo?, onSeatInfo: JaldeVikInfo) {
        super.onSeatOccupied(seatInfo, onSeatInfo)
        val ownerId = ProfileModule.instance.getSelfUserId()
        val onSeatId = onSeatInfo.jaldeVikUid
        // Only the owner or an admin can remove anyone, and never themselves or an invitable user.
        // For example, if self is owner and the seated user is an admin who is not invitable, the
        // result is true; if self is admin and the seated user is the owner, it is false.
        val canRemove = when {
            isOwner(ownerId) -> {
                !(isInvitable(onSeatId) || onSeatId == ownerId)
            }
            isAdmin(ownerId) -> {
                !(isInvitable(onSeatId) || isOwner(onSeatId) || isAdmin(onSeatId) || onSeatId == ownerId)
            }
            else -> false
        }
        updateRemoveIcon(canRemove, MicIndex.findByIndex(onSeatInfo.micIndex))
    }
}
