/*
 * Binds each SelectCountryData item to a country row in a multitype list and reports taps to the
 * listener passed in. onCreateViewHolder inflates the row; onBindViewHolder wires the click to the
 * item's countryCode and then lets the holder draw it.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.CountrySelectItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import country.select.SelectCountryData

class SelectCountryAdapter(private val listener: OnCountrySelectListener) : ItemViewBinder<SelectCountryData, SelectCountryAdapter.CountryViewHolder>() {
    interface OnCountrySelectListener {
        fun onCountrySelected(countryCode: String)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, item: SelectCountryData) {
        // The click listener is set again on every bind, replacing the earlier one, so a recycled
        // row always reports the code of the item it now shows.
        holder.binding.root.setOnClickListener {
            listener.onCountrySelected(item.countryCode)
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CountryViewHolder {
        val binding = CountrySelectItemBinding.inflate(inflater, parent, false)
        return CountryViewHolder(binding)
    }

    inner class CountryViewHolder(
        binding: CountrySelectItemBinding): BindingViewHolder<CountrySelectItemBinding>(binding) {
        fun bind(item: SelectCountryData) {
            // The selected flag drives the text view's selected look, and the text is whatever
            // ProfileModule returns for the country code.
            binding.countryText.isSelected = item.isSelected
            binding.countryText.text = ProfileModule.instance.getProfileUrl(item.countryCode)
        }
    }
}
