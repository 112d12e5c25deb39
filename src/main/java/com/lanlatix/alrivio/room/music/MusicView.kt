/*
 * A bar shows a music track name and an optional add icon over a fixed background drawable.
 * Callers set the text, toggle the icon, or reach the inflated binding directly.
 */
package com.lanlatix.alrivio.room.music

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.room.R
import app.room.binding.RoomMusicBinding

class MusicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this view as parent attaches the layout's children to it during construction.
     */
    val binding: RoomMusicBinding =
        RoomMusicBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_music_bg)
    }

    fun setMusicName(name: String) {
        binding.musicName.text = name
    }

    fun setAddIconVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.addIcon.show()
        } else {
            binding.addIcon.hide()
        }
    }


}
