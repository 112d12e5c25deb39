/*
 * Shows the PK result dialog with the MVP's avatar and name and the winning team's profiles, and
 * closes itself after five seconds or when the close button is tapped. Both lookups read uids from
 * notify and go through the profile view model. Their results arrive as observed Resources tied to
 * the view lifecycle. A failed lookup leaves its views unchanged.
 */
package com.lanlatix.alrivio.pk.galdeto.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.pk.data.GaldeToResultNotify
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.PkWinnerDialogBinding as DialogPkWinnerBinding
import app.pk.model.PkTeamMember
import user.profile.UserProfileService

class GaldeToWinnerDialog : BaseDialogFragment(R.layout.dialog_pk_winner) {

    /**
     * Read by loadData; when it is null, no profile lookup is made.
     */
    var notify: GaldeToResultNotify? = null

    private val binding by viewBinding(DialogPkWinnerBinding::bind)

    override val canceledOnTouchOutside: Boolean = false

    /**
     * May be null, in which case loadData skips both profile requests.
     */
    private val profileViewModel: UserProfileService? by lazyInit {
        ProfileModule.instance.getProfileViewModel(this)
    }

    /**
     * Held as one instance so onDestroyView removes the same callback that onCreate posted.
     */
    private val dismissRunnable = Runnable { dismiss() }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        val notify = notify ?: return
        profileViewModel?.apply {
            // Fills only the MVP header; the team list below is loaded by a separate request.
            getUidUserInfo(notify.mvp, scene = GetProfileScene.ROOM_PK_MVP)?.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is Resource.Success -> {
                        binding.ivMvpAvatar.setImageUrl(it.value.url)
                        binding.tvMvpName.text = it.value.name
                    }
                    is Resource.Failure -> {}
                }
            })
        }
        profileViewModel?.apply {
            val winningTeam = notify.winningTeam
            // A null team becomes an empty set, which is still passed to the lookup.
            val uidSet = winningTeam?.toSet() ?: emptySet()
            getUsersInfoByUid(uidSet, true)?.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is Resource.Success -> {
                        val winnerTeamProfile = it.value
                        val team = mutableListOf<PkTeamMember>()
                        // Iterates notify's list rather than the result map, so members keep
                        // notify's order and uids with no profile are dropped; e.g. team [a, b, c]
                        // with profiles for a and c yields two members, each flagged as MVP only
                        // if its uid equals notify.mvp.
                        notify.winningTeam?.forEach { uid ->
                            winnerTeamProfile[uid]?.let { userInfo ->
                                team.add(PkTeamMember(userInfo, uid == notify.mvp))
                            }
                        }
                        binding.rvWinnerTeam.setMembers(team)
                    }
                    is Resource.Failure -> {}
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        postDelayed(dismissRunnable, 5000L) // dismiss after 5 seconds
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending auto-dismiss so it cannot fire after the view is gone.
        removeCallbacks(dismissRunnable)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Full width, content height and a transparent window background, so only the layout's own
        // shape shows over the dimmed screen.
        window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        wlp.dimAmount = 0.7f
        window.attributes = wlp
    }
}
