/*
 * Builds a mic grab seat from decors: createDynamicLayers gives the seat a DecorDynamicLayers over
 * DECOR_IDS, setupDecors attaches each decor on those layers, and the setters forward game state
 * to every attached decor of the matching type. Callers push state through setStatus, setRank and
 * bindMic; when getDecorSet gives null for a type, the call does nothing.
 */
package com.lanlatix.alrivio.room.jaldevik.eldevia

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.BaseDefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.MuteDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.AvatarDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.EldeViaPrepareDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.EldeViaRankDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.EldeViaSeatStatus
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.EldeViaStatusDecor
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.MicIndexDecor
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.MicIndexDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.MicRankDecor
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.NameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.SpeakingRippleDecorView

/**
 * A seat of the mic grab room (EldeViaDefaultSeatsTemplate): the mic grab decors (avatar by game status, seat number or
 * "out", prepared mark, rank) over the speaking ripple, with mute and emotion.
 */
class EldeViaSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    override fun createDynamicLayers(): DecorDynamicLayers = DecorDynamicLayers(this, DECOR_IDS)

    /**
     * Every decor here is built on the same dynamicLayers, the one created over DECOR_IDS; the
     * order of these attachDecor calls is not the order of DECOR_IDS.
     */
    override fun setupDecors() {
        attachDecor(SpeakingRippleDecorView(dynamicLayers))
        attachDecor(AvatarDecorView(dynamicLayers))
        attachDecor(NameDecorView(dynamicLayers))
        attachDecor(MicIndexDecorView(dynamicLayers))
        attachDecor(EldeViaPrepareDecorView(dynamicLayers))
        attachDecor(EldeViaRankDecorView(dynamicLayers))
        attachDecor(MuteDecorView(dynamicLayers))
        attachDecor(EmotionDecorView(dynamicLayers))
    }

    fun setStatus(status: EldeViaSeatStatus) {
        // With a null set nothing happens; otherwise every decor in the set gets the same status.
        getDecorSet(EldeViaStatusDecor::class.java)?.forEach { it.changeStatus(status) }
    }

    fun setRank(rank: Long?) {
        // A null rank is passed on as is to each rank decor.
        getDecorSet(MicRankDecor::class.java)?.forEach { it.setRank(rank) }
    }

    /** The seat's number, or "out" once its singer is eliminated. */
    fun bindMic(micIndex: Int, out: Boolean) {
        // Both values reach every decor in the set in one call, so the seat number and the out
        // state are never applied apart.
        getDecorSet(MicIndexDecor::class.java)?.forEach { it.showMicIndex(micIndex, out) }
    }

    companion object {
        // Lowest layer first.
        private val DECOR_IDS = intArrayOf(
            R.id.id_mic_seat_speaking_ripple_decor,
            R.id.id_mic_seat_avatar_decor,
            R.id.id_mic_seat_mic_grab_rank,
            R.id.id_mic_seat_mic_grab_prepare,
            R.id.id_mic_seat_name_decor,
            R.id.id_mic_seat_index_decor,
            R.id.id_mic_seat_mute_decor,
            R.id.id_mic_seat_emotion
        )
    }
}
