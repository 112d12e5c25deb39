/*
 * Shows the three symbols of a slot-machine emotion result taken from a three-digit result index.
 * showResult clears the slot images, splits resultIndex into hundreds, tens and units, and looks
 * each digit up through EmotionModule.getEmotionTitle on a copy of the notify. The returned file
 * paths are loaded into either the lucky-number row or the slot row. An out-of-range index or any
 * missing path hides the view and returns false.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.emotion.EmotionModule
import databinding.SlotMachineResultBinding
import app.emotion2.SendEmotionNotify
import java.io.File

class SlotMachineResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = SlotMachineResultBinding.inflate(LayoutInflater.from(context), this)

    suspend fun showResult(notify: SendEmotionNotify): Boolean {
        // Only the slot row is cleared; lucky row images keep their old content until overwritten.
        binding.soltImage1.setImageURI(null)
        binding.soltImage2.setImageURI(null)
        binding.soltImage3.setImageURI(null)
        val id = notify.resultIndex
        if (id !in 0..999) {
            // 异常
            setVisibility(View.GONE)
            return false
        }
        // Example: id 472 gives i1 = 4, i2 = (472 - 400) / 10 = 7, i3 = 472 - 400 - 70 = 2.
        val i1 = id / 100
        val i2 = (id - 100 * i1) / 10
        val i3 = id - i1 * 100 - i2 * 10
        // Adding 1 turns each 0–9 digit into 1–10 before lookup, so 472 looks up 5, 8 and 3.
        val emotion1 = notify.copy(resultIndex = i1 + 1)
        val emotion2 = notify.copy(resultIndex = i2 + 1)
        val emotion3 = notify.copy(resultIndex = i3 + 1)
        val path1 = EmotionModule.getEmotionTitle(emotion1)
        val path2 = EmotionModule.getEmotionTitle(emotion2)
        val path3 = EmotionModule.getEmotionTitle(emotion3)
        if (path1 == null || path2 == null || path3 == null) {
            // 异常
            setVisibility(View.GONE)
            return false
        }
        setVisibility(View.VISIBLE)
        // Comparing with true sends a null flag to the slot row.
        if (notify.luckyNumberEmotion == true) {
            binding.soltNumberCl.hide()
            binding.luckyNumberCl.show()
            binding.luckyImage1.setImageURI(Uri.fromFile(File(path1)))
            binding.luckyImage2.setImageURI(Uri.fromFile(File(path2)))
            binding.luckyImage3.setImageURI(Uri.fromFile(File(path3)))
        } else {
            binding.soltNumberCl.show()
            binding.luckyNumberCl.hide()
            binding.soltImage1.setImageURI(Uri.fromFile(File(path1)))
            binding.soltImage2.setImageURI(Uri.fromFile(File(path2)))
            binding.soltImage3.setImageURI(Uri.fromFile(File(path3)))
        }
        return true
    }
}
