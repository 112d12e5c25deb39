/*
 * Renders a list item that holds a ViewPager2 of per-country room-list fragments, linked to a
 * TabLayout. bind builds the tab codes from the item's country list, keeping at most five, and
 * inserts earlier picks from the country selector after the first tab. The More button opens that
 * selector through the activity result registry, and its result either jumps to an existing tab or
 * inserts a new one at position 1. Every page change records the selected code in the outer
 * binder, notifies the listener and refreshes the visible fragment. The binder's fields are shared
 * by all of its holders.
 */
package com.lanlatix.alrivio.room.roomlist.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.ui.home.EmptyFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.roomlist.RoomListCountryData
import com.lanlatix.alrivio.room.roomlist.country.selectcountry.SelectRoomListCountryContract
import com.lanlatix.alrivio.room.roomlist.country.selectcountry.SelectRoomListCountryRequest
import com.lanlatix.alrivio.room.roomlist.country.selectcountry.SelectRoomListCountryResult
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListSecondaryViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.view.ResourceUtils
import app.room.binding.CountryRoomListItemBinding
import app.room.binding.TabTextBinding
import viewmodel.CountryTabViewModel
import viewmodelfactory.CountryTabViewModelFactory

class CountryRoomListItemViewBinder(
    private val attachFragment: BaseFragment,
    private val listener: CountryTabListener
) : ItemViewBinder<RoomListCountryData, CountryRoomListItemViewBinder.ViewHolder>() {

    /**
     * Countries picked in the selector that were not already tabs, newest first; bind inserts them
     * after the first tab whenever it rebuilds the tabs.
     */
    private var allCountryCodes = mutableListOf<String>()

    /**
     * The full country list from the latest bind or from the view model's countryList. The More
     * button needs more than one entry here and sends the non-empty ones to the selector.
     */
    private var sourceCountryCodes = mutableListOf<String>()

    /**
     * The codes behind the current pager pages, in the same order as the pager positions.
     */
    private var tabCountryCodes = mutableListOf<String>()

    /**
     * Set on every page selection. While it is non-empty, bind keeps the existing tabs instead of
     * rebuilding them.
     */
    private var selectedCountryCode = ""

    /**
     * Registered again on each More click and unregistered once a result arrives.
     */
    private var countryLauncher: ActivityResultLauncher<SelectRoomListCountryRequest>? = null

    override fun onBindViewHolder(holder: ViewHolder, item: RoomListCountryData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = CountryRoomListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: CountryRoomListItemBinding) :
        BindingViewHolder<CountryRoomListItemBinding>(binding) {

        private val pagerAdapter by lazy { CountryPagerAdapter() }
        private var viewModel: CountryTabViewModel? = null
        private var roomListViewModel: PopularRoomListSecondaryViewModel? = null

        /**
         * The pager must get its adapter before the TabLayoutMediator attaches, because the
         * mediator needs a ViewPager2 that already has an adapter.
         */
        init {
            setupPager()
            setupTabs()
            setupViewModel()
        }

        private fun setupTabs() {
            TabLayoutMediator(
                binding.countryTabLayout,
                binding.vpCountryList
            ) { tab, position ->
                bindTabView(tab, position)
            }.attach()
        }

        private fun bindTabView(tab: TabLayout.Tab, position: Int) {
            // Each tab uses a custom layout, and its text is the adapter's page title for that
            // position.
            tab.setCustomView(R.layout.layout_country_tab)
            tab.customView?.let {
                val tabBinding = TabTextBinding.bind(it)
                tabBinding.tvTab.text = pagerAdapter.getPageTitle(position)
            }
        }

        private fun setupViewModel() {
            // Both view models are scoped to attachFragment, so every holder of this binder gets
            // the same instances.
            viewModel = ViewModelProvider(
                attachFragment,
                CountryTabViewModelFactory()
            )[CountryTabViewModel::class.java]
            roomListViewModel = ViewModelProvider(
                attachFragment,
                ViewModelFactory()
            )[PopularRoomListSecondaryViewModel::class.java]

            viewModel?.bindRoot(binding.root)
            with(roomListViewModel) {
                // The observer uses the fragment's view lifecycle owner, so the fragment's view
                // must already exist when a holder is created.
                this?.countryList?.observe(attachFragment.viewLifecycleOwner) {
                    sourceCountryCodes = it.toMutableList()
                }
            }
        }

        fun selectNewTab() {
            // Position 1 is where selectCountry inserts a newly picked country.
            if (attachFragment.isViewCreated()) {
                binding.vpCountryList.currentItem = 1
            }
        }

        fun onMoreClicked(view: View) {
            val activity = attachFragment.activity ?: return

            // With one country or none there is nothing to choose, so the selector is not opened.
            if (sourceCountryCodes.size <= 1) {
                return
            }
            val selectedPosition = binding.vpCountryList.currentItem
            val selectedCountry = tabCountryCodes.getOrNull(selectedPosition).orEmpty()
            // Registering with a key directly on the registry works after the activity is created,
            // but it is not tied to a lifecycle. onCountryResult unregisters it by hand.
            countryLauncher = activity.activityResultRegistry.register(
                "SelectRoomListCountry",
                SelectRoomListCountryContract()
            ) {
                onCountryResult(it)
            }
            countryLauncher?.launch(
                SelectRoomListCountryRequest(
                    ArrayList(sourceCountryCodes.filter { it.isNotEmpty() }),
                    selectedCountry
                )
            )
        }

        fun onCountryResult(result: SelectRoomListCountryResult) {
            selectCountry(result.selectedCountry)
            countryLauncher?.unregister()
        }

        fun setupPager() {
            with(binding) {
                vpCountryList.adapter = pagerAdapter
                vpCountryList.registerOnPageChangeCallback(
                    CountryPageChangeCallback(
                        this@CountryRoomListItemViewBinder,
                        this@ViewHolder
                    )
                )
            }
        }


        fun selectCountry(countryCode: String?) {
            if (countryCode == null) {
                return
            }
            // Example: with tabs ["", "US", "IN"], a result of "IN" jumps to position 2. A result
            // of "BR" gives ["", "BR", "US", "IN"] and puts BR first in allCountryCodes.
            val pos = tabCountryCodes.indexOf(countryCode)

            if (pos != -1) {
                binding.vpCountryList.currentItem = pos
            } else {
                tabCountryCodes.add(1, countryCode)
                allCountryCodes.add(0, countryCode)
                pagerAdapter.updateCountries(tabCountryCodes)
                // Posting waits for the pager to process the adapter change before it moves to the
                // inserted page.
                binding.vpCountryList.post {
                    selectNewTab()
                }
            }


        }

        inner class CountryPageChangeCallback(
            private val binder: CountryRoomListItemViewBinder,
            private val holder: ViewHolder
        ) : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position with no code records an empty string, and bind treats that as
                // "nothing selected".
                binder.selectedCountryCode =
                    binder.tabCountryCodes.getOrNull(position).orEmpty()
                binder.listener.onCountryTabSelected(binder.selectedCountryCode)
                // The fragment for the newly shown page, if it has been created, is asked to
                // scroll to the top and refresh.
                val fragment = holder.pagerAdapter.findFragment(position)
                fragment?.goTopRefresh()
                // The left mask next to the More button is hidden only on the last tab. With no
                // tabs it stays visible.
                if (binder.tabCountryCodes.size != 0 && position == binder.tabCountryCodes.size - 1) {
                    holder.binding.vMoreLeftMask.visibility = View.GONE
                } else {
                    holder.binding.vMoreLeftMask.visibility = View.VISIBLE
                }
            }

        }


        fun bind(data: RoomListCountryData) {
            // With at most one country, the tabs and More button are hidden. The pager then shows
            // one page for the empty code, which is titled with the "all" string.
            if (data.countryList.size <= 1) {
                binding.countryTabLayout.hide()
                binding.btnMore.hide()
                pagerAdapter.updateCountries(listOf(""))
                pagerAdapter.findFragment(0)?.goTopRefresh()
                return
            } else {
                binding.countryTabLayout.show()
                binding.btnMore.show()
                // Example: seven codes keep the first five, since a size of 2 or more here coerces
                // to between 2 and 5. If allCountryCodes is ["BR"], it goes in at index 1, giving
                // six tabs.
                if (selectedCountryCode.isEmpty()) {
                    tabCountryCodes = mutableListOf()
                    tabCountryCodes.addAll(
                        data.countryList.subList(
                            0,
                            data.countryList.size.coerceIn(1..5)
                        )
                    )
                    tabCountryCodes.addAll(1, allCountryCodes)
                    pagerAdapter.updateCountries(tabCountryCodes)
                    pagerAdapter.findFragment(0)?.goTopRefresh()
                }
                // This runs on every bind with more than one country and overwrites any value that
                // came from the view model.
                sourceCountryCodes = data.countryList.toMutableList()
            }

            // The click listener is set on each bind and replaces the previous one.
            binding.btnMore.setOnClickListener {
                onMoreClicked(it)
            }
        }

        inner class CountryPagerAdapter : BaseFragmentPagerAdapter(attachFragment) {

            private var countryCodes = mutableListOf<String>()

            override fun createFragment(position: Int): Fragment {
                val fragment = createCountryFragment(countryCodes[position])
                // Falls back to EmptyFragment when the router returns no fragment.
                return fragment ?: EmptyFragment()
            }

            override fun containsItem(itemId: Long): Boolean {
                // containsItem and getItemId use the same string-hash mapping, so an id is
                // recognized exactly when some current code hashes to it.
                return countryCodes.any { it.hashCode().toLong() == itemId }
            }

            override fun getItemCount(): Int {
                return countryCodes.size
            }

            override fun getItemId(position: Int): Long {
                return countryCodes[position].hashCode().toLong()
            }

            override fun getPageTitle(position: Int): String {
                val code = countryCodes[position]
                // An empty code is titled with the common "all" string. Any other code takes its
                // title from ProfileModule.getProfileUrl.
                return if(code.isEmpty()) {
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_all)
                } else {
                    ProfileModule.getProfileUrl(code)
                }

            }

            fun createCountryFragment(countryCode: String): CountryRoomListFragment? {
                // The code travels in the "extra_country_code" argument, which
                // CountryRoomListFragment_IBinder copies into countryCode.
                return (Router.createFragment("/room/country_room_list") as CountryRoomListFragment?)
                    ?.apply {
                        arguments = Bundle().apply {
                            putString("extra_country_code", countryCode)
                        }
                    }
            }

            fun findFragment(position: Int): CountryRoomListFragment? {
                // Returns null before the host fragment is added, because its child fragment
                // manager cannot be used yet.
                if (!attachFragment.isAdded) return null
                // ViewPager2 tags its fragments as "f" + itemId
                return attachFragment.childFragmentManager.findFragmentByTag(
                    "f${getItemId(position)}"
                ) as CountryRoomListFragment?
            }

            fun updateCountries(countries: List<String>) {
                // Copying the list means later edits to tabCountryCodes do not change the pages
                // until the next call. notifyDataSetChanged then rebinds every page.
                countryCodes = countries.toMutableList()
                notifyDataSetChanged()
            }

        }


    }

    /**
     * Receives the code of each newly selected tab, which is empty when that position has no code.
     */
    interface CountryTabListener {
        fun onCountryTabSelected(countryCode: String)
    }

}
