/*
 * Shows the country list in a bottom dialog, filtered by the search box, and hands the tapped
 * country to the view model it shares with the host activity. The list is loaded only when that
 * shared view model holds none yet. Both a newly arrived list and each text change rebuild the
 * shown rows through showCountries. CountryBinder draws each row and calls onCountrySelect, which
 * records the choice and closes the dialog.
 */
package com.lanlatix.alrivio.account.login.countryselect

import account.model.SmsCountryInfo
import account.viewbinding.ChooseCountryBinding
import account.viewbinding.CountryItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.country2.CountrySelectListener
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.countryselect.viewmodel.CountrySelectViewModel
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment

/**
 * The country list of the phone screens, filtered by the search text; a tap selects the country in
 * the host activity's CountrySelectViewModel and closes the list.
 */
class CountrySelectFragment : BottomDialogFragment(R.layout.dialog_choose_country), CountrySelectListener {

    private val viewModel: CountrySelectViewModel by activityViewModels()
    private val adapter = MultiTypeAdapter()
    private lateinit var binding: ChooseCountryBinding

    override fun initViews() {
        binding = ChooseCountryBinding.bind(requireView())
        adapter.register(SmsCountryInfo::class.java, CountryBinder(this))
        binding.countryList.adapter = adapter
        binding.searchEdit.doAfterTextChanged { showCountries() }
    }

    override fun observeViewModel() {
        viewModel.countries.observe(viewLifecycleOwner) { showCountries() }
    }

    override fun loadData() {
        // A list already loaded by the host or by an earlier opening is reused, so reopening sends
        // no request.
        if (viewModel.countryCount() == 0) viewModel.loadCountries()
    }

    private fun showCountries() {
        val keyword = getSearchKeyword()
        // Names match without regard to case, the area code by plain substring, and an empty
        // keyword keeps every country. For example, keyword "86" keeps a country whose areaCode is
        // "86".
        adapter.items = viewModel.countries.value.orEmpty().filter {
            keyword.isEmpty() || it.countryName.contains(keyword, true) || it.localeName.contains(keyword, true) ||
                it.areaCode.contains(keyword)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCountrySelect(country: SmsCountryInfo) {
        viewModel.select(country)
        // Allowing state loss lets a tap that arrives after the activity saved its state still
        // close the dialog instead of throwing.
        dismissAllowingStateLoss()
    }

    /**
     * Trimmed, so spaces around the typed text do not block a match; a null text gives an empty
     * keyword, which shows all countries.
     */
    override fun getSearchKeyword(): String = binding.searchEdit.text?.toString()?.trim().orEmpty()

    private class CountryBinder(private val listener: CountrySelectListener) :
        ItemViewBinder<SmsCountryInfo, BindingViewHolder<CountryItemBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            BindingViewHolder(CountryItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<CountryItemBinding>, item: SmsCountryInfo) {
            holder.binding.apply {
                nationalFlag.setImageUrl(item.flag)
                englishCountry.text = item.countryName
                localeCountry.text = item.localeName
                areaCode.text = "+${item.areaCode}"
                root.setOnClickListener { listener.onCountrySelect(item) }
            }
        }
    }
}
