/*
 * Seat view for the guess game, built on BaseDefaultSeatView. Each listener method fans out to
 * every attached decor that implements the same listener interface, found through getDecorSet; the
 * seat itself holds no game state. setupDecors attaches twelve guess-game decors, all built on the
 * shared dynamicLayers. showMemberInfo first looks for a game player on this seat through
 * getPlayerList and, if it finds one, loads that player's profile instead of showing the mic seat
 * occupant. The reset and occupy hooks call the base class first and then adjust loading, name,
 * ready state and sound.
 */
package com.lanlatix.alrivio.room.jaldevik.guessgame

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikStatus
import com.lanlatix.alrivio.module.sound.data.GuessGameSound
import com.lanlatix.alrivio.room.jaldevik.BaseDefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessAvatarDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessBackgroundDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessEmotionDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessIndexListener
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessLifeDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessMaskDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessNameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessNumberDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessNumberListener
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessPlayerListener
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessReadyDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessReadyListener
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessResultDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessRippleDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessScoreDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessSeatState
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessSeatStateListener
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessSpeakDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessSpeakListener
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessSpeakState
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessStateListener
import com.lanlatix.alrivio.room.jaldevik.decor.RippleViewListener
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager

class GuessSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseDefaultSeatView(context, attrs), GuessNumberListener, GuessPlayerListener, GuessReadyListener,
    GuessStateListener, GuessIndexListener, GuessSpeakListener, RippleViewListener, GuessSeatStateListener {

    /**
     * Set by the owner. When it is null or returns null, showMemberInfo finds no player and falls
     * back to the seat info it was given.
     */
    var getPlayerList: (() -> List<GamePlayerInfo>?)? = null

    override fun setLoading(loading: Boolean) {
        // If getDecorSet returns null, the safe call skips the loop, so having no matching decor
        // is a no-op; the same pattern holds for every forwarding method below.
        getDecorSet(GuessPlayerListener::class.java)?.forEach { it.setLoading(loading) }
    }

    /**
     * The decors are attached in a fixed order; each receives the same dynamicLayers object.
     */
    override fun setupDecors() {
        attachDecor(GuessLifeDecorView(dynamicLayers))
        attachDecor(GuessResultDecorView(dynamicLayers))
        attachDecor(GuessReadyDecorView(dynamicLayers))
        attachDecor(GuessAvatarDecorView(dynamicLayers))
        attachDecor(GuessNumberDecorView(dynamicLayers))
        attachDecor(GuessNameDecorView(dynamicLayers))
        attachDecor(GuessScoreDecorView(dynamicLayers))
        attachDecor(GuessSpeakDecorView(dynamicLayers))
        attachDecor(GuessMaskDecorView(dynamicLayers))
        attachDecor(GuessRippleDecorView(dynamicLayers))
        attachDecor(GuessBackgroundDecorView(dynamicLayers))
        attachDecor(GuessEmotionDecorView(dynamicLayers))
    }

    override fun createDynamicLayers(): DecorDynamicLayers {
        // Uses decorIds rather than the gifter battle id list, so this seat exposes its own set of
        // layers to the decors.
        return DecorDynamicLayers(this, decorIds)
    }

    override fun setState(status: GuessSpeakState) {
        getDecorSet(GuessStateListener::class.java)?.forEach { it.setState(status) }
    }

    override fun setReady(ready: Boolean) {
        getDecorSet(GuessReadyListener::class.java)?.forEach { it.setReady(ready) }
    }

    override fun onIndex(index: Int) {
        getDecorSet(GuessIndexListener::class.java)?.forEach { it.onIndex(index) }
    }

    override fun setSpeaking2(speaking: Boolean) {
        getDecorSet(GuessSpeakListener::class.java)?.forEach { it.setSpeaking2(speaking) }
    }

    override fun setProgress(milliSeconds: Int) {
        getDecorSet(GuessPlayerListener::class.java)?.forEach { it.setProgress(milliSeconds) }
    }

    override fun onSeatState(state: GuessSeatState) {
        getDecorSet(GuessSeatStateListener::class.java)?.forEach { it.onSeatState(state) }
    }

    override fun resetSeatView(seatInfo: JaldeVikInfo?, newInfo: JaldeVikInfo?) {
        // The base reset runs first; afterwards the guess-specific parts are cleared: member info
        // from an empty info, loading off, blank name with level 0, and not ready.
        super.resetSeatView(seatInfo, newInfo)
        showMemberInfo(JaldeVikInfo.empty())
        setLoading(false)
        showName("", 0)
        setReady(false)
    }

    override fun onSeatOccupied(seatInfo: JaldeVikInfo?, newInfo: JaldeVikInfo) {
        super.onSeatOccupied(seatInfo, newInfo)
        // The loading indicator is shown only when the user who takes the seat is the current
        // user.
        setLoading(newInfo.micUid == ProfileModule.instance.getSelfUserId())
        // The on-mic sound plays in the GameTab scene on every occupation, whoever sits down.
        soundManager().playSoundInScene(SoundScene.GameTab, GuessGameSound.ON_MIC.soundName)
    }

    override fun onNumber(number: Int) {
        getDecorSet(GuessNumberListener::class.java)?.forEach { it.onNumber(number) }
    }

    override fun showMemberInfo(memberInfo: JaldeVikInfo) {
        // A game player sitting on this seat takes precedence over the plain mic seat info
        val player = getPlayerList?.invoke()?.firstOrNull { memberInfo.micIndex == it.jaldeVik }
        if (player == null) {
            // An empty seat (micUid 0) with no player only updates the active state, which is true
            // just when micStatus equals the LOCK status; neither name nor avatar is touched.
            if (memberInfo.micUid == 0L) {
                setActive(memberInfo.micStatus == JaldeVikStatus.LOCK.status)
                return
            }
            super.showMemberInfo(memberInfo)
            return
        }
        // A null result, or one whose uid differs from the requested playerId, is treated as a
        // failure: memberInfoGetFailed is set and the image and name are cleared.
        requestMemberInfo(player.playerId) { userInfo ->
            if (userInfo != null && player.playerId == userInfo.uid) {
                memberInfoGetFailed = false
                // A null url is passed on as an empty string.
                setImageUrl(userInfo.url ?: "")
                showName(userInfo.name, userInfo.vipLevel)
            } else {
                memberInfoGetFailed = true
                setImageUrl("")
                showName("", 0)
            }
        }
    }
}
