/*
 * Displays one image inside a pager page. newInstance stores the URI in the arguments bundle,
 * onCreate reads it back into imageUri, and initViews hands it to the photo view. Keeping the URI
 * in arguments rather than a constructor lets the fragment be recreated by the framework and still
 * find its image.
 */
package com.lanlatix.alrivio.image.preview

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.databinding.FragmentImagePreviewBinding

class ImagePreviewFragment : BaseFragment(R.layout.fragment_image_preview) {

    private val binding by viewBinding(FragmentImagePreviewBinding::bind)

    /**
     * Empty until onCreate reads the arguments; a missing argument leaves it empty.
     */
    private var imageUri: String = ""

    override fun initViews() {
        super.initViews()
        binding.photo.setImagePath(imageUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = arguments?.getString(KEY_URL) ?: ""
    }

    companion object {

        private const val KEY_URL = "url"

        fun newInstance(uri: String): ImagePreviewFragment {
            val fragment = ImagePreviewFragment()
            val bundle = Bundle()
            // This literal must stay equal to KEY_URL, the key onCreate reads.
            bundle.putString("url", uri)
            fragment.arguments = bundle
            return fragment
        }
    }
}
