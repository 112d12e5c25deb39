/*
 * Shows one image loaded with Fresco. The URI arrives in fragment arguments and is read in
 * onCreate; initViews then builds a tap-to-retry controller for it and a drawee hierarchy, and
 * attaches both to ivPhoto.
 */
package com.lanlatix.frame.commonui.imagepreview

import android.os.Bundle
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.FragmentImagePreviewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import e.e.a0.e.j_2

class ImagePreviewFragment : BaseFragment(R.layout.fragment_image_preview) {

    private val binding by viewBinding(FragmentImagePreviewBinding::bind)

    private var imageUri: String = ""

    override fun initViews() {
        super.initViews()

        // Uses imageUri as stored by onCreate; an absent argument leaves it as the empty string.
        val controller = Fresco.newDraweeControllerBuilder().N(imageUri).setTapToRetryEnabled(true).build()
        val genericDraweeHierarchy = GenericDraweeHierarchyBuilder(resources).u(ScalingUtils.ScaleType.e_4).E(
            j_2()
        ).build()
        binding.ivPhoto.controller = controller
        binding.ivPhoto.hierarchy = genericDraweeHierarchy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = arguments?.getString(KEY_URL) ?: ""
    }

    companion object {

        private const val KEY_URL = "url"

        /**
         * Putting the URI in arguments rather than in a field lets onCreate read it again when the
         * system recreates the fragment.
         */
        fun newInstance(uri: String): ImagePreviewFragment {
            val fragment = ImagePreviewFragment()
            val bundle = Bundle()
            bundle.putString(KEY_URL, uri)
            fragment.arguments = bundle
            return fragment
        }
    }
}
