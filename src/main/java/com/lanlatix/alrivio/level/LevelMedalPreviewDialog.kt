/*
 * Shows a full-screen, swipeable preview of level medals over a looping background effect, with a
 * title area that changes with whether the selected medal is obtained. The caller fills the list
 * and start index through setMedals, and initViews then gives that list to a MedalAdapter, selects
 * the start page and draws its title. Each page change stores the new position in
 * currentModelIndex, redraws the text and calls playModelEffect, which plays only the medal view
 * whose tag matches that index and stops the rest. The adapter reads the same index when binding,
 * so a current page that is bound later also starts playing.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import app.level.binding.LayoutLevelMedalPreviewBinding
import app.level.binding.MedalDialogBinding
import pager.BaseViewPagerAdapter
import widget.MedalWidget
import app.tabs.ScaleAlphaPageTransformer
import app.view.ResourceUtils
import com.lanlatix.frame.effect.view.EffectViewHelper
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.medal.MedalModule
import effectconfig.EffectConfig
import com.lanlatix.alrivio.medal.view.MedalView

class LevelMedalPreviewDialog : BaseDialogFragment(R.layout.dialog_level_medal_preview) {

    companion object {
        const val TAG = "LevelMedalPreviewDialog"
    }

    /**
     * Filled only by setMedals; initViews and the page listener read it, and a position outside it
     * leaves the title as it was.
     */
    private val medals: MutableList<LevelMedalPreviewData> = mutableListOf()

    /**
     * Shared by the page listener, playModelEffect and onBindViewHolder to decide which medal
     * animates; setMedals clamps it to 0 when the list is empty.
     */
    private var currentModelIndex = 0

    override val fgTag: String = TAG

    override val canceledOnTouchOutside = false

    private val binding by viewBinding(MedalDialogBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the dialog window exists by onStart;
        // resetDialogAttributes returns early if the dialog or its window is null.
        resetDialogAttributes()
    }

    /**
     * Walks the pages the pager currently holds and matches each MedalView by the position tag set
     * in onBindViewHolder. Pages without the medal view id, or whose view is not a MedalView, are
     * skipped. A missing or non-Int tag becomes -1, which no position matches. Example: with index
     * 2, the view tagged 2 is refreshed and the views tagged 1 and 3 are stopped.
     */
    private fun playModelEffect(index: Int) {
        val vp = binding.vpMedals
        for (view in vp.children) {
            val medalView = view.findViewById<View>(R.id.level_medal_preview_view) ?: continue
            val mView = medalView as? MedalView ?: continue
            val tag = medalView.tag as? Int ?: -1
            if (tag == index) {
                mView.refresh()
            } else {
                mView.stopPlay()
            }
        }
    }

    /**
     * Makes the window fill the screen, centred, with a transparent background so the layout's own
     * backdrop shows.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttrs = window.attributes
        windowAttrs.gravity = Gravity.CENTER
        window.attributes = windowAttrs

        val decor = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = decor?.windowInsetsController
            if (controller != null) {
                // On API 30 and above both bars are hidden, and a swipe brings them back only for
                // a moment.
                controller.hide(WindowInsets.Type.statusBars()
                    or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Older platforms only get the layout flags, the bars are not hidden here
            @Suppress("DEPRECATION")
            decor?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * Every branch sets colour, drawable, text and description visibility, so a call fully
     * replaces the look left by the previous medal. Obtained medals get the light colour, no icon,
     * the congratulations text and a visible description. Other medals get white text, a lock icon
     * and the not-obtained text, and the description is hidden.
     */
    private fun updateView(medal: LevelMedalPreviewData) {
        binding.tvTitle.text = medal.medalName
        if (medal.obtain) {
            binding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEEDF))
            binding.tvDetail.apply {
                setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEEDF))
                setCompoundDrawables(null, null, null, null)
                text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_congratulations)
            }
            binding.tvDesc.show()
        } else {
            binding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
            binding.tvDetail.apply {
                setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                // Bounds are set because setCompoundDrawables draws with the drawable's own
                // bounds, here 12dp square; a null drawable leaves tvDetail without an icon.
                val locker = ResourceUtils.getDrawable(R.drawable.level_lock_ic)?.apply {
                    val lp = ScreenUtils.dpToPx(12f)
                    setBounds(0, 0, lp, lp)
                }
                setCompoundDrawables(locker, null, null, null)
                text = ResourceUtils.getString(R.string.level_honor_medal_not_obtain)
            }
            binding.tvDesc.gone()
        }
    }

    override fun initViews() {
        binding.animBg.apply {
            // The background video is cropped to fill, and its address comes from the OSS service
            // for a fixed path.
            setConfig(EffectConfig(scaleType = ImageView.ScaleType.CENTER_CROP))
            EffectViewHelper.playEffect(this, getOssService().getUrl("/big_img/level/level_light.mp4"))
        }

        val vp = binding.vpMedals
        // Fixes the pager to a 220dp square; neighbouring pages sit 3dp apart and are scaled and
        // faded by ScaleAlphaPageTransformer.
        val lp = (vp.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = ScreenUtils.dpToPx(220f)
            height = ScreenUtils.dpToPx(220f)
        }
        vp.layoutParams = lp

        binding.vpMedals.apply {
            pageMargin = ScreenUtils.dpToPx(3f)
            setPageTransformer(false, ScaleAlphaPageTransformer(0.53f, 0.2f))
            adapter = MedalAdapter().apply { updateMedals(medals) }
            // Keeps up to three pages on each side alive, so playModelEffect can also reach and
            // stop their medal views.
            offscreenPageLimit = 3
            adapter = MedalAdapter().apply {
                updateMedals(medals)
            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Stores the index before calling playModelEffect, so it and any later bind agree
                // on which page plays.
                override fun onPageSelected(position: Int) {
                    val data = medals.getOrNull(position)
                        ?: return
                    currentModelIndex = position
                    updateView(data)
                    playModelEffect(currentModelIndex)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            // The title is drawn directly below, so the starting page does not depend on
            // onPageSelected firing.
            setCurrentItem(currentModelIndex)
        }

        medals.getOrNull(currentModelIndex)?.let {
            updateView(it)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Only data present when initViews runs reaches the adapter. initIndex is clamped into range:
     * 5 with three medals gives 2, and -1 gives 0.
     */
    fun setMedals(medals: List<LevelMedalPreviewData>, initIndex: Int) {
        this.medals.clear()
        this.medals.addAll(medals)
        currentModelIndex = initIndex.coerceIn(0, maxOf(medals.size - 1, 0))
    }

    /**
     * Keeps its own copy of the medals. Each holder gets one medal view when it is created, and
     * that view is then bound to a position.
     */
    inner class MedalAdapter :
        BaseViewPagerAdapter<MedalViewHolder>() {
        private val items = mutableListOf<LevelMedalPreviewData>()

        /**
         * One config for all pages: a medal view may play only while attached to a window, and it
         * is never reloaded.
         */
        private val viewConfig = DefaultMedalViewConfig()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
            val binding = LayoutLevelMedalPreviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            binding.layout.apply {
                createMedalView(this)
            }
            return MedalViewHolder(binding)
        }

        /**
         * Creates the view from MedalModule with the dialog root's context and gives it the id
         * that playModelEffect and onBindViewHolder look up. Returns null and leaves the layout
         * untouched if the module gives no view or the result is not a View.
         */
        private fun createMedalView(layout: FrameLayout): MedalWidget? {
            val context = binding.root.context
            val medalView =
                MedalModule.createMedalView(context)
                    ?: return null
            val mView = medalView as? View ?: return null
            mView.id = R.id.level_medal_preview_view
            layout.removeAllViews()
            layout.addView(mView)
            // These are FrameLayout params because addView created them for the FrameLayout
            // parent.
            val lp = (mView.layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            mView.layoutParams = lp
            return medalView
        }

        fun updateMedals(medals: List<LevelMedalPreviewData>) {
            items.clear()
            items.addAll(medals)
            notifyDataSetChanged()
        }

        /**
         * The position tag is set before the MedalView check, so playModelEffect can match the
         * page. The third setMedal argument is true for medals not yet obtained. Only the page at
         * currentModelIndex starts playing.
         */
        override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
            val medal = items.getOrNull(position) ?: return
            holder.binding.layout.findViewById<View>(R.id.level_medal_preview_view)?.apply {
                tag = position
                val mView = this as? MedalView ?: return
                mView.setMedalViewConfig(viewConfig)
                mView.setMedal(
                    medal.medalImg,
                    medal.medalSvga,
                    !medal.obtain,
                    false
                )
                if (currentModelIndex == position) {
                    mView.refresh()
                } else {
                    mView.stopPlay()
                }
            }
        }
    }

    inner class MedalViewHolder(
        val binding: LayoutLevelMedalPreviewBinding
    ) : BaseViewPagerAdapter.ViewHolder(binding.root)

    class DefaultMedalViewConfig : MedalWidget.MedalViewConfig {
        override fun canPlay(view: View): Boolean {
            return view.isAttachedToWindow
        }

        override fun shouldReload(): Boolean {
            return false
        }

    }
}
