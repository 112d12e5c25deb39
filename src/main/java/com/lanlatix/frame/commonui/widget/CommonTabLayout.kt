/*
 * Wraps a Material TabLayout, links it to a ViewPager2 through TabLayoutMediator and draws each
 * tab with one of two custom item layouts. The chosen layout depends on tabType. XML attributes
 * read at init set the tab mode, tabType, the two text sizes and the root width. attachPager and
 * attachPagerWithTitles build the tabs, styling each from the pager's current page, then add a
 * selection listener that restyles tabs as they gain or lose selection. styleTab is the single
 * place that applies text, pixel size, colour, typeface and the underline, using the colours,
 * sizes and selectedTextStyle held in fields. tabType must be set before attaching, because the
 * mediator reads it while building tabs.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutCommonTabItemBinding
import com.lanlatix.frame.commonui.databinding.LayoutCommonTabItemMatchParentBinding
import com.lanlatix.frame.commonui.databinding.LayoutCommonTabLayoutBinding
import com.lanlatix.frame.commonui.pager.adapter.TabTitleProvider
import com.lanlatix.frame.commonui.pager.adapter.TabTitleProvider as TabTitleSource
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: LayoutCommonTabLayoutBinding =
        LayoutCommonTabLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    /**
     * 0 means the item layout layout_common_tab_item with a wrap-content root; any other value
     * means the match-parent item layout with a match-parent root.
     */
    private var tabType: Int = 0

    /**
     * Both sizes are in pixels, because styleTab applies them with COMPLEX_UNIT_PX.
     */
    var normalTabTextSize = 0F
    var selectedTabTextSize = 0F

    var tabLayout: TabLayout = binding.commonTabLayout

    /** The selected tab's typeface style (Typeface.NORMAL 0, BOLD 1, ...); bold unless set. */
    private var selectedTextStyle = Typeface.BOLD

    private var viewPager: ViewPager2? = null

    /** Whether the selected tab of tabType 0 shows its line; kept from the last attach for restyling. */
    private var showBottomLine = true

    /** Text colours of an unselected tab (tabType 0, the other type) and of the selected one; setTabColors changes them. */
    private var normalTextColor = ColorUtils.getColor(R.color.color_tab_normal)
    private var normalMatchParentTextColor = ColorUtils.getColor(R.color.color_tab_normal_match_parent)
    private var selectedTextColor = ColorUtils.getColor(R.color.color_tab_selected)

    init {
        // sp(16F) is converted to pixels; applyAttributes then replaces both values, using the
        // same 16sp when an attribute is absent.
        normalTabTextSize = DensityUtils.sp(16F).toFloat()
        selectedTabTextSize = DensityUtils.sp(16F).toFloat()

        // The TypedArray is recycled after applyAttributes has read everything it needs from it.
        context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout).also {

            applyAttributes(it)

            it.recycle()
        }
    }

    fun applyAttributes(typedArray: TypedArray) {
        // tab_mode 0 gives scrollable, 1 fixed and 2 auto; setTabMode ignores any other value and
        // leaves the TabLayout's current mode.
        val tabMode = typedArray.getInt(R.styleable.CommonTabLayout_tab_mode, 0)
        setTabMode(tabMode)
        tabType = typedArray.getInt(R.styleable.CommonTabLayout_tab_type, 0)
        // normal text size
        normalTabTextSize =
            typedArray.getDimension(R.styleable.CommonTabLayout_normal_text_size, DensityUtils.sp(16F).toFloat())
        // selected text size
        selectedTabTextSize =
            typedArray.getDimension(R.styleable.CommonTabLayout_selected_text_size, DensityUtils.sp(16F).toFloat())
        // root view width
        setRootWidthWithTabType(tabType)
    }

    private fun setRootWidthWithTabType(type: Int) {
        // binding.root already has layout params from this ConstraintLayout, because it was
        // inflated with attachToParent true; the params are set back so the new width takes
        // effect.
        val rootLp = binding.root.layoutParams
        if (type == 0) {
            rootLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.layoutParams = rootLp
    }

    fun setTabMode(mode: Int) {
        when (mode) {
            0 -> {
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }

            1 -> {
                tabLayout.tabMode = TabLayout.MODE_FIXED
            }

            2 -> {
                tabLayout.tabMode = TabLayout.MODE_AUTO
            }
        }
    }

    /**
     * selectedIndex is not read; the initial selection follows the pager's currentItem.
     * hasBottomLine is stored in showBottomLine so that setTabColors can restyle with the same
     * choice later.
     */
    fun attachPager(viewPager2: ViewPager2?, tabTitleSource: TabTitleSource?, selectedIndex: Int, hasBottomLine: Boolean = true) {
        viewPager = viewPager2
        showBottomLine = hasBottomLine
        // With a null pager no tabs are built, but the selection listener below is still added.
        viewPager2?.let {
            // Runs for every position each time the mediator builds tabs; the pager's current page
            // sets the look, and later changes come from the listener below.
            val mediator = TabLayoutMediator(tabLayout, it) { tab, position ->
                if (tabType == 0) {
                    tab.setCustomView(R.layout.layout_common_tab_item)
                } else {
                    tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
                }
                val selected = it.currentItem == position
                // A null title source or title leaves the item layout's own text in place.
                styleTab(tab, selected, tabTitleSource?.titleAt(position), hasBottomLine)
            }
            mediator.attach()
        }
        // 更新tab样式
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // No title is passed, so only the look changes and the text set at build time
                // stays.
                styleTab(tab, true, hasLine = hasBottomLine)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                styleTab(tab, false, hasLine = hasBottomLine)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /** attachPager with the pager's adapter naming its pages. */
    fun bindViewPager(viewPager2: ViewPager2?, tabTitleSource: TabTitleSource?, selectedIndex: Int) =
        attachPager(viewPager2, tabTitleSource, selectedIndex)

    /** Sets the unselected (tabType 0 and the other type) and selected text colours, and restyles the tabs. */
    fun setTabColors(normalColor: Int, normalMatchParentColor: Int, selectedColor: Int) {
        // The new colours replace the old ones for every later styleTab call, including calls from
        // the selection listener.
        normalTextColor = normalColor
        normalMatchParentTextColor = normalMatchParentColor
        selectedTextColor = selectedColor
        // Each existing tab is restyled without a title, so texts are kept; when no tab is
        // selected, selectedTabPosition is -1 and every tab gets the unselected look.
        for (i in 0 until tabLayout.tabCount) {
            styleTab(tabLayout.getTabAt(i), i == tabLayout.selectedTabPosition, hasLine = showBottomLine)
        }
    }

    /**
     * Works like attachPager but always with the underline, because styleTab's hasLine defaults to
     * true and showBottomLine is reset to true.
     */
    fun attachPagerWithTitles(viewPager2: ViewPager2?, tabTitleProvider: TabTitleProvider?, selectedIndex: Int) {
        viewPager = viewPager2
        showBottomLine = true
        viewPager2?.let {
            val mediator = TabLayoutMediator(tabLayout, it) { tab, position ->
                if (tabType == 0) {
                    tab.setCustomView(R.layout.layout_common_tab_item)
                } else {
                    tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
                }
                val selected = it.currentItem == position
                styleTab(tab, selected, tabTitleProvider?.titleAt(position))
            }
            mediator.attach()
        }
        // 更新tab样式
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                styleTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * [title] tab的文字（为空时不更新文字）
     * [hasLine] 是否有下划线
     */
    /** Sets the selected tab's typeface style (a Typeface style constant), for tabs styled from now on. */
    fun setSelectedTabTextWeight(style: Int) {
        // Only stored: tabs already drawn keep their typeface until styleTab runs for them again,
        // on a selection change or through setTabColors.
        selectedTextStyle = style
    }

    /**
     * Does nothing for a null tab or a tab without a custom view. For tabType 0, a selected tab
     * shows its line only when hasLine is true, and otherwise leaves the line as it was; an
     * unselected tab always hides it. For the other type, a selected tab always shows the line,
     * whatever hasLine is. Example: with tabType 1 and hasLine false, the selected tab still shows
     * vLine.
     */
    fun styleTab(tab: TabLayout.Tab?, selected: Boolean, title: String? = null, hasLine: Boolean = true) {
        if (tabType == 0) {
            tab?.customView?.let {
                val viewBinding = LayoutCommonTabItemBinding.bind(it)
                if (title != null) {
                    viewBinding.tabTitle.setText(title)
                }
                if (selected) {
                    viewBinding.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize)
                    viewBinding.tabTitle.setTextColor(selectedTextColor)
                    // Typeface.defaultFromStyle turns the style constant, BOLD by default, into
                    // the matching default typeface.
                    viewBinding.tabTitle.setTypeface(Typeface.defaultFromStyle(selectedTextStyle))
                    if (hasLine) {
                        viewBinding.vLine.visibility = View.VISIBLE
                    }
                } else {
                    viewBinding.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTabTextSize)
                    viewBinding.tabTitle.setTextColor(normalTextColor)
                    viewBinding.tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    viewBinding.vLine.visibility = View.GONE
                }
            }
        } else {
            tab?.customView?.let {
                val viewBinding = LayoutCommonTabItemMatchParentBinding.bind(it)
                if (title != null) {
                    viewBinding.tabTitle.setText(title)
                }
                if (selected) {
                    viewBinding.tabTitle.setTextColor(selectedTextColor)
                    viewBinding.tabTitle.setTypeface(Typeface.defaultFromStyle(selectedTextStyle))
                    viewBinding.vLine.visibility = View.VISIBLE
                    viewBinding.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize)
                } else {
                    viewBinding.tabTitle.setTextColor(normalMatchParentTextColor)
                    viewBinding.tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    viewBinding.vLine.visibility = View.GONE
                    viewBinding.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTabTextSize)
                }
            }
        }
    }

    companion object
}
