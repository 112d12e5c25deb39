/*
 * Shows the family's join mode on a selectable row, and opens the mode picker when tapped. It
 * reads joinMode from the activity-scoped FamilyManageViewModel. This is the same store-wide
 * instance that other activity-scoped users of that model get. onCreate wires the click, then
 * observes joinModeLiveData for later changes. It also draws the current joinMode once, so the row
 * is filled before any emission.
 */
package com.lanlatix.alrivio.family.create.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.create.fragment.FamilyJoinModeSelectFragment
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.module.family.data.FamilyJoinMode
import app.family2.FamilyViewModelFactory
import app.view.ResourceUtils
import family.binding.SelectItemBinding

class FamilyJoinModeSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: SelectItemBinding
) : ViewComponent(lifecycleOwner) {
    private val familyManagerViewModel: FamilyManageViewModel by createViewModelLazy(
        FamilyManageViewModel::class,
        { getActivity()!!.viewModelStore },
        { FamilyViewModelFactory() }
    )

    private fun setupViews() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_join_mode)
        binding.root.setOnClickListener {
            val fragmentManager = getFragmentManager()
            // Reflection creation requires a public no-argument constructor on the picker
            // fragment.
            val fragment = FamilyJoinModeSelectFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(fragmentManager)
        }
    }

    private fun loadMode() {
        setModeText(familyManagerViewModel.joinMode)
    }

    private fun observeViewModel() {
        // Each emitted mode replaces the row text. The observer lives only as long as the view
        // lifecycle.
        familyManagerViewModel.joinModeLiveData.observe(viewLifecycleOwner()) { mode ->
            setModeText(mode)
        }
    }

    private fun setModeText(mode: FamilyJoinMode) {
        // Used as an expression with no else branch, so the when must cover every FamilyJoinMode
        // value. A new mode will not compile until it gets a label here.
        binding.clickToSelectText.text = when (mode) {
            FamilyJoinMode.FREE_JOIN -> ResourceUtils.getString(R.string.family_join_mode_free)
            FamilyJoinMode.OWNER_REVIEW_JOIN -> ResourceUtils.getString(R.string.family_join_mode_owner_review)
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
        loadMode()
    }
}
