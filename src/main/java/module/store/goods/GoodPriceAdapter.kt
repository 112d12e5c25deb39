/*
 * Binds each GoodIdPrice to one price option row in a multitype list. The row shows the selection
 * state, the discount badge, the coin price and the duration in months. Taps are passed to the
 * supplied listener, which decides what a click does. The binder itself never changes the
 * selection.
 */
package module.store.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.store.data.GoodIdPrice
import app.view.ResourceUtils
import app.viewbinding.DiscountPriceBinding

class GoodPriceAdapter(val listener: OnItemClickListener) : ItemViewBinder<GoodIdPrice, BindingViewHolder<DiscountPriceBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<DiscountPriceBinding>, item: GoodIdPrice) {
        holder.binding.root.isSelected = item.isSelected
        // A discount of 100 means full price, so the off badge is hidden. For a discount of 80 the
        // badge shows 100 - 80 = 20 through common_percent.
        holder.binding.offLayout.visibility = if (item.discount == 100) View.GONE else View.VISIBLE
        holder.binding.offPercent.text = ResourceUtils.getString(R.string.common_percent, 100 - item.discount)
        holder.binding.goldCoins.text = item.price.toString()
        // The duration is converted with TimeUtils.toMonths before it is formatted into
        // common_month_num.
        holder.binding.duration.text = ResourceUtils.getString(R.string.common_month_num, TimeUtils.toMonths(item.duration))

        // The whole row is the click target, and the callback receives the bound item.
        holder.binding.root.setOnClickListener {
            listener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<DiscountPriceBinding> {
        val binding = DiscountPriceBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    interface OnItemClickListener {
        fun onItemClick(idPrice: GoodIdPrice)
    }
}
