/*
 * Shows an avatar frame image over a room mic seat, sized as a multiple of a base size and centred
 * on the seat's avatar decor view. When decorate info arrives through onDecorateInfoChanged, the
 * frame URL is picked from the seat index and the grid column count (4 or 5). The owner and super
 * mic seats have their own entries, and other seats take the entry for their row from
 * jaldeVikDecorateInfos. The flags loadFailed and hasDecorateInfo pass state between setActive,
 * setImageUrl and onDecorateInfoChanged to decide what goes to setVisible.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.commonui.ext.applyDefaultStyle
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.theme.data.RoomDecorateInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers

/**
 * 房间麦位组件：头像框
 */
class AvatarDecorationDecorView(
    dynamicLayers: DecorDynamicLayers,
    private val sizeRatio: Float = 1.826f
) : BaseDecorView<NetworkImageView>(R.id.id_mic_seat_avatar_decoration_decor, dynamicLayers),
    DecorateInfoListener, DecorImageCallback, ActiveListener {
    /**
     * Written by setActive and setImageUrl.
     */
    private var visible = false
    /**
     * Set true by setImageUrl and reset to false by setActive; onDecorateInfoChanged passes it to
     * setVisible before choosing a frame.
     */
    private var loadFailed = false
    /**
     * True when the latest onDecorateInfoChanged received non-null info; setImageUrl passes it to
     * setVisible.
     */
    private var hasDecorateInfo = false

    /**
     * The parameter shadows the field, so the assignment needs this.visible; the view is hidden
     * whatever value is passed.
     */
    override fun setActive(visible: Boolean) {
        // Clearing this means the next onDecorateInfoChanged calls setVisible(false) until
        // setImageUrl runs again.
        loadFailed = false
        this.visible = visible
        hide()
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Square side, truncated by toInt: with baseSize 100 and the default ratio 1.826 it is
        // 182.
        return ConstraintLayout.LayoutParams((baseSize * sizeRatio).toInt(), (baseSize * sizeRatio).toInt()).apply {
            // Pinning all four edges to the avatar decor centres the frame on it, so a frame
            // larger than the avatar spreads evenly past each edge.
            R.id.id_mic_seat_avatar_decor.let {
                startToStart = it
                endToEnd = it
                topToTop = it
                bottomToBottom = it
            }
        }
    }

    override fun createView(context: Context): NetworkImageView {
        val view = NetworkImageView(context)
        view.applyDefaultStyle()
        return view
    }

    /**
     * After OWNER and SUPER_MIC, seats go four per row. Row n, counting from 0, uses
     * jaldeVikDecorateInfos[n]; for example MIC_6 is in row 1 and uses element 1. A list too short
     * for the row hides the frame instead of indexing past its end.
     */
    fun setDecorationByColumn4Index(index: Int, info: RoomDecorateInfo) {
        // An index matching no branch leaves the view as it was.
        when (index) {
            MicIndex.OWNER.index -> {
                withView {
                    it.setImageUrl(info.roomOwnerDecorateInfo.fgResUrl)
                }
            }

            MicIndex.SUPER_MIC.index -> {
                withView {
                    it.setImageUrl(info.superMicDecorateInfo.fgResUrl)
                }
            }

            MicIndex.MIC_1.index, MicIndex.MIC_2.index,
            MicIndex.MIC_3.index, MicIndex.MIC_4.index -> {
                // Row 0 needs at least one entry.
                if (info.jaldeVikDecorateInfos.isEmpty()) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[0].fgResUrl)
                    }
                }
            }

            MicIndex.MIC_5.index, MicIndex.MIC_6.index,
            MicIndex.MIC_7.index, MicIndex.MIC_8.index -> {
                // Row 1 needs at least two entries, so size 1 hides the frame.
                if (info.jaldeVikDecorateInfos.size <= 1) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[1].fgResUrl)
                    }
                }
            }

            MicIndex.MIC_9.index, MicIndex.MIC_10.index,
            MicIndex.MIC_11.index, MicIndex.MIC_12.index -> {
                // Row 2 needs size 3 or more; size 2 hides it.
                if (info.jaldeVikDecorateInfos.isEmpty() || info.jaldeVikDecorateInfos.size <= 2) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[2].fgResUrl)
                    }
                }
            }

            MicIndex.MIC_13.index, MicIndex.MIC_14.index,
            MicIndex.MIC_15.index, MicIndex.MIC_16.index -> {
                if (info.jaldeVikDecorateInfos.isEmpty() || info.jaldeVikDecorateInfos.size <= 3) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[3].fgResUrl)
                    }
                }
            }

            MicIndex.MIC_17.index, MicIndex.MIC_18.index,
            MicIndex.MIC_19.index, MicIndex.MIC_20.index -> {
                // Row 4 is the last here, so at most five entries are read in the four-column
                // layout.
                if (info.jaldeVikDecorateInfos.isEmpty() || info.jaldeVikDecorateInfos.size <= 4) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[4].fgResUrl)
                    }
                }
            }
        }
    }


    /**
     * Same scheme with five seats per row: MIC_1–5 use element 0 and MIC_6–10 use element 1, so
     * MIC_12 is in row 2 and uses element 2.
     */
    fun setDecorationByColumn5Index(index: Int, info: RoomDecorateInfo) {
        when (index) {
            MicIndex.OWNER.index -> {
                withView {
                    it.setImageUrl(info.roomOwnerDecorateInfo.fgResUrl)
                }
            }

            MicIndex.SUPER_MIC.index -> {
                withView {
                    it.setImageUrl(info.superMicDecorateInfo.fgResUrl)
                }
            }

            MicIndex.MIC_1.index, MicIndex.MIC_2.index, MicIndex.MIC_3.index,
            MicIndex.MIC_4.index, MicIndex.MIC_5.index -> {
                if (info.jaldeVikDecorateInfos.isEmpty()) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[0].fgResUrl)
                    }
                }
            }

            MicIndex.MIC_6.index, MicIndex.MIC_7.index, MicIndex.MIC_8.index,
            MicIndex.MIC_9.index, MicIndex.MIC_10.index -> {
                if (info.jaldeVikDecorateInfos.size <= 1) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[1].fgResUrl)
                    }
                }
            }

            MicIndex.MIC_11.index, MicIndex.MIC_12.index, MicIndex.MIC_13.index,
            MicIndex.MIC_14.index, MicIndex.MIC_15.index -> {
                // Row 2 needs size 3 or more.
                if (info.jaldeVikDecorateInfos.isEmpty() || info.jaldeVikDecorateInfos.size <= 2) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[2].fgResUrl)
                    }
                }
            }

            MicIndex.MIC_16.index, MicIndex.MIC_17.index, MicIndex.MIC_18.index,
            MicIndex.MIC_19.index, MicIndex.MIC_20.index -> {
                // MIC_16–20 form the last row, so at most four entries are read in the five-column
                // layout.
                if (info.jaldeVikDecorateInfos.isEmpty() || info.jaldeVikDecorateInfos.size <= 3) {
                    hide()
                } else {
                    withView {
                        it.setImageUrl(info.jaldeVikDecorateInfos[3].fgResUrl)
                    }
                }
            }

        }
    }

    override fun setImageUrl(url: String) {
        // Marks the load as failed and clears visible; the frame is then shown only if decorate
        // info is present.
        loadFailed = true
        visible = false
        setVisible(hasDecorateInfo)
    }

    override fun onDecorateInfoChanged(mIndex: Int, roomDecorateInfo: RoomDecorateInfo?, column: Int) {
        // Recorded before the null check, so setImageUrl also sees when info has been cleared.
        hasDecorateInfo = roomDecorateInfo != null
        if (roomDecorateInfo == null) {
            hide()
            return
        }
        // Visibility is set from loadFailed before the URL is chosen, so it reflects the previous
        // load result.
        setVisible(loadFailed)
        // Column values other than 4 and 5 only change visibility; no frame URL is set.
        when (column) {
            4 -> setDecorationByColumn4Index(mIndex, roomDecorateInfo)
            5 -> setDecorationByColumn5Index(mIndex, roomDecorateInfo)
        }
    }
}
