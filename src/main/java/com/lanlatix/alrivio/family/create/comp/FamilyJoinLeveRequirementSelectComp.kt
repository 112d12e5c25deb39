/*
 * Shows the minimum level needed to join the family on a selectable row, and opens a level picker
 * when the row is tapped. The level comes from a FamilyManageViewModel held in the activity's
 * ViewModelStore. Anything that resolves it from the same activity store therefore reads and
 * writes the same joinLevel. onCreate wires the click, subscribes to joinLevelLiveData, and then
 * draws the current joinLevel once so the row has text straight away.
 */
package com.lanlatix.alrivio.family.create.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.create.fragment.FamilyJoinLevelRequirementSelectFragment
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import app.family2.FamilyViewModelFactory
import app.view.ResourceUtils
import family.binding.SelectItemBinding

class FamilyJoinLeveRequirementSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: SelectItemBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The lazy delegate resolves the model on first access, inside onCreate. At that point the
     * activity must be attached.
     */
    val familyCreateViewModel: FamilyManageViewModel by createViewModelLazy(
        FamilyManageViewModel::class,
        { getActivity()!!.viewModelStore },
        { FamilyViewModelFactory() }
    )

    private fun setupViews() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_join_level_requirement)
        binding.root.setOnClickListener {
            val fragmentManager = getFragmentManager()
            // Reflection creation requires the fragment to keep a public no-argument constructor.
            val fragment = FamilyJoinLevelRequirementSelectFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(fragmentManager)
        }
    }

    private fun loadLevel() {
        setLevelText(familyCreateViewModel.joinLevel)
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so updates stop once that lifecycle ends.
        familyCreateViewModel.joinLevelLiveData.observe(viewLifecycleOwner()) { level ->
            setLevelText(level)
        }
    }

    private fun setLevelText(level: Int) {
        // Formats the number into the level string, for example 5 into the family_level text.
        binding.clickToSelectText.text = ResourceUtils.getString(R.string.family_level, level)
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
        loadLevel()
    }
}
