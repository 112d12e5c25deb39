package com.lanlatix.alrivio.family.create.fragment

import androidx.fragment.app.activityViewModels
import app.family2.FamilyViewModelFactory
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.frame.mvvm.view.viewBinding
import family.binding.ChoiceDialogBinding

/**
 * The lowest user level that may join the family, chosen on the create and edit pages
 * (FamilyJoinLeveRequirementSelectComp opens it): confirm sets it on the activity's
 * FamilyManageViewModel.
 */
class FamilyJoinLevelRequirementSelectFragment : BottomDialogFragment(R.layout.family_choice_dialog) {

    private val binding by viewBinding(ChoiceDialogBinding::bind)

    private val familyManageViewModel by activityViewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.titleTv.text = ResourceUtils.getString(R.string.family_join_level_requirement)
        val current = familyManageViewModel.joinLevel
        // The level itself is the row's id; a level the family has that is not listed stays shown
        // by the comp, with no row checked here.
        binding.rvChoice.setChoiceModelList(JOIN_LEVELS.mapTo(arrayListOf()) {
            ChoiceModel(it, ResourceUtils.getString(R.string.family_level, it), it == current)
        })
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            binding.rvChoice.getCheckedItemIdList().firstOrNull()?.let {
                familyManageViewModel.setJoinLevel(it)
            }
            dismiss()
        }
    }

    companion object {
        /** The levels offered (0 = anyone may join). */
        val JOIN_LEVELS = listOf(0, 5, 10, 15, 20, 30, 40, 50)
    }
}
