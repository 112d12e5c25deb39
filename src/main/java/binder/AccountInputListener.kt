package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.wallet.binding.RechargeProductBinding
import billing.DiamondTransferRecord
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.wallet.R
import wallet2.ExchangeListItemData

/**
 * One diamond-to-coin exchange option of the wallet's diamond tab: the coins it gives, and the
 * diamonds it costs on the button that hands the option to the host.
 */
class AccountInputListener(private val listener: ExchangeClickListener) :
    ItemViewBinder<ExchangeListItemData, BindingViewHolder<RechargeProductBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RechargeProductBinding>, item: ExchangeListItemData) {
        val info = item.diamondConfigInfo
        holder.binding.tvCoins.text = info.coins.toString()
        holder.binding.tvCoins.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_coin_ic, 0, 0, 0)
        holder.binding.tvBonus.isVisible = false
        holder.binding.tvPrice.text = info.diamonds.toString()
        holder.binding.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_diamond_ic, 0, 0, 0)
        holder.binding.tvPrice.setOnClickListener { listener.onExchangeClick(info) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RechargeProductBinding> =
        BindingViewHolder(RechargeProductBinding.inflate(inflater, parent, false))

    /** Implemented by the host; called with the option whose button was tapped. */
    interface ExchangeClickListener {
        fun onExchangeClick(diamondConfigInfo: DiamondTransferRecord)
    }
}
