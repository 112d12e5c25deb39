package com.lanlatix.alrivio.medal

import adapter.multitype.ListItem
import adapter.multitype.MultiTypeAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.toast2.Toaster
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.medal.databinding.ActivityMedalBinding
import com.lanlatix.alrivio.medal.viewbinder.MedalItemViewBinder
import com.lanlatix.alrivio.medal.viewbinder.MedalListEmptyViewBinder
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import medalitem.EmptyMedalItem

/**
 * The user's medal wall ("/medal": Me tab, profile page, medal achieved pop-up): the worn medals
 * (MedalListHeaderComp: sort by drag, type tabs) over the grid of the chosen type's medals, each with
 * its equip / unequip button. One MedalViewModel, scoped to this activity, serves the head, the
 * binders and the grid.
 */
class MedalActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMedalBinding.inflate(layoutInflater) }

    private val viewModel: MedalViewModel by viewModels()

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        MultiTypeAdapter(this, null).apply {
            registerHolderProxy(MedalItemViewBinder.Factory)
            registerHolderProxy(MedalListEmptyViewBinder.Factory)
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        MedalListHeaderComp(this, binding.header).attach()
        binding.rvContent.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply {
            // The empty row takes the whole line.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (adapter.getItem(position) is EmptyMedalItem) SPAN_COUNT else 1
            }
        }
        binding.rvContent.adapter = adapter
        binding.topBar.binding.right.setOnClickListener {
            MedalRuleFragment().show(supportFragmentManager, MedalRuleFragment.TAG)
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // The head selects its first tab (-1, achievement medals) without telling the view model,
        // so the list of that tab is asked for here once the medals are in.
        viewModel.medalLoadedLiveData.observe(this) {
            viewModel.selectMedalListByType(-1L)
        }
        viewModel.medalListLiveData.observe(this) { list ->
            adapter.setData(list.filterIsInstance<ListItem>())
        }
        viewModel.equipLimitLiveData.observe(this) {
            Toaster.toastResourceFor(R.string.toast_equip_too_many_medal, 0)
        }
        viewModel.loadMedalInfo()
    }

    private companion object {
        const val SPAN_COUNT = 3
    }
}
