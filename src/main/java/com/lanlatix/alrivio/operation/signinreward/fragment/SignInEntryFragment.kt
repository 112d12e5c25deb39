/*
 * Shows a sign-in entry whose badge dot tracks the activity-scoped sign-in state and whose icon
 * follows the current skin. The dot is the shared SignInDot: loadData sets it once from the
 * current LiveData value, and the observer keeps it in step afterwards, showing it until sign-in
 * succeeds. The icon path comes from two skin streams, a filtered map requested in loadData and
 * the full map observed in observeViewModel; either one sets the icon when it carries a
 * SignInEntry path. A tap creates a SignRewardDialog and shows it.
 */
package com.lanlatix.alrivio.operation.signinreward.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.skin.SkinModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.FragmentSignInEntryBinding
import com.lanlatix.alrivio.operation.homeaction.HomeActionViewModel
import com.lanlatix.alrivio.operation.signinreward.dialog.SignRewardDialog
import com.lanlatix.alrivio.operation.signinreward.dot.getSignInDot
import app.skin.repository.SkinRepository
import com.lanlatix.frame.base.createLazy
import app.operation.viewmodel.OperationViewModelFactory
import java.util.EnumMap

class SignInEntryFragment : BaseFragment(R.layout.fragment_sign_in_entry) {

    private val binding by viewBinding { FragmentSignInEntryBinding.bind(it) }
    /**
     * Scoped to the activity, so every fragment in it reads the same sign-in state.
     */
    private val homeActionViewModel: HomeActionViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { OperationViewModelFactory() }
    )
    /**
     * Null when the skin module gives no view model; all skin updates are then skipped.
     */
    private val skinViewModel: SkinRepository? by createLazy {
        SkinModule.getSkinViewModel(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        binding.dotView.bind(viewLifecycleOwner, getSignInDot())
        binding.root.setOnClickListener {
            val dialog: BaseDialogFragment = SignRewardDialog::class.java.newInstance()
            // The dialog gets no arguments, so under the binder signIn and rewardsInfoList keep
            // their values.
            dialog.arguments = null
            dialog.show(parentFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        // A null value counts as not signed in, so the dot shows until sign-in reports true.
        getSignInDot().visibilityChangedEvent(DotVisibilityEvent(homeActionViewModel.signInSuccessLiveData.value != true))
        skinViewModel?.getSkinResourceMap(setOf(SkinResourceType.SignInEntry))?.observe(viewLifecycleOwner) { map ->
            updateEntrySkin(map)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // An observer of this entry's own: a lambda that captures nothing is one shared instance, refused under the next entry's lifecycle.
        homeActionViewModel.signInSuccessLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                getSignInDot().visibilityChangedEvent(DotVisibilityEvent(!value))
            }
        })

        skinViewModel?.getAllSkinResources()?.observe(viewLifecycleOwner) { map ->
            map[SkinResourceType.SignInEntry]?.let {
                binding.ivSignIn.setSkinFilePath(it)
            }
        }
    }

    private fun updateEntrySkin(map: EnumMap<SkinResourceType, String?>?) {
        map?.let {
            // A missing or null path leaves the icon as it was.
            it[SkinResourceType.SignInEntry]?.let {
                binding.ivSignIn.setSkinFilePath(it)
            }
        }
    }
}
