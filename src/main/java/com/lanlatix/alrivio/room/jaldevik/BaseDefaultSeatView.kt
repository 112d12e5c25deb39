/*
 * Base seat view for a voice room: it keeps the current seat info and turns each change into
 * display updates, which it fans out to every decor component registered for the matching listener
 * interface. updateJaldeVikInfo is the entry point. It swaps in the new info, routes to
 * onMicStatusChanged, onSeatInfoChanged (which resets or loads an occupant) and retryFailedLoads,
 * and then reports to the caller's callbacks. Loading goes through memberInfoListener and its
 * async callbacks, and each callback applies its result only if the seat still holds the uid it
 * asked for. Two flags record failed loads so that the next update for an occupied seat can retry
 * them.
 */
package com.lanlatix.alrivio.room.jaldevik

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import app.emotion2.SendEmotionNotify
import app.room.mic2.MicAnimationProvider
import app.room.mic2.UserMuteService
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.UserRippledDecor
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikStatus
import com.lanlatix.alrivio.module.theme.data.RoomDecorateInfo
import com.lanlatix.alrivio.room.jaldevik.decor.ActiveListener
import com.lanlatix.alrivio.room.jaldevik.decor.CoinsDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.CoupleListener
import com.lanlatix.alrivio.room.jaldevik.decor.DecorImageCallback
import com.lanlatix.alrivio.room.jaldevik.decor.DecorateInfoListener
import com.lanlatix.alrivio.room.jaldevik.decor.DecorateInfoUpdateListener
import com.lanlatix.alrivio.room.jaldevik.decor.DiamondsDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.DisplayTextListener
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.GenderListener
import com.lanlatix.alrivio.room.jaldevik.decor.GiftListener
import com.lanlatix.alrivio.room.jaldevik.decor.BriroNixListener
import com.lanlatix.alrivio.room.jaldevik.decor.LockListener
import com.lanlatix.alrivio.room.jaldevik.decor.ProfileDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.RippleViewListener
import com.lanlatix.alrivio.room.jaldevik.decor.RoomRoleListener
import com.lanlatix.alrivio.room.jaldevik.decor.SeatIndexListener
import com.lanlatix.alrivio.room.jaldevik.decor.SeatStateListener
import com.lanlatix.alrivio.room.jaldevik.decor.ShowNameListener
import room.member.MemberInfoProvider
import com.lanlatix.frame.base.Resource
import uid.UidValidator

/**
 * Subclasses supply decor components through getDecorSet and may narrow canShowDecor; hooks marked
 * CallSuper must call up to keep the resets and loads below.
 */
abstract class BaseDefaultSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSeatView(context, attrs, defStyleAttr), DecorHost {

    /**
     * Source of all user data loads; while null, each show call and requestMemberInfo does nothing
     * and its callback never runs, so the view keeps whatever was last set.
     */
    var memberInfoListener: MemberInfoProvider? = null

    // 标记：是否获取用户失败
    var memberInfoGetFailed = false

    // 标记：是否获取用户头像框失败
    var avatarFrameGetFailed = false

    /**
     * Consulted only when a user takes the seat, to lift a local mute on that user.
     */
    var deviceListener: UserMuteService? = null

    /**
     * Supplies the special mic animation resource that showSpecialMicAnim puts into the display
     * text.
     */
    var micAnimationListener: MicAnimationProvider? = null

    /**
     * Default allows decor; an override returning false makes showAvatarFrame and
     * onProfileDecorateChanged push a null decor, and keeps onSeatOccupied from requesting the
     * avatar frame.
     */
    open fun canShowDecor(info: JaldeVikInfo?): Boolean {
        return true
    }


    /**
     * Plain pass-through; with no memberInfoListener the callback is never invoked.
     */
    open fun requestMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        memberInfoListener?.getMemberInfo(uid, callback)
    }

    override fun setSpeaking(speaking: Boolean) {
        // Speaking state goes only to ripple decor components.
        getDecorSet(RippleViewListener::class.java)?.forEach { it.setSpeaking(speaking) }
    }

    fun showSpecialMicAnim(uid: Long) {
        // The uid check drops an animation that arrives after the seat has changed hands.
        micAnimationListener?.getMicAnimationResByUid(uid) {
            if (jaldeVikInfo?.jaldeVikUid == uid) {
                setDisplayText(it)
            }
        }
    }

    // 设置麦位信息
    open fun updateJaldeVikInfo(
        info: JaldeVikInfo?,
        onSeatChanged: ((JaldeVikInfo?) -> Unit)? = null,
        onSeatEmpty: (() -> Unit)? = null
    ) {
        // jaldeVikInfo must be replaced before any handler runs, because async callbacks compare
        // their uid against it.
        val oldSeat = jaldeVikInfo
        jaldeVikInfo = info

        // Compared with !=, so two null statuses call nothing, while a first assignment with a
        // non-null status does call onMicStatusChanged.
        if (oldSeat?.micStatus != info?.micStatus) {
            onMicStatusChanged(oldSeat, info)
        }

        // Occupant loading runs only on first assignment or when the uid changes. Example: uid 5
        // followed by uid 5 reaches no handler here, and uid 5 followed by uid 7 calls
        // onSeatInfoChanged.
        if (info != null && (oldSeat == null || oldSeat.jaldeVikUid != info.jaldeVikUid)) {
            // 麦位情况有变化时，重置麦位情况
            onSeatInfoChanged(oldSeat, info)
        } else if (info == null && oldSeat?.isSeatEmpty() == false) {
            // Passing null as the new seat makes resetSeatView clear the user displays and set a
            // null seat index.
            resetSeatView(oldSeat, null)
        }

        // 有用户在麦位上时
        if (info != null && !info.isSeatEmpty()) {
            // Runs on every update of an occupied seat, so a load that failed earlier is retried
            // on the next update even when the uid is unchanged.
            retryFailedLoads(info)
        }

        // Callback choice, traced: occupied to empty or null fires onSeatEmpty; occupied uid 5 to
        // uid 7 fires onSeatChanged; uid 5 to uid 5 fires nothing; a null or empty old seat with
        // an occupied new one reaches the else branch and fires onSeatChanged even for the same
        // uid; a null old seat with an empty new one also fires onSeatChanged.
        if (oldSeat?.isSeatEmpty() == false || info == null || info.isSeatEmpty()) {
            if (oldSeat?.isSeatEmpty() == false && (info == null || info.isSeatEmpty())) {
                onSeatEmpty?.invoke()
            } else if (info != null && (oldSeat == null || oldSeat.jaldeVikUid != info.jaldeVikUid)) {
                onSeatChanged?.invoke(info)
            }
        } else {
            onSeatChanged?.invoke(info)
        }
    }

    /**
     * User displays are cleared when either seat had an occupant; otherwise only the seat index
     * and active state are refreshed. setActive gets true only when the new seat's micStatus
     * equals LOCK, so a null new seat gives false.
     */
    @CallSuper
    open fun resetSeatView(oldSeat: JaldeVikInfo?, newSeat: JaldeVikInfo?) {
        // 麦位无人，重置麦位
        if ((oldSeat != null && !oldSeat.isSeatEmpty()) ||
            (newSeat != null && !newSeat.isSeatEmpty())
        ) {
            // 清除用户相关显示
            setSeatIndex(newSeat?.micIndex)
            onProfileDecorateChanged(null)
            setActive(newSeat?.micStatus == JaldeVikStatus.LOCK.status)
            setDiamondsAmount(0L)
            setCoinsAmount(0L)
            // A zero uid with a null status clears the BriroNix decor.
            updateBriroNix(0L, null)
            updateRoomRole(null)
            setDisplayText(null)
            playTrickGift(null)
            onGenderChanged(null, null)
            setCoupleType(null)
            return
        }

        // 更新麦序号和是否锁麦
        setSeatIndex(newSeat?.micIndex)
        setActive(newSeat?.micStatus == JaldeVikStatus.LOCK.status)
    }

    /**
     * Old displays are blanked before the async loads start, so the previous occupant's avatar,
     * decor and role do not linger; with showMicLock set, the avatar frame and role are not
     * requested.
     */
    @CallSuper
    open fun onSeatOccupied(oldSeat: JaldeVikInfo?, newSeat: JaldeVikInfo) {

        // 上麦用户若被本地静音则取消静音
        if (deviceListener?.isUserMute(newSeat.jaldeVikUid) == true) {
            deviceListener?.let {
                deviceListener?.muteUser(newSeat.jaldeVikUid,false)
            }
        }

        // 清空头像、装饰、身份
        setImageUrl("")
        onProfileDecorateChanged(null)
        updateRoomRole(null)

        // 显示用户信息
        showMemberInfo(newSeat)

        // 显示用户装饰，麦位锁定时不显示
        if (canShowDecor(newSeat) && !newSeat.showMicLock) {
            showAvatarFrame(newSeat.jaldeVikUid)
        }

        // 显示身份装饰
        if (!newSeat.showMicLock) {
            showMemberRole(newSeat.jaldeVikUid)
        }

        showUserDiamonds(newSeat.jaldeVikUid)
        showUserCoins(newSeat.jaldeVikUid)
        showUserBriroNixStatus(newSeat.jaldeVikUid)
        // Text is cleared before showSpecialMicAnim, so only an animation for this occupant can
        // fill it.
        setDisplayText("")

        // 显示特殊麦位动画
        showSpecialMicAnim(newSeat.jaldeVikUid)
    }

    /**
     * 失败重试加载
     * @param seatInfo JaldeVikInfo
     */
    @CallSuper
    open fun retryFailedLoads(seatInfo: JaldeVikInfo) {
        // Only these two flagged loads are retried; role, diamonds, coins and BriroNix status are
        // not.
        if (memberInfoGetFailed) {
            showMemberInfo(seatInfo)
        }

        if (avatarFrameGetFailed) {
            showAvatarFrame(seatInfo.jaldeVikUid)
        }
    }

    /**
     * Flags are cleared first because they describe the previous occupant's loads, so a new
     * occupant starts with no pending retries.
     */
    @CallSuper
    open fun onSeatInfoChanged(oldSeat: JaldeVikInfo?, newSeat: JaldeVikInfo) {
        // 重置标记
        memberInfoGetFailed = false
        avatarFrameGetFailed = false

        if (newSeat.isSeatEmpty()) {
            // 麦位恢复默认
            resetSeatView(oldSeat, newSeat)
        } else {
            onSeatOccupied(oldSeat, newSeat)
        }
    }

    /**
     * setLocked follows the MUTE status, and setActive follows the LOCK status or showMicLock.
     * Index and active state are refreshed here only for a null, empty or mic-locked seat, and a
     * null index becomes 0, whereas resetSeatView passes null.
     */
    @CallSuper
    open fun onMicStatusChanged(oldSeat: JaldeVikInfo?, newSeat: JaldeVikInfo?) {
        val status = newSeat?.micStatus
        setLocked(status == JaldeVikStatus.MUTE.status)

        if (newSeat == null || newSeat.isSeatEmpty() || newSeat.showMicLock) {
            setActive(status == JaldeVikStatus.LOCK.status || newSeat?.showMicLock == true)
            setSeatIndex(newSeat?.micIndex ?: 0)
        }
    }

    /**
     * Like each DecorHost override below, this forwards to every component getDecorSet returns for
     * the interface; a null set means the call does nothing.
     */
    override fun setImageUrl(url: String) {
        getDecorSet(DecorImageCallback::class.java)?.forEach { it.setImageUrl(url) }
    }

    override fun updateBriroNix(uid: Long, status: BriroNixStatus?) {
        getDecorSet(BriroNixListener::class.java)?.forEach { it.updateBriroNix(uid, status) }
    }

    override fun playEmotion(emotionData: SendEmotionNotify, isSpecial: Boolean) {
        getDecorSet(EmotionDecorListener::class.java)?.forEach { it.playEmotion(emotionData, isSpecial) }
    }

    override fun setDiamondsAmount(amount: Long) {
        getDecorSet(DiamondsDecorListener::class.java)?.forEach { it.setDiamondsAmount(amount) }
    }

    override fun setCoinsAmount(amount: Long) {
        getDecorSet(CoinsDecorListener::class.java)?.forEach { it.setCoinsAmount(amount) }
    }

    override fun updateRoomRole(role: MemberRoomRole?) {
        getDecorSet(RoomRoleListener::class.java)?.forEach { it.updateRoomRole(role) }
    }

    override fun onRippleViewChange(url: String?) {
        getDecorSet(RippleViewListener::class.java)?.forEach { it.onRippleViewChange(url) }
    }

    fun showAvatarFrame(uid: Long) {
        // 如果不能显示，则隐藏装饰
        if (!canShowDecor(jaldeVikInfo)) {
            onProfileDecorateChanged(null)
            return
        }
        memberInfoListener?.getAvatarFrame(uid) { value ->
            if (jaldeVikInfo?.jaldeVikUid == uid) {
                // Success clears the failure flag and shows the decor. Failure only sets the flag
                // so that retryFailedLoads asks again, leaving the decor that onSeatOccupied
                // cleared. Any other result changes nothing.
                when (value) {
                    is Resource.Success -> {
                        avatarFrameGetFailed = false
                        onProfileDecorateChanged(value.data)
                    }

                    is Resource.Failure -> avatarFrameGetFailed = true
                }

            }
        }
    }


    /**
     * A null user or an invalid uid resets the ripple through the no-argument call; a Success
     * whose data is not a UserRippledDecor leaves the ripple as it is.
     */
    private fun setUserRippleView(info: UserInfo?) {
        if (info != null && UidValidator.isValid(info.uid)) {
            val uid = info.uid
            memberInfoListener?.getUserRipple(uid) {
                if (jaldeVikInfo?.jaldeVikUid != uid) return@getUserRipple
                if (it is Resource.Success) {
                    val data = it.data
                    if (data is UserRippledDecor) {
                        onRippleViewChange(data.url)
                    }
                } else if (it is Resource.Failure) {
                    onRippleViewChange()
                }
            }

        } else {
            onRippleViewChange()
        }
    }

    open fun showMemberInfo(seatInfo: JaldeVikInfo) {
        // 显示麦位用户头像、昵称、背景装饰
        val uid = seatInfo.jaldeVikUid
        memberInfoListener?.getMemberInfo(uid) { value ->
            if (jaldeVikInfo?.jaldeVikUid == uid) {
                // A null user counts as a failed load: the image and name are blanked and the flag
                // is set for retry. The ripple is still updated, and a null user resets it.
                if (value == null) {
                    memberInfoGetFailed = true
                    setImageUrl("")
                    showName("")

                } else {
                    memberInfoGetFailed = false
                    setImageUrl(value.url)
                    showName(value.name, value.vipLevel)
                }
                setUserRippleView(value)
            }

        }
    }

    fun showMemberRole(uid: Long) {
        memberInfoListener?.getMemberRole(uid) { role ->
            if (jaldeVikInfo?.jaldeVikUid == uid) {
                updateRoomRole(role)

            }
        }
    }

    fun showUserDiamonds(uid: Long) {
        memberInfoListener?.getDiamonds(uid) { diamond ->
            if (jaldeVikInfo?.jaldeVikUid == uid) {
                setDiamondsAmount(diamond)
            }
        }
    }

    fun showUserCoins(uid: Long) {
        memberInfoListener?.getCoins(uid) { coins ->
            if (jaldeVikInfo?.jaldeVikUid == uid) {
                setCoinsAmount(coins)
            }
        }
    }

    override fun onDecorateInfoChanged(seatIndex: Int, info: RoomDecorateInfo?, roomType: Int) {
        getDecorSet(DecorateInfoListener::class.java)?.forEach { it.onDecorateInfoChanged(seatIndex, info, roomType) }
    }

    override fun onDecorateInfoUpdated(seatIndex: Int, info: RoomDecorateInfo?, roomType: Int) {
        getDecorSet(DecorateInfoUpdateListener::class.java)?.forEach { it.onDecorateInfoUpdated(seatIndex, info, roomType) }
    }

    override fun showName(name: String, vipLevel: Int) {
        getDecorSet(ShowNameListener::class.java)?.forEach { it.showName(name, vipLevel) }
    }

    override fun setActive(isActive: Boolean) {
        getDecorSet(ActiveListener::class.java)?.forEach { it.setActive(isActive) }
    }

    override fun setSeatIndex(seatIndex: Int?) {
        getDecorSet(SeatIndexListener::class.java)?.forEach { it.setSeatIndex(seatIndex) }
    }

    override fun playTrickGift(info: GiftInfo?) {
        getDecorSet(GiftListener::class.java)?.forEach { it.playTrickGift(info) }
    }

    override fun setLocked(isLocked: Boolean) {
        getDecorSet(LockListener::class.java)?.forEach { it.setLocked(isLocked) }
    }

    override fun setDisplayText(text: String?) {
        getDecorSet(DisplayTextListener::class.java)?.forEach { it.setDisplayText(text) }
    }

    override fun setCoupleType(cpType: CoupleType?) {
        getDecorSet(CoupleListener::class.java)?.forEach { it.setCoupleType(cpType) }
    }

    /**
     * When decor is not allowed for the current seat, components get null whatever decor was
     * passed, so a late avatar-frame result cannot show it.
     */
    override fun onProfileDecorateChanged(decor: DecorItem?) {
        if (canShowDecor(jaldeVikInfo)) {
            getDecorSet(ProfileDecorListener::class.java)?.forEach { it.onProfileDecorateChanged(decor) }
        } else {
            getDecorSet(ProfileDecorListener::class.java)?.forEach { it.onProfileDecorateChanged(null) }
        }
    }

    override fun onGenderChanged(seatIndex: Int?, gender: Gender?) {
        getDecorSet(GenderListener::class.java)?.forEach { it.onGenderChanged(seatIndex, gender) }
    }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        getDecorSet(DiamondsDecorListener::class.java)?.forEach { it.setDiamondsDecorVisibility(visibility) }
    }

    override fun setCoinsDecorVisibility(visibility: Int) {
        getDecorSet(CoinsDecorListener::class.java)?.forEach { it.setCoinsDecorVisibility(visibility) }
    }

    override fun setSeatState(seatIndex: Int, isSelected: Boolean) {
        getDecorSet(SeatStateListener::class.java)?.forEach {
            it.setSeatState(seatIndex, isSelected)
        }
    }

    fun showUserBriroNixStatus(uid: Long) {
        // Same stale-uid guard as the other loads, written with let; with no seat info the result
        // is dropped.
        memberInfoListener?.getBriroNixStatus(uid) { status ->
            jaldeVikInfo?.let {
                if (it.jaldeVikUid == uid) {
                    updateBriroNix(uid, status)
                }
            }
        }
    }
}
