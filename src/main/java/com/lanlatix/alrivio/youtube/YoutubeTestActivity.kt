/*
 * Test screen that sets a lazily inflated YoutubeActivityBinding as its content and looks up the
 * fragment in fc_video_player each time the owner switch toggles.
 */
package com.lanlatix.alrivio.youtube

import android.widget.CompoundButton
import com.lanlatix.alrivio.commonui.BaseActivity
import app.youtube.binding.YoutubeActivityBinding
import kotlin.LazyThreadSafetyMode

class YoutubeTestActivity: BaseActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding must be created and read on
     * one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        YoutubeActivityBinding.inflate(layoutInflater)
    }

    private fun lookupVideoFragment(buttonView: CompoundButton?, isChecked: Boolean) {
        supportFragmentManager.findFragmentById(R.id.fc_video_player)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        binding.ownerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            lookupVideoFragment(buttonView, isChecked)
        }
    }
}
