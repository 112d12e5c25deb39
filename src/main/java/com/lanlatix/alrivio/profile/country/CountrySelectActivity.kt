/*
 * Shows a selectable list of countries and reports the chosen code. onPreSetup asks the view model
 * to enable country filtering with the flag set to true. onInitViews inflates the layout and
 * registers one binder for each of the two row types. onPostSetup turns each countryList emission
 * into one flat list of section headers and country rows. A code that arrives through showText
 * goes to the country manager, and then the screen closes.
 */
package com.lanlatix.alrivio.profile.country

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.country.CountryItem
import app.country.SectionItem
import binder.CountryItemBinder
import binder.SectionItemBinder
import com.lanlatix.alrivio.commonui.BaseActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.profile.country.data.CountrySection
import com.lanlatix.alrivio.profile.country.manager.getCountryManager
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import country.viewmodel.CountrySelectViewModel2
import com.lanlatix.frame.base.createLazy
import profile.binding.CountrySelectBinding
import room.callback2.TextCallback
import statusbar.StatusBarUtil

class CountrySelectActivity : BaseActivity(), TextCallback {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so binding must only be touched from one thread;
     * onInitViews inflates it before setContentView uses its root.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        CountrySelectBinding.inflate(layoutInflater)
    }

    private val listAdapter: MultiTypeAdapter by createLazy {
        MultiTypeAdapter()
    }

    private val countryViewModel: CountrySelectViewModel2 by viewModels { UserProfileViewModelFactory() }

    override fun onPreSetup() {
        countryViewModel.setCountryFilterEnabled(true)
    }

    override fun onInitViews() {
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        listAdapter.register(CountryItem::class.java, CountryItemBinder(this))
        listAdapter.register(SectionItem::class.java, SectionItemBinder())
        binding.countryList.adapter = listAdapter
        binding.countryList.layoutManager = LinearLayoutManager(this)
    }

    override fun onPostSetup() {
        // The rows end up as HOT header, hot countries, ALL header, then every country, so hot
        // ones appear twice: A(hot), B gives [HOT, A, ALL, A, B].
        countryViewModel.countryList.observe(this) {
            val data = mutableListOf<Any>()
            data.add(SectionItem(CountrySection.ALL))
            val hot = mutableListOf<Any>()
            it.forEach { item ->
                val code = item.code
                val icon = item.iconUrl
                // The shown name comes from the manager's string-resource lookup, which falls back
                // to the raw code.
                val name = getCountryManager().getCountryName(item.code)
                val countryItem = CountryItem(icon, code, name)
                if (item.hot == 1) {
                    hot.add(countryItem)
                }
                data.add(countryItem)
            }
            // The HOT header is added only when at least one country has hot == 1; with none, the
            // list starts at the ALL header.
            if (hot.size > 0) {
                hot.add(0, SectionItem(CountrySection.HOT))
            }
            hot.addAll(data)
            // The whole list is replaced, so the full-refresh notify is used instead of per-item
            // notifications.
            listAdapter.items = hot
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Passes the code to the manager, which dispatches showText to its listeners, then closes this
     * screen.
     */
    override fun showText(countryCode: String) {
        getCountryManager().selectCountry(countryCode)
        finish()
    }
}
