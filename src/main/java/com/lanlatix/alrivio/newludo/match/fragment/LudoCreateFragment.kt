/*
 * Builds the ludo game-creation screen: a tab strip bound to a ViewPager whose pages come from the
 * tabs list, with custom tab views restyled on selection. The game type from the activity-scoped
 * view model decides the setup; for MATCH it shows the player-count selector, hides the header,
 * tab background and tab strip, and adds a single create-config page. The back key and the close
 * icon both finish the host activity. initViews must fill tabs before assigning the adapter,
 * because the adapter is built from that list.
 */
package com.lanlatix.alrivio.newludo.match.fragment

import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.newludo.R
import com.lanlatix.alrivio.newludo.databinding.FragmentLudoCreateBinding
import com.lanlatix.alrivio.newludo.databinding.LudoTabItemBinding
import com.lanlatix.alrivio.newludo.match.component.PlayerCountSelectComp
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlatix.frame.base.lazyValue
import app.view.ResourceUtils
import sound.setSoundClickListener
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem

class LudoCreateFragment : BaseFragment(R.layout.fragment_ludo_create) {

    companion object {
        fun newInstance(): LudoCreateFragment {
            return LudoCreateFragment()
        }
    }

    private val binding by viewBinding(FragmentLudoCreateBinding::bind)
    private val ludoViewModel by activityViewModels<LudoViewModel>()

    /**
     * Pages for the pager; only initMatchTypeViews adds to it, so for any other game type it stays
     * empty.
     */
    private val tabs = ArrayList<TabItem>()

    /**
     * Lazy, so the adapter is first created at the pager assignment in initViews, after the page
     * for MATCH has been added.
     */
    private val adapter by lazyValue {
        TabFragmentAdapter(this, tabs)
    }

    override fun initComponents() {
        super.initComponents()
        // Binds the selector logic to the included layout; initMatchTypeViews is what makes that
        // layout visible.
        PlayerCountSelectComp(this, binding.layoutPlayerCountSelect).attach()
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setSoundClickListener {
            activity?.finish()
        }
        binding.ivHelp.setSoundClickListener {

        }
        // Only MATCH has setup here; other types add no pages and change no visibility.
        when (ludoViewModel.getGameType()) {
            LudoGameType.MATCH -> {
                initMatchTypeViews()
            }
            else -> {}
        }

        binding.viewPager.adapter = adapter
        // For each page the mediator inflates a custom tab view and makes a click on it select the
        // tab. Position 0 gets the start background and every other position the end one. Position
        // 0 is styled as selected, and the title comes from that page's string resource.
        TabLayoutMediator(binding.lTab, binding.viewPager) { tab, position ->
            val tabItemBinding = LudoTabItemBinding.inflate(LayoutInflater.from(context), null, false)
            tab.customView = tabItemBinding.root
            tab.customView?.setSoundClickListener {
                tab.select()
            }
            tabItemBinding.ivTab.setImageResource(
                if (position == 0) R.drawable.ludo_start_type_large_tab_start_sel else R.drawable.ludo_start_type_large_tab_end_sel
            )
            updateTabView(tab, position == 0, ResourceUtils.getString(adapter.getTab(position).titleResId))
        }.attach()
        // Later selection changes pass no title, so updateTabView keeps the text set by the
        // mediator and only restyles the tab.
        binding.lTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here and closes the activity; other keys go to the base handling.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initMatchTypeViews() {
        binding.layoutPlayerCountSelect.root.show()
        binding.ivHeader.hide()
        binding.ivTabBg.hide()
        binding.lTab.hide()
        tabs.add(
            TabItem(com.lanlatix.alrivio.R.string.common_create) {
                LudoCreateConfigFragment.newInstance()
            },
        )
    }

    /**
     * Rebinds the tab's existing custom view rather than inflating a new one, and does nothing for
     * a tab without one. The selected and unselected gradients share a white start and stops at 0
     * and 1, and differ only in their end color.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean, title: String? = null) {
        val view = tab.customView ?: return
        val tabItemBinding = LudoTabItemBinding.bind(view)
        title?.let {
            tabItemBinding.tvTab.text = it
        }
        tabItemBinding.ivTab.isSelected = isSelected
        if (isSelected) {
            tabItemBinding.tvTab.setGradient(
                listOf(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF968)
                ),
                listOf(0f, 1f)
            )
        } else {
            tabItemBinding.tvTab.setGradient(
                listOf(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF36DEFF)
                ),
                listOf(0f, 1f)
            )
        }
    }
}
