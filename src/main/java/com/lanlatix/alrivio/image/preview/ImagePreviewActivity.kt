/*
 * Shows a swipeable full-screen gallery of image URIs, one ImagePreviewFragment per page, with a
 * "current/total" counter and an optional report button. Router.bind in onPreCreate fills
 * imageUriList, currentIndex and ownerUid from the launching intent, and onInitViews then reads
 * them to build the pager, set the start page and decide whether reporting is offered. The inner
 * adapter reads the same imageUris list as the counter, so the page count and the displayed total
 * always agree. Pressing report opens the dialog fragment routed at "/common_report", passing
 * ownerUid and the image-preview scene as arguments.
 */
package com.lanlatix.alrivio.image.preview

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import bindings.ImagePreviewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import statusbar.StatusBarUtil

class ImagePreviewActivity : BaseActivity() {

    /**
     * Null until the router binder assigns it, and stays null if the extra is absent.
     */
    var imageUriList: ArrayList<String>? = null

    var currentIndex: Int = 0

    // 用户显示举报使用的参数
    var ownerUid: Long = 0

    private lateinit var adapter: ImagePreviewPagerAdapter

    /**
     * Falls back to an empty list, so the adapter and counter report zero pages instead of failing
     * when no URIs were passed.
     */
    private val imageUris: List<String>
        get() = imageUriList ?: ArrayList()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ImagePreviewBinding.inflate(layoutInflater) }

    override fun onPreCreate() {
        super.onPreCreate()
        // Binding happens here, before onInitViews, so the routed fields are assigned by the time
        // the views and pager are set up.
        Router.bind(this)
    }

    override fun onInitViews() {
        StatusBarUtil.applyTo(this)
        setNavigationBarColor2(R.color.black)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }

        adapter = ImagePreviewPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Positions are zero-based, so page 0 of 3 shows "1/3".
            override fun onPageSelected(i: Int) {
                binding.tvIndex.text = "${i + 1}/${imageUris.size}"
            }
        })
        // Setting currentItem to the page the pager is already on does not fire onPageSelected, so
        // the label for index 0 is written by hand; any other index, e.g. 2 of 3, gets "3/3" from
        // the listener.
        if (currentIndex == 0) {
            binding.tvIndex.text = "1/${imageUris.size}"
        }
        binding.viewPager.currentItem = currentIndex

        // Hidden when no owner was passed (0) or when the owner is the signed-in user, so people
        // cannot report their own images.
        binding.btnReport.isVisible = (ownerUid != 0L && ownerUid != ProfileModule.getSelfUserId())
        binding.btnReport.setOnClickListener {
            // The router may return null; the click then does nothing.
            val instance = Router.getFragment("/common_report") as BaseDialogFragment?
            instance?.let {
                it.arguments = Bundle().apply {
                    putLong("extra_uid", ownerUid)
                    putInt("extra_report_from", ReportFrom.IMAGE_PREVIEW.scene)
                }
                it.show(this.supportFragmentManager)
            }
        }
    }

    companion object {}

    /**
     * With this behavior only the visible page's fragment is resumed; neighbours stay created but
     * paused.
     */
    inner class ImagePreviewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = imageUris.size

        override fun getItem(i: Int): Fragment {
            return ImagePreviewFragment.newInstance(imageUris[i])
        }
    }
}
