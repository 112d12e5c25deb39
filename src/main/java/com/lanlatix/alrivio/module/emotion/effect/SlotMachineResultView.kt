/*
 * Shows a three-digit slot machine result as three images, one for each decimal digit, loaded from
 * local files that EmotionModule.getEmotionPath finds for the given emotion. showResult clears all
 * three images first. It then either shows them and returns true, or hides the view and returns
 * false.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import app.ui.binding.SlotMachineResultBinding
import java.io.File

class SlotMachineResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = SlotMachineResultBinding.inflate(LayoutInflater.from(context), this)

    suspend fun showResult(info: EmotionInfo, resultNum: Int) : Boolean {
        binding.resultImage1.setImageURI(null)
        binding.resultImage2.setImageURI(null)
        binding.resultImage3.setImageURI(null)
        // Values outside 0..999 cannot be split into three digits.
        if (resultNum !in 0..999) {
            visibility = View.GONE
            return false
        }
        // Example: 507 gives v1 = 5, v2 = (507 - 500) / 10 = 0, v3 = 7.
        val v1 = resultNum / 100
        val v2 = (resultNum - v1 * 100) / 10
        val v3 = resultNum - v1 * 100 - v2 * 10
        // Images are looked up by digit plus one, so digit 0 uses index 1 and digit 9 uses index
        // 10.
        val path1 = EmotionModule.getEmotionPath(info, v1 + 1)
        val path2 = EmotionModule.getEmotionPath(info, v2 + 1)
        val path3 = EmotionModule.getEmotionPath(info, v3 + 1)
        // If any one digit has no file, no partial result is shown.
        return if (path1 != null && path2 != null && path3 != null) {
            visibility = View.VISIBLE
            binding.resultImage1.setImageURI(Uri.fromFile(File(path1)))
            binding.resultImage2.setImageURI(Uri.fromFile(File(path2)))
            binding.resultImage3.setImageURI(Uri.fromFile(File(path3)))
            true
        } else {
            visibility = View.GONE
            false
        }
    }
}
