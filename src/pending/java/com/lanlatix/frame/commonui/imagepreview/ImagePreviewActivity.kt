/*
 * Shows a pager of images whose URI strings and starting index come from intent extras, one
 * ImagePreviewFragment per URI, with a "position/total" title kept in step with the selected page;
 * the back button finishes the activity.
 */
package com.lanlatix.frame.commonui.imagepreview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import c.n.a.m_2
import com.lanlatix.frame.commonui.databinding.ActivityImagePreviewBinding
import com.lanlatix.frame.mvvm.view.BaseActivity
import e.l.a.j.k_2

class ImagePreviewActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityImagePreviewBinding.inflate(layoutInflater)
    }

    private lateinit var adapter: ImagePagerAdapter

    private var imageUris: ArrayList<String> = arrayListOf()

    private var currentIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k_2.k(this)
        setContentView(binding.root)

        // Missing extras give an empty list and index 0.
        imageUris = intent.getStringArrayListExtra(KEY_IMAGE_URI_LIST) ?: arrayListOf()
        currentIndex = intent.getIntExtra(KEY_CURRENT_INDEX, 0)

        initViewPager()
    }

    private fun initViewPager() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        adapter = ImagePagerAdapter(supportFragmentManager)
        binding.vpImages.adapter = adapter
        binding.vpImages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            // Positions are 0-based, so the third page of five shows "3/5".
            override fun onPageSelected(position: Int) {
                binding.title.text = "${position.inc()}/${imageUris.size}"
            }

        })
        // Setting currentItem to the page already shown fires no onPageSelected, so index 0 needs
        // its title set here; an empty list shows "1/0".
        if (currentIndex == 0){
            binding.title.text = "1/${imageUris.size}"
        }
        binding.vpImages.currentItem = currentIndex
    }

    inner class ImagePagerAdapter(fm: FragmentManager) :
        m_2(fm, 1) {
        /**
         * Reads imageUris live, so the count follows the list onCreate stored.
         */
        override fun getCount(): Int = imageUris.size

        override fun getItem(position: Int): Fragment {
            val uri = imageUris[position]
            return ImagePreviewFragment.newInstance(uri)
        }
    }

    companion object {

        private const val KEY_IMAGE_URI_LIST = "key_image_uri_list"
        private const val KEY_CURRENT_INDEX = "key_current_index"
    }
}
