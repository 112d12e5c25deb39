/*
 * Binds one purchasable coin product to a row: coin count, formatted price and an optional bonus.
 * Tapping the price passes the product to the listener given to the constructor, so whoever
 * creates the adapter decides what a tap does.
 */
package adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import billing.ProductInfo
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import wallet2.RechargeListItemData as RechargeProductItem
import app.wallet.binding.RechargeProductBinding
import java.util.Locale

class RechargeProductAdapter(val rechargeListener: RechargeListener) : ItemViewBinder<RechargeProductItem, BindingViewHolder<RechargeProductBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RechargeProductBinding>, item: RechargeProductItem) {
        val productInfo = item.productInfo
        // The count is converted to Long before printing, so it shows as a whole number with no
        // decimal part.
        holder.binding.tvCoins.text = productInfo.coins.toLong().toString()
        // Cents are divided by 100 and printed with English grouping and two decimals, whatever
        // the device locale. Symbol "$" with 123456 cents gives "$ 1,234.56".
        holder.binding.tvPrice.text = String.format(Locale.ENGLISH, "%s %,.2f", productInfo.currencySymbol, productInfo.priceInCents.toFloat() / 100)
        holder.binding.tvPrice.setOnClickListener {
            rechargeListener.onRechargeClick(productInfo)
        }
        // A null bonus hides the badge and clears its text; otherwise a bonus of 20 shows as
        // "+20".
        if (item.productInfo.bonus != null) {
            holder.binding.tvBonus.isVisible = true
            holder.binding.tvBonus.text = "+${item.productInfo.bonus}"
        } else {
            holder.binding.tvBonus.isVisible = false
            holder.binding.tvBonus.text = ""
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RechargeProductBinding> {
        val binding = RechargeProductBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Implemented by the adapter's owner to receive the tapped product.
     */
    interface RechargeListener {
        fun onRechargeClick(product: ProductInfo)
    }
}
