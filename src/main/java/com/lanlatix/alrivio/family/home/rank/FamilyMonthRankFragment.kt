/*
 * Shows a monthly family ranking with a month picker, pull-to-refresh and a separate panel for the
 * user's own family rank. The chosen month is held as epoch millis in date. The previous and next
 * buttons move it by one calendar month, and showDate redraws the label and calls refreshRank.
 * refreshRank asks the view model for that month's rank and turns the result into adapter items:
 * the first three entries are bundled into one item, and an empty list or a failure shows a single
 * empty item. The month config is fetched again on every resume.
 */
package com.lanlatix.alrivio.family.home.rank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.FormatPattern
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.detail.adapter.FamilyEmptyViewBinder
import com.lanlatix.alrivio.family.home.comp.MyFamilyRankComp
import com.lanlatix.alrivio.family.home.rank.adapter.FamilyRankViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.Top3RankViewBinder
import com.lanlatix.alrivio.family.viewmodel.month.FamilyMonthViewModel
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import family.binding.FamilyRankListBinding as FragmentFamilyMonthRankBinding
import app.family.FamilyClickListener
import friend.family.FamilyEmptyItem
import friend.family.FamilyRankInfo as FamilyRankItem
import friend.family.FamilyTop3Info as Top3RankItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.family2.FamilyViewModelFactory
import java.util.Calendar

class FamilyMonthRankFragment : BaseFragment(R.layout.fragment_family_month_rank), FamilyClickListener {

    companion object {

        fun newInstance(): FamilyMonthRankFragment {
            val fragment = FamilyMonthRankFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(FragmentFamilyMonthRankBinding::bind)
    /**
     * Scoped to the parent fragment, so fragments under the same parent share one
     * FamilyMonthViewModel; requireParentFragment throws if this fragment has no parent fragment.
     */
    private val familyMonthViewModel by viewModels<FamilyMonthViewModel>(::requireParentFragment, factoryProducer = { FamilyViewModelFactory() })
    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    /**
     * Only year and month matter, since both the label and the request key use the YYYY_MM
     * pattern.
     */
    private var date: Long = System.currentTimeMillis()

    private lateinit var myFamilyRankComp: MyFamilyRankComp

    override fun initComponents() {
        super.initComponents()
        // Must be set before any rank result arrives, because the success branch of refreshRank
        // reads this lateinit field.
        myFamilyRankComp = MyFamilyRankComp(this, binding.myFamilyRank)
        myFamilyRankComp.attach()
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setEnableRefresh(true)
        // Only pull-to-refresh is used; onLoadMore is left empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {}

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRank()
            }
        })
        binding.rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Every list given to adapter.items must hold only these three registered item classes.
        adapter.register(Top3RankItem::class.java, Top3RankViewBinder(this@FamilyMonthRankFragment))
        adapter.register(FamilyRankItem::class.java, FamilyRankViewBinder(this@FamilyMonthRankFragment))
        adapter.register(FamilyEmptyItem::class.java, FamilyEmptyViewBinder())
        binding.rankList.adapter = adapter
        binding.startSwitchIv.setOnClickListener {
            // Steps by calendar month, so months of any length are neither repeated nor skipped.
            date = shiftMonth(date, -1)
            showDate(date)
        }
        binding.endSwitchIv.setOnClickListener {
            date = shiftMonth(date, 1)
            showDate(date)
        }
    }

    override fun loadData() {
        super.loadData()
        showDate(date)
    }

    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        // When the fragment is detached, activity is null and the navigation is skipped.
        activity?.let {
            Router.build(it, "/family/home").withLong("family_id", familyId).start()
        }
    }

    override fun onResume() {
        super.onResume()
        familyMonthViewModel.fetchMonthConfig()
    }

    private fun refreshRank() {
        // Every call observes a new LiveData for the formatted month, and finishRefresh runs on
        // every value it emits, whatever its type.
        familyMonthViewModel.fetchMonthRank(TimeUtils.format(date, FormatPattern.YYYY_MM)).observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success) {
                val list = it.data.rankList
                if (list.isEmpty()) {
                    showEmptyView()
                } else {
                    // The first three entries are shown together as one top-3 item.
                    val data = ArrayList<Any>()
                    // With 2 entries the top-3 item holds both and nothing follows; with 5, it
                    // holds entries 0 to 2 and entries 3 and 4 become their own rows.
                    if (list.size < 3) {
                        data.add(Top3RankItem(list.subList(0, list.size)))
                    } else {
                        data.add(Top3RankItem(list.subList(0, 3)))
                        data.addAll(list.subList(3, list.size))
                    }
                    adapter.items = data
                    adapter.notifyDataSetChanged()
                }
                // Runs on every success, even with an empty list; a failure leaves the panel
                // unchanged.
                myFamilyRankComp.update(it.data.myFamilyRank)
            } else if (it is Resource.Failure) {
                showEmptyView()
            }
        }
    }

    private fun showDate(time: Long) {
        // date starts just before now, so next stays visible. One step forward puts it about a
        // month past now, which hides the button, so the picker reaches at most one month ahead.
        binding.endSwitchIv.setVisibility(if (time > System.currentTimeMillis()) View.GONE else View.VISIBLE)
        binding.dateTv.text = TimeUtils.format(time, FormatPattern.YYYY_MM)
        refreshRank()
    }

    /**
     * Calendar.add clamps the day to the target month's length. For example, Jan 31 plus one month
     * gives Feb 28 in a non-leap year, and another step gives Mar 28. The day drifts, but the
     * month is always right.
     */
    private fun shiftMonth(time: Long, months: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.add(Calendar.MONTH, months)
        return calendar.timeInMillis
    }

    /**
     * Replaces the whole list, including any earlier rank rows, with a single empty item.
     */
    private fun showEmptyView() {
        val data = ArrayList<Any>()
        data.add(FamilyEmptyItem())
        adapter.items = data
        adapter.notifyDataSetChanged()
    }
}
