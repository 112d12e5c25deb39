/*
 * Lets the player choose a player count of 2 or 4 and, when bet mode is on, a bet from a fixed
 * ladder of amounts, then starts a ludo game through the view model it shares with its activity.
 * onCreate turns the public fields betAmount and maxPlayerNum, read after Router.inject, into the
 * private state betNumIndex and playerNum. initViews then sets the title and the player-count
 * buttons, shows or hides the bet panel, and wires the play, exit and back actions. The click
 * handlers and onPlayClick all read and change that same private state.
 */
package com.lanlatix.alrivio.ludo.mode

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.ludo.R
import ludo.ui.binding.BetPanelBinding as LayoutGamePlayerNumSelectBinding
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import app.ludo.click.ClickActionListener
import app.toast2.toastIfFailed
import app.toast2.toastResult
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue
import unitconvert.UnitConverter

class LudoGamePlayerNumSelectFragment : BaseFragment(R.layout.layout_game_player_num_select) {
    companion object {
        /**
         * Allowed player counts; a maxPlayerNum that is not in this list falls back to 2 in
         * onCreate.
         */
        private val MAX_PLAYER_NUM_LIST = arrayListOf(2, 4)
    }

    private val binding: LayoutGamePlayerNumSelectBinding by viewBinding(LayoutGamePlayerNumSelectBinding::bind)
    /**
     * Scoped to the host activity, so selectGameMode and initLudoGame act on the same view model
     * instance as the activity's other screens.
     */
    private val ludoViewModel by activityViewModels<LudoViewModel> { LudoViewModelFactory() }

    // Users in the IN region don't get the highest bet option
    private val BET_NUM_LIST by lazyValue {
        val selfUserInfo = ProfileModule.getSelfUserInfo()
        if (selfUserInfo?.region == Region.IN.region) {
            arrayListOf(0, 100, 500, 1000, 10000)
        } else {
            arrayListOf(0, 100, 500, 1000, 10000, 100000)
        }
    }

    /**
     * When mode is null the title is empty, play does nothing, and back selects Classical.
     */
    var mode: LudoGameMode? = null
    var betAmount: Int? = null
    var maxPlayerNum: Int? = null

    /**
     * An index into BET_NUM_LIST, not a coin amount; onPlayClick turns it into an amount.
     */
    private var betNumIndex = 0
    private var playerNum = 2

    private fun initBetLayout() {
        // Without bet mode the index is forced to 0, so a game starts with the first ladder entry,
        // 0. The content area is also made shorter because the bet panel is hidden.
        if (!LudoModule.isBetMode()) {
            betNumIndex = 0
            binding.betCl.hide()
            binding.contentCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = UnitConverter.scaleIntToInt(116)
                topMargin = UnitConverter.scaleIntToInt(50)
            }
            binding.buttonCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = UnitConverter.scaleIntToInt(32)
            }
            return
        }
        binding.betCl.show()
        binding.contentCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = UnitConverter.scaleIntToInt(186)
            topMargin = UnitConverter.scaleIntToInt(16)
        }

        binding.buttonCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = UnitConverter.scaleIntToInt(16)
        }
        updateBetCoinNum()
        // The index can move one step past either end, but updateBetCoinNum disables the button at
        // each end and ignores any index out of range.
        binding.addBtn.setOnClickListener(ClickActionListener {
            betNumIndex++
            updateBetCoinNum()
        })
        binding.minusBtn.setOnClickListener(ClickActionListener {
            betNumIndex--
            updateBetCoinNum()
        })
    }

    private fun updateBetCoinNum() {
        // Example with the six-entry list: index 5 disables add, enables minus and shows 100000.
        // An index of -1 or 6 leaves the buttons and the text unchanged.
        if (betNumIndex in 0 until BET_NUM_LIST.size) {
            binding.addBtn.isEnabled = betNumIndex < BET_NUM_LIST.size - 1
            binding.minusBtn.isEnabled = betNumIndex > 0
            val curBetNum = BET_NUM_LIST[betNumIndex]
            binding.betCoinTv.text = curBetNum.toString()
        }
    }

    private fun initCheckList() {
        updateCheckMode()
        binding.p2Btn.setOnClickListener(ClickActionListener {
            playerNum = 2
            updateCheckMode()
        })
        binding.p4Btn.setOnClickListener(ClickActionListener {
            playerNum = 4
            updateCheckMode()
        })
    }

    private fun updateCheckMode() {
        // Any value other than 2 shows the 4-player button as checked.
        if (playerNum == 2) {
            binding.p2Btn.checked = true
            binding.p4Btn.checked = false
        } else {
            binding.p2Btn.checked = false
            binding.p4Btn.checked = true
        }
    }

    override fun initViews() {
        super.initViews()
        binding.modeTitle.text = when (mode) {
            LudoGameMode.Classical -> ResourceUtils.getString(com.lanlatix.alrivio.ludo.R.string.ludo_classic_mode)
            LudoGameMode.Quick -> ResourceUtils.getString(R.string.ludo_quick_mode)
            else -> ""
        }
        initCheckList()
        initBetLayout()
        binding.playBtn.setOnClickListener(ClickActionListener {
            onPlayClick()
        })
        binding.exitBtn.setOnClickListener(ClickActionListener {
            val curRoomInfo = LudoModule.getGameInfo()
            // While matching, exit subscribes to the result stream and shows a toast on failure.
            // Otherwise it calls refreshUid.
            if (curRoomInfo?.gameStatus == LudoGameStatus.Matching) {
                ludoViewModel.observeResultStream().observe(viewLifecycleOwner) { toastIfFailed(it) }
            } else {
                ludoViewModel.refreshUid()
            }
        })

        binding.backBtn.setOnClickListener(ClickActionListener {
            ludoViewModel.selectGameMode(mode ?: LudoGameMode.Classical)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Example: a betAmount of 500 gives index 2. A betAmount of 100000 on the five-entry list
        // is not found, so -1 becomes 0. A null betAmount also gives 0.
        betNumIndex = BET_NUM_LIST.indexOfFirst {
            it == betAmount
        }.takeIf { it >= 0 } ?: 0

        playerNum = MAX_PLAYER_NUM_LIST.firstOrNull {
            it == maxPlayerNum
        } ?: 2
    }

    private fun onPlayClick() {
        // The local copy gives a non-null mode for the call below. With no mode the click is
        // ignored.
        val mode = mode ?: return
        val coin = WalletModule.getBalance(Currency.Coin)
        // The coin balance is checked against the chosen amount. A shortfall shows the
        // not-enough-coins notice and starts no game.
        if (coin < BET_NUM_LIST[betNumIndex]) {
            LudoModule.showNotEnoughCoins()
            return
        }
        // Passes the bet amount, not the index, together with the chosen mode and player count.
        ludoViewModel.initLudoGame(mode, playerNum, BET_NUM_LIST[betNumIndex])
            .observe(viewLifecycleOwner) {
                if (it is Resource.Success) {

                } else if (it is Resource.Failure) {
                    it.toastResult()
                }
            }
    }
}
