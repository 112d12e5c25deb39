/*
 * A constraint layout that shows a lock tip for an emotion package and, when its check icon is
 * tapped, routes to "/love_house" with the current user's id as "extra_cp_uid". Call bind to set
 * the tip text; until then the icon has no click listener. openTorlaVel is public and can also be
 * called directly.
 */
package com.lanlatix.alrivio.emotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.emotion.binding.CpEmotionTipsLandscapeBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.ext.ownerContext
import com.lanlatix.alrivio.emotion.R
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.profile.ProfileModule

class CpEmotionTipsLandscapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = CpEmotionTipsLandscapeBinding.inflate(LayoutInflater.from(context), this)

    fun openTorlaVel() {
        // Uses the view's owner context, or the current activity if that is null; if both are
        // null, nothing is started.
        val context = ownerContext() ?: AppUtil.getCurrentActivity() ?: return
        Router.build(context, "/love_house")
            .putExtra("extra_cp_uid", ProfileModule.getSelfUserId())
            .start()
    }

    fun bind(ep: EmotionPackage?) {
        // A null package formats the tip with level 0.
        binding.tipsText.text = ResourceUtils.getString(R.string.emotion_cp_lock_tips, ep?.minCpLevel ?: 0)
        binding.checkIcon.setOnClickListener {
            openTorlaVel()
        }
    }
}
