/*
 * Shows the title of a country-list section header, picking the string resource from the item's
 * CountrySection.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.country.SectionItem
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.country.data.CountrySection
import profile.binding.CountrySectionBinding

/** A header of the country list: the hot countries or all countries. */
class SectionItemBinder : ItemViewBinder<SectionItem, BindingViewHolder<CountrySectionBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CountrySectionBinding> {
        return BindingViewHolder(CountrySectionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CountrySectionBinding>, item: SectionItem) {
        // setText gets a string resource id here, not text. The when is an expression, so it must
        // cover each CountrySection value, and a new value will not compile until it gets its own
        // title here.
        holder.binding.tvTitle.setText(
            when (item.section) {
                CountrySection.HOT -> R.string.profile_country_hot
                CountrySection.ALL -> R.string.profile_countries
            }
        )
    }
}
