/*
 * Shows one family's members as a contribution list in this fragment's own FamilyInfoViewModel,
 * with pull-down refresh and no paging. The family id comes from the "family_id" argument that
 * newInstance writes and onCreate reads. Each load, whether first or pulled, observes a fresh
 * result of getFamilyContributionList and replaces every row. The same id answers isIamFamilyOwner
 * for the member rows, and member clicks go to the parent fragment when it listens for them.
 */
package com.lanlatix.alrivio.family.detail.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.FamilyClickListener
import app.family.FamilyOwnerCheck
import app.family2.FamilyViewModelFactory
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.detail.adapter.FamilyEmptyViewBinder
import com.lanlatix.alrivio.family.detail.adapter.FamilyMemberViewBinder
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import family.binding.ContributionListBinding
import friend.family.FamilyEmptyItem
import friend.family.FamilyMember

/**
 * The contribution tab of the family detail page: the members ranked by contribution
 * (FamilyInfoViewModel.getFamilyContributionList), pull to refresh. The more button shows only to
 * the owner of the family shown; its click goes to the detail page (FamilyClickListener).
 */
class FamilyContributionFragment : BaseFragment(R.layout.family_contribution_list), FamilyOwnerCheck {

    private val binding by viewBinding(ContributionListBinding::bind)

    /**
     * Starts at 0. onCreate keeps this value when there are no arguments or no "family_id" key,
     * because it passes the current value as the default.
     */
    var familyId: Long = 0L

    /**
     * Scoped to this fragment, so each contribution tab has its own view model.
     */
    private val familyInfoViewModel: FamilyInfoViewModel by viewModels { FamilyViewModelFactory() }
    private val adapter by createLazy { MultiTypeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        familyId = arguments?.getLong("family_id", familyId) ?: familyId
    }

    /**
     * With no argument the id stays 0, and the view model is asked about family 0.
     */
    override fun isIamFamilyOwner(): Boolean = familyInfoViewModel.isFamilyAdmin(familyId)

    override fun initViews() {
        super.initViews()
        // If the parent fragment is not a FamilyClickListener, an object that overrides nothing is
        // used, so clicks get only the interface's default behaviour.
        val listener = parentFragment as? FamilyClickListener ?: object : FamilyClickListener {}
        // The member binder is given this fragment, which is the FamilyOwnerCheck, along with the
        // click listener.
        adapter.register(FamilyMember::class.java, FamilyMemberViewBinder(this, listener))
        adapter.register(FamilyEmptyItem::class.java, FamilyEmptyViewBinder())
        binding.contributionList.layoutManager = LinearLayoutManager(context)
        binding.contributionList.adapter = adapter
        // The whole list comes in one reply, so only pull-down refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadContributions() }
    }

    override fun loadData() {
        super.loadData()
        loadContributions()
    }

    private fun loadContributions() {
        // Tied to viewLifecycleOwner, so replies after the view is destroyed are not delivered.
        // finishRefresh stops the spinner after both the first load and a pull.
        familyInfoViewModel.getFamilyContributionList().observe(viewLifecycleOwner) { members ->
            binding.refreshLayout.finishRefresh()
            // A failure and an empty family both come as an empty list: one empty row.
            adapter.items = members.ifEmpty { listOf(FamilyEmptyItem(message = com.lanlatix.alrivio.R.string.commonui_list_empty)) }
            // Assigning items does not notify the RecyclerView, so the full redraw is needed.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The id is stored in the arguments, so onCreate finds it again after the fragment is
         * recreated.
         */
        fun newInstance(familyId: Long): FamilyContributionFragment {
            return FamilyContributionFragment().apply {
                arguments = Bundle().apply { putLong("family_id", familyId) }
            }
        }
    }
}
