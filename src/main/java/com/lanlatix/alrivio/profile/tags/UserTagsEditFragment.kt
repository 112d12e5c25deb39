package com.lanlatix.alrivio.profile.tags

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.toast2.Toaster
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.tags.view.TagClassLayout
import com.lanlatix.alrivio.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import profile.binding.EditTagsBinding

/**
 * The signed-in user's tag editor ("/edit_tags"): one TagClassLayout per tag class, the user's tags selected;
 * confirm saves the selection (class id -> tag ids) and closes. [from] is where it was opened: 0 the profile
 * page, 1 the chat match. Its view model is the host activity's, so a save's tags reach the page that opened it
 * (the profile page's tags row, the chat match's retry) through getUsersWithTags.
 */
class UserTagsEditFragment : BaseDialogFragment(R.layout.fragment_user_tags_edit) {
    private val binding by viewBinding(EditTagsBinding::bind)
    private val userTagsViewModel: UserTagsViewModel by activityViewModels { UserProfileViewModelFactory() }

    var from: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirmBtn.setOnClickListener { saveTags() }
    }

    override fun loadData() {
        super.loadData()
        userTagsViewModel.getUserAllTags(ProfileModule.getSelfUserId()).observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                binding.tagsContainer.removeAllViews()
                result.data.forEach { tagClass ->
                    binding.tagsContainer.addView(TagClassLayout(requireContext()).apply {
                        setCanSelect(true)
                        setUserLabelClass(tagClass)
                    })
                }
            } else {
                Toaster.toastResult(result)
            }
        }
    }

    private fun saveTags() {
        val tags = HashMap<Long, List<Long>>()
        for (index in 0 until binding.tagsContainer.childCount) {
            val layout = binding.tagsContainer.getChildAt(index) as? TagClassLayout ?: continue
            val tagClass = layout.labelClass ?: continue
            tags[tagClass.id] = layout.allSelectLabelIds
        }
        userTagsViewModel.setUserTags(tags).observe(viewLifecycleOwner) { result ->
            Toaster.toastResult(result)
            if (result is Resource.Success) dismissAllowingStateLoss()
        }
    }
}
