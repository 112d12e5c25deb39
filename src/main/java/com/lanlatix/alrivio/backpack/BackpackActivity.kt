/*
 * Shows the user's backpack as a two-page tabbed pager. Page 0 is titled backpack and page 1
 * using, and each is a TypeBackpackFragment built from its page index and the activity's type.
 * Router.bind copies index, type and giftedCustomId from the launching intent, and onInitViews
 * reads them to pick the starting tab and the optional gift toast, so the binding has to run
 * first. onPreSetup asks the shared BackpackViewModel to load the backpack and then reset its
 * cache.
 */
package com.lanlatix.alrivio.backpack

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.backpack.fragment.TypeBackpackFragment
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.frame.base.LazyFactory.create
import databinding.ActivityBackpackBinding
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.toast2.Toaster

class BackpackActivity : BaseActivity() {

    /**
     * Starting tab: 0 opens the backpack page and 1 opens the using page. Set from the extra_index
     * intent extra.
     */
    var index = 0

    /**
     * Given unchanged to both pages' fragments. Set from extra_type.
     */
    var type = 0

    // When true, a toast tells that the gift has been received
    var giftedCustomId = false

    override fun onPreSetup() {
        super.onPreSetup()
        backpackViewModel.getMyBackpack()
        backpackViewModel.resetCache()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills index, type and giftedCustomId from the intent through this class's RouterBinder.
        Router.instance.bind(this)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBackpackBinding.inflate(layoutInflater)
    }

    private val backpackViewModel by viewModels<BackpackViewModel>()

    /**
     * Assigned in onInitViews, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var typeStorePageAdapter: TypeStorePageAdapter

    private val listAdapter by lazy {
        MultiTypeListAdapter<ListItem>(ListItemFactory())
    }

    private val coupleViewModel by create {
        CoupleModule.instance.getRingViewModel(this)
    }

    private val storeViewModel by create {
        StoreModule.getStoreViewModel(this)
    }

    /**
     * Inner class, so createFragment can read the activity's current type when each page is built.
     */
    inner class TypeStorePageAdapter : BasePagerAdapter(this@BackpackActivity) {

        override fun getPageTitle(position: Int) : String {
            return when (position) {
                0 -> ResourceUtils.getString(R.string.backpack_backpack)
                else -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_using)
            }
        }

        /**
         * Every position other than 0 falls to page 1, and getItemCount limits positions to 0 and
         * 1.
         */
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> TypeBackpackFragment.newInstance(0, type)
                else -> TypeBackpackFragment.newInstance(1, type)
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    fun selectTab(index: Int) {
        binding.viewPager.currentItem = index
    }

    override fun onInitViews() {
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        typeStorePageAdapter = TypeStorePageAdapter()
        binding.viewPager.adapter = typeStorePageAdapter
        // The pager's state is not saved or restored
        binding.viewPager.isSaveEnabled = false
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        // Starts the tabs on tab 0. The selectTab call below then moves to the requested tab, so
        // index 1 switches to the using page right after setup.
        binding.tabLayout.bindViewPager(binding.viewPager, typeStorePageAdapter, 0)
        binding.btnBack.setOnClickListener { finish() }

        // 跳转要打开的tab页
        selectTab(index)
        // Shown once per view setup when the intent carried extra_gifted_custom_id as true.
        if (giftedCustomId) {
            Toaster.toastResource(R.string.backpack_gift_has_been_received)
        }
    }
}
