/*
 * Shows a room's decoration background by observing RoomMemberViewModel's decor data and passing
 * its subResourceUrl to applyBackground. applyBackground sends the URL either to the animation
 * view or to the static image view, based on its file-type checks. onCreate registers the
 * observer. The svga and tcmp4 branches reuse one lazily built FIT_XY config, while mp4 gets its
 * own center-crop config and a full-height layout.
 */
package com.lanlatix.alrivio.room.member.component

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.isTcmp4
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.room.binding.RoomEffectBinding
import effectconfig.EffectConfig
import com.lanlatix.frame.base.createLazy

class BackgroundStyleComp(lifecycleOwner: LifecycleOwner,
                          private val binding: RoomEffectBinding): ViewComponent(lifecycleOwner) {
    private val memberViewModel: RoomMemberViewModel by viewModels(factoryProducer = { ViewModelFactory() })
    
    /**
     * Built once on first use and shared by the svga and tcmp4 branches, so both stretch the
     * animation to the view's bounds.
     */
    val config by createLazy { EffectConfig(scaleType = ImageView.ScaleType.FIT_XY) }
    
    private fun observeViewModel() {
        memberViewModel.getDecorData().observe(lifecycleOwner) { data ->
            applyBackground(data.subResourceUrl)
        }
    }
    
    fun applyBackground(url: String?) {
        // With no URL, both views get hide, so no earlier background stays on screen.
        if (url.isNullOrEmpty()) {
            binding.imageView.hide()
            binding.animView.hide()
        } else {
            // The checks run in order (svga, then mp4, then tcmp4), and the first match wins. Any
            // other non-empty URL is treated as a static image.
            if (url.isSvga()) {
                binding.imageView.hide()
                binding.animView.show()
                binding.animView.setConfig(config)
                binding.animView.setUrl(url)
            }  else if (url.isMp4()) {
                binding.imageView.hide()
                binding.animView.show()
                // The cast assumes animView's parent is a FrameLayout; any other parent throws
                // ClassCastException. The height stays MATCH_PARENT for later svga or tcmp4 URLs,
                // because nothing resets it.
                val lp = binding.animView.layoutParams as FrameLayout.LayoutParams
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT
                binding.animView.layoutParams = lp
                // A fresh CENTER_CROP config fills the view with the video without distorting it,
                // unlike the shared FIT_XY config.
                binding.animView.setConfig(EffectConfig(scaleType = ImageView.ScaleType.CENTER_CROP))
                binding.animView.setUrl(url)
            } else if (url.isTcmp4()) {
                binding.imageView.hide()
                binding.animView.show()
                binding.animView.setConfig(config)
                binding.animView.setUrl(url)
            } else {
                // Static fallback: the animation view gets hide before the image view loads the
                // URL.
                binding.animView.hide()
                binding.imageView.show()
                binding.imageView.setImageUrl(url)
            }
        }
    }
    
    override fun onCreate() {
        super.onCreate()
        // The observer is registered here, after the base setup.
        observeViewModel()
    }
    
}
