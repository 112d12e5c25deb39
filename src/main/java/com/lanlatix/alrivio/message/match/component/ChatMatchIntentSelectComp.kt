/*
 * Match intent panel shared by the full-screen activity and the bottom dialog, with From choosing
 * how it closes and where it goes next. onCreate wires the clicks, observes remaining match times
 * and restores the saved gender. The gender field and the icon images change together through
 * selectFemale and selectMale. Pressing match writes that gender to ChatMatchViewModel before
 * opening the match screen.
 */
package com.lanlatix.alrivio.message.match.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.message.match.ChatMatchFragment
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.profile.data.Gender
import message.binding.MatchPanelBinding

class ChatMatchIntentSelectComp(
    lifecycleOwner: LifecycleOwner,
    val binding: MatchPanelBinding,
    val from: From
) : ViewComponent(lifecycleOwner) {

    enum class From {
        FULL, HALF
    }

    /**
     * The view model is scoped to the host activity's viewModelStore, so panels in one activity
     * share it. getActivity() must be non-null when this is first read.
     */
    private val chatMatchViewModel: ChatMatchViewModel by createViewModelLazy(
        ChatMatchViewModel::class, { getActivity()!!.viewModelStore }, { MessageViewModelFactory() }
    )

    /**
     * Set by restoreGender in onCreate, before any click listener can read it.
     */
    private lateinit var gender: Gender


    override fun onCreate() {
        super.onCreate()
        bindClicks()
        observeViewModel()
        restoreGender()
    }

    private fun restoreGender() {
        gender = chatMatchViewModel.getGender()
        // Any stored gender other than FEMALE falls back to male.
        if (gender == Gender.FEMALE) {
            selectFemale()
        } else {
            selectMale()
        }
        chatMatchViewModel.getRemainMatchTimes()
    }

    private fun observeViewModel() {
        chatMatchViewModel.getMatchTimesLiveData().observe(getLifecycleOwner()) {
            // The !! throws if the live data ever holds null.
            binding.subTitle.text = ResourceUtils.getString(com.lanlatix.alrivio.message.R.string.message_remain_times, it!!)
        }
    }

    private fun bindClicks() {
        // HALF shows the close button; FULL leaves the visibility set by the layout.
        if (from == From.HALF) {
            binding.closeButton.visibility = View.VISIBLE
        }
        binding.closeButton.setOnClickListener {
            if (from == From.FULL) {
                getActivity()?.finish()
            } else {
                (getFragment() as? BaseDialogFragment)?.dismiss()
            }
        }
        binding.femaleIcon.setOnClickListener {
            selectFemale()
        }
        binding.maleIcon.setOnClickListener {
            selectMale()
        }
        binding.matchButton.setOnClickListener {
            // The chosen gender is saved before leaving, whichever host is in use.
            chatMatchViewModel.updateGender(gender)

            // FULL opens the match route and finishes the activity. HALF shows ChatMatchFragment
            // on the host's parent manager, then dismisses itself.
            if (from == From.FULL) {
                getActivity()?.run { Router.navigate(this, "/chat_match/match").start() }
                getActivity()?.finish()
            } else {
                val hostFragment = getFragment()
                if (hostFragment != null) {
                    // Open the match dialog on the host's fragment manager before closing this one
                    val matchFragment = ChatMatchFragment::class.java.newInstance() as BaseDialogFragment
                    matchFragment.arguments = null
                    matchFragment.show(hostFragment.parentFragmentManager)
                }
                (getFragment() as? BaseDialogFragment)?.dismiss()
            }
        }
    }

    private fun selectFemale() {
        gender = Gender.FEMALE
        binding.femaleIcon.setImageResource(R.drawable.match_female_selected_ic)
        binding.maleIcon.setImageResource(R.drawable.match_male_normal_ic)
    }

    private fun selectMale() {
        gender = Gender.MALE
        binding.femaleIcon.setImageResource(R.drawable.match_female_normal_ic)
        binding.maleIcon.setImageResource(R.drawable.match_male_selected_ic)
    }
}
