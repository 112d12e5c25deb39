/*
 * Test screen that plays a bundled SVGA rose animation each time the effect view is tapped.
 */
package com.lanlatix.alrivio.effect

import android.view.View
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.alrivio.commonui.BaseActivity
import app.ui.binding.TestEffectBinding
import effectconfig.SvgaEffectConfig

class TestEffectActivity : BaseActivity() {

    /**
     * The lazy binding does no locking; it is only read from onInitViews and the click listener.
     */
    private val binding: TestEffectBinding by lazy(LazyThreadSafetyMode.NONE) {
        TestEffectBinding.inflate(layoutInflater)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        binding.effect.setOnClickListener { v ->
            val svgaConfig = SvgaEffectConfig("rose.svga", PathType.ASSERT)
            binding.effect.play(svgaConfig)
        }
    }
}
