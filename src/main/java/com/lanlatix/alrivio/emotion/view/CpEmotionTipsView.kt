/*
 * A portrait counterpart of the landscape tip view. It fills the same lock tip from the package's
 * minimum CP level, and its button routes to "/love_house" with the current user's id. Here the
 * routing method is private, so navigation only happens through the listener that bind installs.
 */
package com.lanlatix.alrivio.emotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.emotion.binding.CpEmotionTipsBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.ext.ownerContext
import com.lanlatix.alrivio.emotion.R
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.profile.ProfileModule

class CpEmotionTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = CpEmotionTipsBinding.inflate(LayoutInflater.from(context), this)

    private fun openTorlaVel() {
        // Resolves the owner context first, then the current activity, and returns silently when
        // neither exists.
        val context = ownerContext() ?: AppUtil.getCurrentActivity() ?: return
        Router.build(context, "/love_house")
            .putExtra("extra_cp_uid", ProfileModule.getSelfUserId())
            .start()
    }

    fun bind(ep: EmotionPackage?) {
        // When ep is null, the "?: 0" fallback formats the tip with level 0.
        binding.tipsText.text = ResourceUtils.getString(R.string.emotion_cp_lock_tips, ep?.minCpLevel ?: 0)
        binding.button.setOnClickListener {
            openTorlaVel()
        }
    }
}
