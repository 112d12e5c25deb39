/*
 * Turns each CountryItem into a country row: onCreateViewHolder inflates the row's binding without
 * attaching it, and onBindViewHolder fills in the flag and name and sets the tap handler.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.country.CountryItem
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import profile.binding.CountryItemBinding
import room.callback2.TextCallback

/** A country row (flag and name); a tap hands the country's code to [callback]. */
class CountryItemBinder(private val callback: TextCallback) :
    ItemViewBinder<CountryItem, BindingViewHolder<CountryItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CountryItemBinding> {
        return BindingViewHolder(CountryItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CountryItemBinding>, item: CountryItem) {
        holder.binding.ivCountryFlag.setImageUrl(item.nationFlag)
        holder.binding.tvCountry.text = item.country
        // The listener is replaced on every bind, so a recycled row reports the code of the item
        // it now shows.
        holder.binding.root.setOnClickListener { callback.showText(item.countryCode) }
    }
}
