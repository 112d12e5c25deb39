/*
 * Lays out four guess-game seat views and maps them to MIC_1 through MIC_4. It gives each seat its
 * number through setProgress and a callback that reads the current player list from
 * guessGameViewModel. It also reports the on-screen center of a seat's avatar decor, looked up by
 * user ID or by seat index. Position lookups return null when the fragment is detached, when no
 * seat matches, or when the avatar decor is missing.
 */
package com.lanlatix.alrivio.room.jaldevik.guessgame

import android.graphics.PointF
import android.view.View
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import app.room.binding.GuessGameSeatsBinding as FragmentSeatsTemplateGuessBinding
import seat.SeatPositionProvider

class GuessSeatsTemplate : GuessBaseSeatsTemplate(R.layout.fragment_seats_template_guess), SeatPositionProvider {
    private val binding: FragmentSeatsTemplateGuessBinding by viewBinding(FragmentSeatsTemplateGuessBinding::bind)
    /**
     * Finds the avatar decor inside the seat and turns its top-left screen location from
     * ViewClickUtil into a center point.
     */
    private fun getLocation(view: GuessSeatView): PointF? {
        // 使用decorIds里的avatar
        val avatarDecor = view.findViewById<View>(R.id.id_guess_mic_seat_avatar_decor)
        val location = avatarDecor?.let {
            ViewClickUtil.getLocation(it)
        }
        return location?.let {
            // Width and height are halved with integer division before being added, so a decor 81
            // pixels wide at x 100 gives a center x of 140.
            PointF(location[0].toFloat() + avatarDecor.width / 2, location[1].toFloat() + avatarDecor.height / 2)
        }
    }

    private fun getPlayerList(): List<GamePlayerInfo>? {
        return guessGameViewModel?.getPlayers()
    }

    override fun bindSeatViews() {
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        binding.mic1.setProgress(1)
        binding.mic2.setProgress(2)
        binding.mic3.setProgress(3)
        binding.mic4.setProgress(4)
        // Each lambda calls getPlayerList when invoked, so a seat always reads the view model's
        // current players, or null if there is no view model.
        binding.mic1.getPlayerList = { getPlayerList() }
        binding.mic2.getPlayerList = { getPlayerList() }
        binding.mic3.getPlayerList = { getPlayerList() }
        binding.mic4.getPlayerList = { getPlayerList() }
    }

    override fun getPositionByUid(uid: Long): PointF? {
        // Returns null once the fragment is detached, so no view lookup or location read happens
        // after detachment.
        if (isDetached) return null
        val view = getSeatViewByUid(uid)
        return view?.let {
            getLocation(it)
        }
    }

    fun getPositionByIndex(index: Int): PointF? {
        if (isDetached) return null
        val view = getSeatView(index)
        return view?.let {
            getLocation(it)
        }
    }
}
