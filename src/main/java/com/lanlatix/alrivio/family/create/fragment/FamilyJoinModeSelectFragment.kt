/*
 * Lists every family join mode as a single choice in a bottom dialog, with the view model's
 * current mode checked. Confirm reads the first checked row's id back into a mode and sets it on
 * the activity-scoped FamilyManageViewModel. Cancel and confirm both dismiss the dialog. Because
 * the view model belongs to the activity, the page that opened the dialog sees the same instance.
 */
package com.lanlatix.alrivio.family.create.fragment

import androidx.fragment.app.activityViewModels
import app.family2.FamilyViewModelFactory
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.module.family.data.FamilyJoinMode
import com.lanlatix.frame.mvvm.view.viewBinding
import family.binding.ChoiceDialogBinding

/**
 * The join mode choice of the family create and edit pages (FamilyJoinModeSelectComp opens it):
 * confirm sets the chosen mode on the activity's FamilyManageViewModel, whose live data the comp
 * shows.
 */
class FamilyJoinModeSelectFragment : BottomDialogFragment(R.layout.family_choice_dialog) {

    private val binding by viewBinding(ChoiceDialogBinding::bind)

    /**
     * activityViewModels returns the instance the activity already holds; the factory is used only
     * when no instance exists yet.
     */
    private val familyManageViewModel by activityViewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.titleTv.text = ResourceUtils.getString(R.string.family_join_mode)
        val current = familyManageViewModel.joinMode
        // Each mode's numeric mode value becomes the row id, and confirm turns it back into a mode
        // with FamilyJoinMode.get.
        binding.rvChoice.setChoiceModelList(FamilyJoinMode.entries.mapTo(arrayListOf()) {
            val text = when (it) {
                FamilyJoinMode.FREE_JOIN -> ResourceUtils.getString(R.string.family_join_mode_free)
                FamilyJoinMode.OWNER_REVIEW_JOIN -> ResourceUtils.getString(R.string.family_join_mode_owner_review)
            }
            ChoiceModel(it.mode, text, it == current)
        })
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // With no row checked, firstOrNull yields null, so nothing is set and the dialog just
            // closes.
            binding.rvChoice.getCheckedItemIdList().firstOrNull()?.let {
                familyManageViewModel.setJoinMode(FamilyJoinMode.get(it))
            }
            dismiss()
        }
    }
}
