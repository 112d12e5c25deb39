/*
 * Shows a row of dot indicators, one tab per ViewPager2 page, and marks the dot of the current
 * page. TabLayoutMediator builds the tabs, each from the dot item layout with its background set
 * from the pager's current page. A selection listener then switches dots as pages change. The two
 * backgrounds are rounded rectangles built once per view, and every tab shares one of them.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutDotTabBinding
import com.lanlatix.frame.commonui.databinding.LayoutDotTabItemBinding
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DotTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: LayoutDotTabBinding =
        LayoutDotTabBinding.inflate(LayoutInflater.from(context), this, true)

    var tabLayout: TabLayout = binding.dotTabLayout

    private var viewPager: ViewPager2? = null
    /**
     * Both drawables use a 6dp corner radius, converted to pixels; the same instance is set on
     * every dot in that state.
     */
    val dotSelectedBg: Drawable = DrawableBuilder()
        .rectangle().solid()
        .solidColor(ColorUtils.getColor(R.color.dot_tab_select_color))
        .cornerRadius(DensityUtils.dp(6F))
        .build()
    val dotUnSelectedBg: Drawable = DrawableBuilder()
        .rectangle().solid()
        .solidColor(ColorUtils.getColor(R.color.dot_tab_unselect_color))
        .cornerRadius(DensityUtils.dp(6F))
        .build()

    fun attachPager(viewPager2: ViewPager2?, selectedIndex: Int) {
        viewPager = viewPager2
        viewPager2?.let {
            // The two booleans are TabLayoutMediator's autoRefresh (true, so tabs are rebuilt when
            // the adapter's data changes) and smoothScroll (false, so a tab tap jumps to its page
            // without animating).
            val mediator = TabLayoutMediator(tabLayout, it, true, false) { tab, position ->
                tab.setCustomView(R.layout.layout_dot_tab_item)
                // The pager's current page sets the dot; later changes come from the listener
                // below.
                updateTabDot(tab, it.currentItem == position)
            }
            mediator.attach()
        }
        // 更新tab样式
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabDot(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabDot(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Does nothing for a null tab or one without a custom view; otherwise it binds the dot item
     * layout and sets the selected or the unselected background.
     */
    fun updateTabDot(tab: TabLayout.Tab?, selected: Boolean) {
        tab?.let {
            it.customView?.let { itView ->
                if (selected) {
                    val viewBinding = LayoutDotTabItemBinding.bind(itView)
                    viewBinding.dot.background = dotSelectedBg
                } else {
                    val viewBinding = LayoutDotTabItemBinding.bind(itView)
                    viewBinding.dot.background = dotUnSelectedBg
                }
            }
        }
    }


}
