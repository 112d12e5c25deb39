/*
 * Base seat for PK rooms that extends the default seat with team halo and MVP decors and routes PK
 * calls to them. Each PK call looks up the attached decors that implement the matching interface
 * through getDecorSet and forwards the call to each one. Seat lifecycle hooks drive MVP state: a
 * reset hides it, and occupying a seat shows it only when pkListener reports the new occupant as
 * MVP.
 */
package com.lanlatix.alrivio.room.jaldevik.pk

import android.content.Context
import android.util.AttributeSet
import app.room.mic2.MvpChecker
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarDecorationDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.ProfileDecorListener
import com.lanlatix.alrivio.room.jaldevik.decor.SeatDecorationDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.pk.PKHaloDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.pk.PKMVPHaloDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.pk.PKMVPHaloToggle
import com.lanlatix.alrivio.room.jaldevik.decor.pk.PKMVPLabelDecor
import com.lanlatix.alrivio.room.jaldevik.decor.pk.PKMVPLabelToggle
import com.lanlatix.alrivio.room.jaldevik.decor.pk.PKTeamHaloDecor
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultSeatView

open class PKSeatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultSeatView(context, attrs, defStyleAttr), PKTeamHaloDecor,
    PKMVPLabelToggle, PKMVPHaloToggle {

    /**
     * Optional; while it is null, onSeatOccupied treats every occupant as not MVP.
     */
    var pkListener: MvpChecker? = null

    /**
     * Forwards to the halo toggles and then to the label toggles, so one call switches both halo
     * and label; a null decor set is skipped.
     */
    override fun setMvpVisible(visible: Boolean) {
        getDecorSet(PKMVPHaloToggle::class.java)?.forEach {
            it.setMvpVisible(visible)
        }
        setMvpLabelVisible(visible)
    }

    override fun setMvpLabelVisible(visible: Boolean) {
        getDecorSet(PKMVPLabelToggle::class.java)?.forEach {
            it.setMvpLabelVisible(visible)
        }
    }

    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, PkSeatDecorIds.getDecorIds())
    }

    override fun setupDecors() {
        super.setupDecors()
        attachDecor(PKHaloDecorView(dynamicLayers))
        attachDecor(PKMVPHaloDecorView(dynamicLayers))
        attachDecor(PKMVPLabelDecor(dynamicLayers))
        attachDecor(AvatarDecorationDecorView(dynamicLayers))
        attachDecor(SeatDecorationDecorView(dynamicLayers))
    }

    override fun setTeam(team: PKTeam) {
        getDecorSet(PKTeamHaloDecor::class.java)?.forEach {
            it.setTeam(team)
        }
        // After the team is forwarded, each profile-decor listener receives
        // onProfileDecorateChanged(null).
        getDecorSet(ProfileDecorListener::class.java)?.forEach {
            it.onProfileDecorateChanged(null)
        }
    }

    override fun canShowDecor(info: JaldeVikInfo?): Boolean {
        // Null info never shows decor; otherwise decor is hidden only on mic indices that
        // PKSeatsTemplate marks as PK indices.
        if (info == null) return false
        return !PKSeatsTemplate.isPkMicIndex(MicIndex.findByIndex(info.micIndex))
    }

    override fun resetSeatView(oldInfo: JaldeVikInfo?, newInfo: JaldeVikInfo?) {
        super.resetSeatView(oldInfo, newInfo)
        // Runs after the base reset so any MVP halo or label left from the previous occupant is
        // cleared.
        setMvpVisible(false)
    }

    override fun onSeatOccupied(oldInfo: JaldeVikInfo?, onSeatInfo: JaldeVikInfo) {
        super.onSeatOccupied(oldInfo, onSeatInfo)
        setMvpVisible(pkListener?.isMVP(onSeatInfo.micUid) ?: false)
    }
}
