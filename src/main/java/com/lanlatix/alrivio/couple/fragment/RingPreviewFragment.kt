/*
 * Plays a ring's dynamic preview in an effect view when its URL is an SVGA file; playback starts
 * once, from initViews, using whatever ringInfo holds then.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.store.data.RingInfo
import databinding.FragmentRingPreviewBinding

class RingPreviewFragment : BaseFragment(R.layout.fragment_ring_preview) {

    /**
     * Set by RingPreviewFragment_IBinder from the "RingPreviewRingInfo" argument; a directly
     * assigned value survives only when the fragment has no arguments.
     */
    var ringInfo: RingInfo? = null

    private val binding: FragmentRingPreviewBinding by viewBinding(FragmentRingPreviewBinding::bind)

    private fun playRingReview() {
        val url = ringInfo?.dynamicPreviewUrl
        if (url.isSvga()) {
            binding.effectView.loops = -1
            binding.effectView.isVisible = true
            binding.effectView.setUrl(url)
        }
    }

    override fun initViews() {
        super.initViews()
        playRingReview()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
