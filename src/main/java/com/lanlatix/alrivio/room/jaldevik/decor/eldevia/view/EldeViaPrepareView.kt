/*
 * Inflates the prepare-status layout and fixes its background and status icon once in init. The
 * class has no other members, so every instance looks the same and nothing changes that look
 * later.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.EldeViaSeatPrepareBinding

class EldeViaPrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = EldeViaSeatPrepareBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(com.lanlatix.alrivio.room.R.drawable.room_mic_grab_prepare_status_bg)
        binding.statusIcon.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_mic_grab_prepare_status_ic)
    }
}
