/*
 * Lets the user choose between the Classical and Quick Ludo modes, keeping the choice in
 * selectedMode and showing it on two toggles. The starting choice comes from mode, which is read
 * in onCreate after Router.inject and falls back to Classical when null. The Next button hands the
 * choice to the activity-scoped LudoViewModel, and the Exit button acts on the game status held by
 * LudoModule.
 */
package com.lanlatix.alrivio.ludo.mode

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.ludo.R
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import app.toast2.Toaster
import ludo.ui.binding.GameModeListBinding as LayoutGameModeSelectBinding
import app.ludo.click.ClickActionListener

class LudoGameModeSelectFragment : BaseFragment(R.layout.layout_game_mode_select) {
    /**
     * Filled from navigation arguments and read only once in onCreate, so later changes do not
     * move the selection.
     */
    var mode: LudoGameMode? = null

    private val binding by ViewBindingDelegates.viewBinding(this, LayoutGameModeSelectBinding::bind)
    private var selectedMode: LudoGameMode = LudoGameMode.Classical

    /**
     * The view model is scoped to the activity, so the chosen mode reaches other screens that
     * share it.
     */
    private val ludoViewModel by activityViewModels<LudoViewModel> {
        LudoViewModelFactory()
    }

    private fun initCheckList() {
        // Syncs the toggles with the starting selection before any click happens.
        updateCheckMode()
        binding.classicMode.setOnClickListener(ClickActionListener {
            selectedMode = LudoGameMode.Classical
            updateCheckMode()
        })
        binding.quickMode.setOnClickListener(ClickActionListener {
            selectedMode = LudoGameMode.Quick
            updateCheckMode()
        })
    }

    private fun updateCheckMode() {
        // Any mode other than Classical checks the quick toggle, so the two toggles are never both
        // checked.
        if (selectedMode == LudoGameMode.Classical) {
            binding.classicMode.checked = true
            binding.quickMode.checked = false
        } else {
            binding.classicMode.checked = false
            binding.quickMode.checked = true
        }
    }

    override fun initViews() {
        super.initViews()
        initCheckList()
        binding.nextBtn.setOnClickListener(ClickActionListener {
            ludoViewModel.setGameMode(selectedMode)
        })
        binding.exitBtn.setOnClickListener(ClickActionListener {
            val gameInfo = LudoModule.getGameInfo()
            // While matching, the click observes the view model's result stream and shows a toast
            // only on failure. In any other status, including when there is no game, refreshUid is
            // called instead.
            if (gameInfo?.gameStatus == LudoGameStatus.Matching) {
                // 正在匹配中
                val result = ludoViewModel.observeResultStream()
                result.observe(viewLifecycleOwner) {
                    Toaster.toastIfFailed(it)
                }
            } else {
                ludoViewModel.refreshUid()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)

        selectedMode = mode ?: LudoGameMode.Classical
    }
}
