/*
 * Shows a swipeable full-screen list of VideoItem entries, one VideoPreviewFragment per page, with
 * a "current/total" counter and an optional report button. Router.bind in onPreCreate assigns
 * videoList, currentIndex and ownerUid from the intent, and onInitViews consumes them to build the
 * pager, choose the starting page and decide on reporting. The pager adapter and the counter both
 * read the videos view of the list, so their counts match. The report dialog is fetched from the
 * router at "/common_report" and receives the owner's id together with the ImagePreview report
 * scene.
 */
package com.lanlatix.alrivio.image.preview

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import bindings.VideoPreviewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.image.data.VideoItem
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import statusbar.StatusBarUtil

class VideoPreviewActivity : BaseActivity() {

    /**
     * Stays null when the intent carries no video list.
     */
    var videoList: ArrayList<VideoItem>? = null

    var currentIndex: Int = 0

    // 用户显示举报使用的参数
    var ownerUid: Long = 0

    private lateinit var adapter: VideoPreviewPagerAdapter

    /**
     * An empty fallback keeps getCount at zero when videoList is null.
     */
    private val videos: List<VideoItem>
        get() = videoList ?: ArrayList()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { VideoPreviewBinding.inflate(layoutInflater) }

    override fun onPreCreate() {
        super.onPreCreate()
        // Must run before onInitViews, which reads the fields this assigns.
        Router.bind(this)
    }

    override fun onInitViews() {
        StatusBarUtil.applyTo(this)
        setNavigationBarColor2(R.color.black)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }

        adapter = VideoPreviewPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(i: Int) {
                // One-based display: position 1 of 4 shows "2/4".
                binding.tvIndex.text = "${i + 1}/${videos.size}"
            }
        })
        // The pager fires no selection event for its initial page 0, so this sets the label
        // directly; for other indices the listener does it.
        if (currentIndex == 0) {
            binding.tvIndex.text = "1/${videos.size}"
        }
        binding.viewPager.currentItem = currentIndex

        // Visible only for a real owner id that is not the current user's own id.
        binding.btnReport.isVisible = (ownerUid != 0L && ownerUid != ProfileModule.getSelfUserId())
        binding.btnReport.setOnClickListener {
            // If no fragment is registered for the route, the click has no effect.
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
     * Only the on-screen page's fragment is moved to the resumed state.
     */
    inner class VideoPreviewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = videos.size

        override fun getItem(i: Int): Fragment {
            return VideoPreviewFragment.newInstance(videos[i])
        }
    }
}
