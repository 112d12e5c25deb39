/*
 * Shows the given country codes in a three-column grid, marks the current one, and returns the
 * code the user taps. The list and current selection are public fields that
 * SelectRoomListCountryActivity_IBinder fills from the launch intent. onPreSetup turns them into
 * list items, onInitViews registers the row binder and attaches the adapter, and onCountrySelected
 * sends the result and closes.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.SelectRoomListCountryBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import country.select.SelectCountryData
import com.lanlatix.frame.base.lazyFast
import statusbar.StatusBarUtil

class SelectRoomListCountryActivity : BaseActivity(), SelectCountryAdapter.OnCountrySelectListener {
    var countryList: List<String>? = null

    var selectedCountry: String? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) { SelectRoomListCountryBinding.inflate(layoutInflater) }

    private val listAdapter by lazyFast {
        MultiTypeListAdapter<SelectCountryData>()
    }

    companion object {
        const val KEY_COUNTRY_LIST = "extra_country_list"
        const val KEY_CURRENT_SELECTED_COUNTRY = "extra_selected_country"

        const val KEY_RESULT_EXTRA_SELECTED_COUNTRY = "result_extra_selected_country"
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // With no country list the grid stays empty. Otherwise each code becomes one item,
        // selected only when it equals selectedCountry, so codes US and BR with BR current give
        // flags false and true.
        countryList?.let { countries ->
            listAdapter.submitItems(countries.map {
                SelectCountryData(it, it == this.selectedCountry)
            })
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bind(this)
    }

    override fun onCountrySelected(countryCode: String) {
        // Flags are flipped in place, and only rows whose flag changes are refreshed, normally
        // just the tapped row and the one selected before.
        listAdapter.items.forEachIndexed { index, item ->
            if (item is SelectCountryData) {
                if (item.countryCode == countryCode) {
                    item.isSelected = true
                    listAdapter.notifyItemChanged(index)
                } else if (item.isSelected) {
                    item.isSelected = false
                    listAdapter.notifyItemChanged(index)
                }
            }
        }
        val data = Intent()
        data.putExtra(KEY_RESULT_EXTRA_SELECTED_COUNTRY, countryCode)
        // The tapped code goes back with RESULT_OK and the screen closes at once.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        listAdapter.register(SelectCountryData::class.java, SelectCountryAdapter(this))
        binding.countryList.apply {
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, a selection change redraws rows without the change animation.
            itemAnimator = null
        }
    }
}
