/*
 * Shows the game coin balance and a list of coin-to-game-coin exchange options on the
 * game_coins_balance layout, both fed by one WalletViewModel. On each resume it asks the view
 * model to refresh and to load the options for the app's version code. The observers fill the
 * balance text and the list, and show a single error or empty row when the options fail or come
 * back empty. Tapping an option's price opens a confirm dialog. Confirming shows a loading state
 * and starts the exchange, and the result of that exchange triggers a toast.
 */
package com.lanlatix.alrivio.wallet.gamecoins

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.toast2.Toaster
import app.view.ResourceUtils
import app.wallet.binding.GameCoinsBalanceBinding
import app.wallet.binding.RechargeProductBinding
import app.webconfig.WebUrlConfig
import binder.ErrorEmptyBinder
import billing.DiamondTransferRecordItem
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.ExchangeListErrorEmptyType
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppInfo
import diff.ListItemFactory as DiffCallback
import wallet2.ExchangeGameCoinsListItemData
import wallet2.ExchangeListErrorEmptyData

/**
 * The wallet's game coins tab (WalletActivity's page 1): the game coin balance and the
 * coin-to-game-coin exchange options, in the form of the diamond tab.
 */
class GameCoinsFragment : BaseFragment(R.layout.game_coins_balance) {

    private val binding by viewBinding(GameCoinsBalanceBinding::bind)

    /**
     * viewModels scopes this WalletViewModel to the fragment itself, so this instance belongs to
     * this tab alone.
     */
    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }

    private val listAdapter by fastLazy { MultiTypeListAdapter(DiffCallback()) }

    private fun requestGameCoinsExchangeList() {
        // The options are requested with the app's version code as a Long; the rows are built from
        // luckyCoinsList in observeViewModel.
        walletViewModel.getGoldTransferGameCoinsConfig(AppInfo.getVersionCode().toLong())
    }

    /**
     * Replaces the whole list with one state row of the given type, for example NetError after a
     * failed load.
     */
    private fun showList(type: ExchangeListErrorEmptyType) {
        listAdapter.submitList(listOf(ExchangeListErrorEmptyData(type)))
    }

    override fun initViews() {
        super.initViews()
        // Binders are registered before the adapter is attached, so the first rows submitted
        // already have a binder for their class.
        listAdapter.register(ExchangeGameCoinsListItemData::class.java, GameCoinsExchangeBinder(::onExchangeClick))
        listAdapter.register(ExchangeListErrorEmptyData::class.java, ErrorEmptyBinder())
        // With no host activity, the list gets no adapter or layout manager and stays blank.
        activity?.let {
            binding.diamondList.adapter = listAdapter
            binding.diamondList.layoutManager = LinearLayoutManager(it)
        }
        binding.faqClickArea.setOnClickListener {
            activity?.let {
                // Opens the full-screen web route with the wallet FAQ URL from WebUrlConfig.
                Router.route(it, "/web/full_screen").putExtra("extra_url", WebUrlConfig.walletFaq1Url).start()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A failure toasts its message only when it is non-empty. A success shows the count as a
        // whole number, and a null count shows 0. Any other state leaves the text unchanged.
        walletViewModel.gameCoinCount.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Failure -> if (it.error.msg.isNotEmpty()) Toaster.toastText(it.error.msg)
                is Resource.Success -> binding.gameCoinsCount.text = (it.data?.toLong() ?: 0L).toString()
            }
        }
        // A success with no options shows the GameCoinsExchangeListEmpty row, and a success with
        // options wraps each one as ExchangeGameCoinsListItemData. Any state that is not a success
        // shows the NetError row.
        walletViewModel.luckyCoinsList.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> if (it.data.isEmpty()) {
                    showList(ExchangeListErrorEmptyType.GameCoinsExchangeListEmpty)
                } else {
                    listAdapter.submitList(it.data.map { item -> ExchangeGameCoinsListItemData(item) })
                }
                else -> showList(ExchangeListErrorEmptyType.NetError)
            }
        }
        // Success or failure alike: close the loading opened on confirm, then reload the balance
        // and the options.
        walletViewModel.giftEnabled.observe(viewLifecycleOwner) {
            dismissLoading()
            Toaster.toastResult(it)
            walletViewModel.refresh()
            requestGameCoinsExchangeList()
        }
    }

    /**
     * The loading shown on confirm stays until giftEnabled emits. Cancelling or dismissing the
     * dialog starts nothing.
     */
    private fun onExchangeClick(config: DiamondTransferRecordItem) {
        CommonDialog.CommonDialogBuilder()
            .message(ResourceUtils.getString(R.string.wallet_exchange_confirm_tip))
            .onConfirm {
                showLoading()
                walletViewModel.coinExchange(config.id)
            }.cancelable(true)
            .build()
            .show(childFragmentManager)
    }

    /**
     * Reloads on every resume, so the balance and the options are requested again after the user
     * returns from another screen.
     */
    override fun onResume() {
        super.onResume()
        walletViewModel.refresh()
        requestGameCoinsExchangeList()
    }

    /** One coin-to-game-coin option: the game coins it gives, and its coin price on the button. */
    private class GameCoinsExchangeBinder(private val onClick: (DiamondTransferRecordItem) -> Unit) :
        ItemViewBinder<ExchangeGameCoinsListItemData, BindingViewHolder<RechargeProductBinding>>() {

        /**
         * The option's gameCoins go in the large number and its coins price goes on the button,
         * with a coin icon at the start. The bonus text of the shared product row is hidden.
         */
        override fun onBindViewHolder(holder: BindingViewHolder<RechargeProductBinding>, item: ExchangeGameCoinsListItemData) {
            val config = item.gameCoinsConfigInfo
            holder.binding.tvCoins.text = config.gameCoins.toString()
            holder.binding.tvBonus.isVisible = false
            holder.binding.tvPrice.text = config.coins.toString()
            holder.binding.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_coin_ic, 0, 0, 0)
            // The click passes the whole config, of which onExchangeClick uses only id.
            holder.binding.tvPrice.setOnClickListener { onClick(config) }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RechargeProductBinding> =
            BindingViewHolder(RechargeProductBinding.inflate(inflater, parent, false))
    }
}
