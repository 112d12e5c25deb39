/*
 * A two-page store screen: each page is a fragment fetched from the router under "/type_store".
 * Each page fragment gets its page position as "extra_type" and the activity's extraIndex as
 * "extra_index"; the tab titles come from the same adapter. In the base class hooks, the wallet
 * module is reset first, then Router.inject(this) runs. Only after that, onInitViews builds the
 * pager and opens the page matching storeType, so both fields must be set before onInitViews.
 */
package com.lanlatix.alrivio.store

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.pager.adapter.TabTitleProvider
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.alrivio.ui.home.EmptyFragment
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.wallet.WalletModule
import app.viewbinding.ActivityStoreBinding
import statusbar.StatusBarUtil
import app.view.ResourceUtils

class StoreActivity : BaseActivity() {

    /**
     * Used as the index of the first page to show, so it must line up with the page positions 0
     * and 1.
     */
    var storeType: Int = StoreType.Normal.type

    /**
     * Passed unchanged to both page fragments when the adapter creates them, so it must be set
     * before the pager starts building pages.
     */
    var extraIndex: Int = 0

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityStoreBinding.inflate(layoutInflater)
    }

    private inner class TypeStorePageAdapter : BasePagerAdapter(this@StoreActivity) {

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Both pages come from the same router fragment and differ only by the position in
         * "extra_type". If the router returns null, the page shows a blank EmptyFragment instead.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = Router.getFragment("/type_store") as BaseFragment?
            return fragment?.also { frg ->
                frg.arguments = Bundle().also {
                    it.putInt("extra_type", position)
                    it.putInt("extra_index", extraIndex)
                }
            }
            // 默认的空fragment
                ?: EmptyFragment()
        }

        /**
         * Only the position equal to StoreType.Love.type gets the love-store title; every other
         * position gets the general store title.
         */
        override fun getPageTitle(position: Int): String {
            return when (position) {
                StoreType.Love.type -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_love_store)
                else -> ResourceUtils.getString(R.string.store_store)
            }
        }
    }

    private lateinit var typeStorePageAdapter: TypeStorePageAdapter

    override fun onPreSetup() {
        super.onPreSetup()
        WalletModule.reset()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onInitViews() {
        StatusBarUtil.initStatusBar(this)
        setContentView(binding.root)

        typeStorePageAdapter = TypeStorePageAdapter()
        binding.pager.apply {
            adapter = typeStorePageAdapter
            // Turning off state saving means the pager does not restore its own page after
            // recreation, so the page shown comes from selectPage(storeType).
            isSaveEnabled = false
            // 去掉滑动阴影
            getChildAt(0).let {
                (it as? RecyclerView)?.disableOverScroll()
            }
        }
        // The tabs read their titles from the adapter, so tab labels and pages come from one
        // source.
        binding.tabLayout.attachPager(binding.pager, object : TabTitleProvider {
            override fun titleAt(position: Int) = typeStorePageAdapter.getPageTitle(position)
        }, 0)

        binding.backClickArea.setOnClickListener {
            finish()
        }

        // Runs after the adapter is attached, so the pager already knows its two pages when
        // storeType is applied.
        selectPage(storeType)
    }

    private fun selectPage(index: Int) {
        binding.pager.setCurrentItem(index)
    }
}
