/*
 * Lets the user choose who can see a moment, starting from the value passed in the "visible_type"
 * extra. Tapping the everyone or friends row switches the choice and moves the check mark to it.
 * The send view returns the choice under the same extra with RESULT_OK. Cancelling finishes
 * without setting a result, so the caller keeps its previous value.
 */
package com.lanlatix.alrivio.moment.usermoment.publish

import android.content.Intent
import android.view.View
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.moment.data.MomentVisibleRange
import app.moment.databinding.ActivityMomentPublishRangeBinding
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class MomentPublishRangeActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMomentPublishRangeBinding.inflate(layoutInflater)
    }

    /**
     * Holds a MomentVisibleRange value and is overwritten from the launching intent in
     * onInitViews.
     */
    private var visibleRange = 0

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        visibleRange = intent.getIntExtra("visible_type", MomentVisibleRange.VISIBLE_TO_ALL.value)
        binding.clVisibleRangeAll.setOnClickListener {
            visibleRange = MomentVisibleRange.VISIBLE_TO_ALL.value
            refreshVisibility()
        }
        binding.clVisibleRangeFriends.setOnClickListener {
            visibleRange = MomentVisibleRange.VISIBLE_TO_FRIEND.value
            refreshVisibility()
        }
        binding.tvSend.setOnClickListener {
            submitResult()
        }
        binding.ivCancel.setOnClickListener {
            finish()
        }
        // Called once after the extra is read, so the initial check mark matches the caller's
        // value.
        refreshVisibility()
    }

    /**
     * Any value other than visible-to-all marks the friends row.
     */
    private fun refreshVisibility() {
        if (visibleRange == MomentVisibleRange.VISIBLE_TO_ALL.value) {
            binding.ivSelec1.visibility = View.VISIBLE
            binding.ivSelec2.visibility = View.GONE
        } else {
            binding.ivSelec1.visibility = View.GONE
            binding.ivSelec2.visibility = View.VISIBLE
        }
    }

    private fun submitResult() {
        val intent = Intent()
        intent.putExtra("visible_type", visibleRange)
        setResult(RESULT_OK, intent)
        finish()
    }
}
