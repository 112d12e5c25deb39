/*
 * Shows a decoration border from the view model's decor url, using the animation view for svga,
 * mp4 and tcmp4 URLs and the image view for any other URL. On each emission, the observer runs
 * applyBorder and then passes binding.root's resulting visibility to updateUICallback, so the
 * caller can rearrange its own UI. Static images also go through adjustLayout, which rewrites
 * constraints in the binding root and in the space's parent ConstraintLayout. Those changes are
 * never reverted when a later URL is animated or empty.
 */
package com.lanlatix.alrivio.room.member.component

import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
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
import app.room.binding.AnimViewBinding

class BorderStyleComp(lifecycleOwner: LifecycleOwner,
                      private val binding: AnimViewBinding,
                      val space: Space,
                      val updateUICallback: (isAnimInit: Boolean) -> Unit
): ViewComponent(lifecycleOwner) {
    private val memberViewModel: RoomMemberViewModel by viewModels(factoryProducer = { ViewModelFactory() })
    
    private fun observeViewModel() {
        memberViewModel.getDecorData().observe(lifecycleOwner) { data ->
            applyBorder(data.url)
            // This runs after applyBorder, so the callback sees the visibility applyBorder just
            // set: hidden for an empty URL, shown otherwise.
            updateUICallback(binding.root.isVisible)
        }
    }
    
    // Static border images use a fixed 750:300 frame and push the space further down
    fun adjustLayout() {
        // Clone, edit, apply: the set copies the current constraints, and applyTo writes them
        // back. The 750:300 ratio ties one side to the other when that side is match-constraint,
        // e.g. width 1080px gives height 432px.
        val set = ConstraintSet()
        set.clone(binding.root)
        set.setDimensionRatio(binding.imageView.id, "750:300")
        set.applyTo(binding.root)
        binding.imageView.scaleType = ImageView.ScaleType.FIT_XY
        // If space is not inside a ConstraintLayout, the method returns early. The image ratio is
        // already applied, but the bias is skipped.
        val constraintLayout = space.parent as? ConstraintLayout ?: return
        val parentConstraintSet = ConstraintSet()
        parentConstraintSet.clone(constraintLayout)
        // A bias of 0.6 places space 60% of the way down its free vertical range, instead of the
        // default 50% centre.
        parentConstraintSet.setVerticalBias(space.id, 0.6f)
        parentConstraintSet.applyTo(constraintLayout)
    }
    
    fun applyBorder(url: String?) {
        // An empty URL hides the whole border, including space, so the callback receives false.
        if (url.isNullOrEmpty()) {
            binding.root.hide()
            space.hide()
            binding.imageView.hide()
            binding.animView.hide()
        } else {
            binding.root.show()
            space.show()
            // Both children are hidden first, so exactly one of them is shown by the branch below.
            binding.imageView.hide()
            binding.animView.hide()
            // All three animated formats take the same path. No EffectConfig is set here, so
            // animView keeps whatever config it already has.
            if (url.isSvga()) {
                binding.animView.show()
                binding.animView.setUrl(url)
            } else if (url.isMp4()) {
                binding.animView.show()
                binding.animView.setUrl(url)
            } else if (url.isTcmp4()) {
                binding.animView.show()
                binding.animView.setUrl(url)
            } else {
                // The layout is reshaped before the image is shown, so the first frame already
                // uses the 750:300 frame.
                adjustLayout()
                binding.imageView.show()
                binding.imageView.setImageUrl(url)
            }
        }
    }
    
    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }
}
