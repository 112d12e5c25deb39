/*
 * Draws a decoration image behind one mic seat and decides when it is visible, driven by callbacks
 * for decoration data, seat occupancy, image loading and activation. The flags micIndex, seated,
 * locked, hasDecorInfo and loading are shared by all callbacks, so each result depends on the
 * calls before it. setImageUrl raises loading, which makes setSeatState return early and keeps
 * onDecorateInfoUpdated from showing the built-in deluxe background until setActive clears it.
 * Owner and super-mic seats fall back to a local deluxe drawable when seated without decoration
 * data, while other seats pick a URL by their row.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.setViewVisible
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.theme.data.RoomDecorateInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers

class SeatDecorationDecorView(
    dynamicLayers: DecorDynamicLayers,
    private val sizeRatio: Float = 1.826f,
) : BaseDecorView<NetworkImageView>(R.id.id_mic_seat_decoration_decor, dynamicLayers), DecorateInfoUpdateListener,
    SeatStateListener, DecorImageCallback, ActiveListener {
    /**
     * Local drawables used when an owner or super-mic seat has no decoration data; the chair
     * variant is picked while locked is true.
     */
    private var deluxeBgRes: Int = R.drawable.room_mic_deluxe_bg
    private var deluxeChairBgRes: Int = R.drawable.room_mic_deluxe_chair_bg
    var micIndex = 0
    var seated = false
    var locked = false
    /**
     * Reflects only the last onDecorateInfoUpdated call: true when its info was non-null.
     */
    private var hasDecorInfo = false
    /**
     * True from setImageUrl until the next setActive; meanwhile setSeatState records the seat but
     * changes nothing on screen.
     */
    private var loading = false
    /**
     * Vertical biases inside the avatar's constraints: 0.5 centres the view and is used for the
     * deluxe fallback and undecorated seats, while 0.32 offsets it for decorated seats.
     */
    private val emptyBias = 0.5f
    private val occupiedBias = 0.32f

    /**
     * Clears loading first so later seat and decoration callbacks may show the fallback again. A
     * seated owner or super-mic seat is always shown, getting the deluxe drawable only without
     * decoration data; an empty one, like every other seat, is visible only when decoration data
     * exists.
     */
    override fun setActive(locked: Boolean) {
        loading = false
        this.locked = locked
        if (micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) {
            if (seated) {
                show()
                if (!hasDecorInfo) {
                    withView {
                        it.setActualImageResource(if (this.locked) deluxeChairBgRes else deluxeBgRes)
                    }
                }
            } else {
                setVisible(hasDecorInfo)
            }
        } else {
            setVisible(hasDecorInfo)
        }
    }

    /**
     * Example: a seated owner seat with info null and loading false becomes visible with the
     * deluxe drawable at bias 0.5; a normal seat with info null is hidden and returns before any
     * URL is applied.
     */
    override fun onDecorateInfoUpdated(micIndex: Int, info: RoomDecorateInfo?, column: Int) {
        this.micIndex = micIndex
        hasDecorInfo = info != null
        if (micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) {
            setVisible((seated || hasDecorInfo) && !loading)
            if (seated && !hasDecorInfo && !loading) {
                showDeluxeBg()
            }
        } else {
            setVisible(hasDecorInfo)
        }
        if (info == null) {
            if (seated) {
                withView { it.setVerticalBias(emptyBias) }
            }
            return
        }
        withView { it.setVerticalBias(occupiedBias) }
        // Only a column count of exactly 4 uses the four-per-row mapping; any other value, 0
        // included, uses the five-per-row mapping.
        if (column == 4) {
            applyColumn4Decoration(micIndex, info)
        } else {
            applyColumn5Decoration(micIndex, info)
        }
    }

    /**
     * The square side is baseSize times sizeRatio, truncated by toInt: baseSize 100 with the
     * default 1.826 gives 182. All four edges are tied to the avatar decor view, so the image is
     * centred on it horizontally and placed vertically by the bias.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams((baseSize * sizeRatio).toInt(), (baseSize * sizeRatio).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
            verticalBias = occupiedBias
        }
    }

    override fun createView(context: Context): NetworkImageView {
        // Starts hidden; only the seat and decoration callbacks make it visible.
        return NetworkImageView(context).apply {
            hideView()
        }
    }

    /**
     * Assumes the view already holds ConstraintLayout params, as createLayoutParams supplies;
     * reassigning layoutParams makes the view lay out again with the new bias.
     */
    private fun View.setVerticalBias(verticalBias: Float) {
        (layoutParams as ConstraintLayout.LayoutParams).apply {
            this.verticalBias = verticalBias
        }.also {
            layoutParams = it
        }
    }

    /**
     * Marks loading, re-applies the decoration-based visibility and resets locked, so a
     * showDeluxeBg before the next setActive picks the non-chair drawable.
     */
    override fun setImageUrl(url: String) {
        loading = true
        setVisible(hasDecorInfo)
        locked = false
    }

    override fun clearImage() { }

    /**
     * Replaces any URL image with the local drawable and moves it back to the centred bias.
     */
    fun showDeluxeBg() {
        withView { view ->
            view.setActualImageResource(if (locked) deluxeChairBgRes else deluxeBgRes)
            view.setVerticalBias(emptyBias)
        }
    }

    /**
     * micIndex and seated are stored even while loading, so the next setActive or
     * onDecorateInfoUpdated sees current occupancy. Owner and super-mic seats without decoration
     * data get the deluxe drawable even when empty, though the view is then hidden.
     */
    override fun setSeatState(micIndex: Int, seated: Boolean) {
        this.micIndex = micIndex
        this.seated = seated
        if (loading) {
            return
        }
        if (micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) {
            setVisible((seated || hasDecorInfo) && !loading)
            if (!hasDecorInfo) {
                showDeluxeBg()
            }
        }
    }

    // Each row of four seats takes its background from the matching entry of jaldeVikDecorateInfos.
    private fun applyColumn4Decoration(micIndex: Int, roomDecorateInfo: RoomDecorateInfo) {
        // Owner and super-mic visibility follows whether their bgResUrl is non-empty. Each row
        // checks the list size before indexing: with three entries, MIC_12 reads entry 2, while
        // MIC_13 to MIC_16 hit size <= 3 and are hidden. A micIndex matching no branch leaves the
        // view unchanged.
        withView { view ->
            when (micIndex) {
                MicIndex.OWNER.index -> {
                    view.setViewVisible(!roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl.isNullOrEmpty())
                    view.setImageUrl(roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl)
                }

                MicIndex.SUPER_MIC.index -> {
                    view.setViewVisible(!roomDecorateInfo.superMicDecorateInfo.bgResUrl.isNullOrEmpty())
                    view.setImageUrl(roomDecorateInfo.superMicDecorateInfo.bgResUrl)
                }

                MicIndex.MIC_1.index, MicIndex.MIC_2.index, MicIndex.MIC_3.index, MicIndex.MIC_4.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty()) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[0].bgResUrl)
                }

                MicIndex.MIC_5.index, MicIndex.MIC_6.index, MicIndex.MIC_7.index, MicIndex.MIC_8.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.size <= 1) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[1].bgResUrl)
                }

                MicIndex.MIC_9.index, MicIndex.MIC_10.index, MicIndex.MIC_11.index, MicIndex.MIC_12.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 2) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[2].bgResUrl)
                }

                MicIndex.MIC_13.index, MicIndex.MIC_14.index, MicIndex.MIC_15.index, MicIndex.MIC_16.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 3) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[3].bgResUrl)
                }

                MicIndex.MIC_17.index, MicIndex.MIC_18.index, MicIndex.MIC_19.index, MicIndex.MIC_20.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 4) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[4].bgResUrl)
                }
            }
        }
    }

    // Each row of five seats takes its background from the matching entry of jaldeVikDecorateInfos.
    private fun applyColumn5Decoration(micIndex: Int, roomDecorateInfo: RoomDecorateInfo) {
        // Owner and super-mic seats get their URL with no visibility change. With two entries,
        // MIC_8 reads entry 1, while MIC_11 to MIC_20 are hidden by their size guards.
        withView { view ->
            when (micIndex) {
                MicIndex.OWNER.index -> {
                    view.setImageUrl(roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl)
                }

                MicIndex.SUPER_MIC.index -> {
                    view.setImageUrl(roomDecorateInfo.superMicDecorateInfo.bgResUrl)
                }

                MicIndex.MIC_1.index, MicIndex.MIC_2.index, MicIndex.MIC_3.index, MicIndex.MIC_4.index, MicIndex.MIC_5.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty()) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[0].bgResUrl)
                }

                MicIndex.MIC_6.index, MicIndex.MIC_7.index, MicIndex.MIC_8.index, MicIndex.MIC_9.index, MicIndex.MIC_10.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.size <= 1) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[1].bgResUrl)
                }

                MicIndex.MIC_11.index, MicIndex.MIC_12.index, MicIndex.MIC_13.index, MicIndex.MIC_14.index, MicIndex.MIC_15.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 2) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[2].bgResUrl)
                }

                MicIndex.MIC_16.index, MicIndex.MIC_17.index, MicIndex.MIC_18.index, MicIndex.MIC_19.index, MicIndex.MIC_20.index -> {
                    if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 3) {
                        view.hideView()
                        return@withView
                    }
                    view.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[3].bgResUrl)
                }
            }
        }
    }
}
