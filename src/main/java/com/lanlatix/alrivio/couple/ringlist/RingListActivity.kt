/*
 * Lists the Love store's ring goods, marks the one whose id matches the ring it was opened with,
 * and hands a tapped ring back to the caller. onInitViews reads the incoming id, registers the row
 * binder, subscribes to the store goods feed and then asks for the rings. Each successful answer
 * is kept in rings and drawn by showRings, and row callbacks come back through RingListener.
 */
package com.lanlatix.alrivio.couple.ringlist

import android.app.Activity
import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.goods.adapter.RingGoodsAdapter
import app.ring.RingListener
import app.store.ring.RingListItem
import app.toast2.Toaster
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonTopBar
import diff.DiffCallback
import diff.ListItemFactory

/**
 * "/couple_ring_list": the rings to propose with, for [RingListLauncher]. The ring chosen so far comes under
 * [RingListLauncher.EXTRA_RING_INFO] and is marked; tapping a ring answers it under the same key and closes, its
 * use mark (or use button) only clears the mark.
 */
class RingListActivity : BaseActivity(), RingListener {

    /**
     * Null when the store module gives no view model; then nothing is observed or requested and
     * the list stays empty.
     */
    private val storeViewModel by lazy(LazyThreadSafetyMode.NONE) { StoreModule.getStoreViewModel(this) }
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }
    /**
     * Id of the marked ring; null when none came in, or after the marked ring is cleared.
     */
    private var selectedId: Long? = null
    /**
     * Last list received, kept so showRings can redraw the marks without a new request.
     */
    private var rings: List<RingInfo> = emptyList()

    override fun onInitViews() {
        super.onInitViews()
        setContentView(R.layout.activity_ring_list)
        selectedId = IntentCompat.getParcelableExtra(intent, RingListLauncher.EXTRA_RING_INFO, RingInfo::class.java)?.id
        findViewById<CommonTopBar>(R.id.top_bar).apply {
            setTitle(R.string.couple_ring_list_title)
            bindBackClick()
        }
        // Registered before any items are submitted. The binder gets this activity as its
        // RingListener, so row callbacks land in onRingSelected and onRingDeselected.
        listAdapter.register(RingListItem::class.java, RingGoodsAdapter(this))
        findViewById<RecyclerView>(R.id.rv_ring).apply {
            layoutManager = LinearLayoutManager(this@RingListActivity)
            adapter = listAdapter
        }
        // Answers for any store or goods type other than Love rings are ignored. Results that are
        // neither Success nor Failure change nothing.
        storeViewModel?.getStoreGoodsLiveData()?.observe(this) { (storeType, goodType, result) ->
            if (storeType != StoreType.Love || goodType != StoreGoodType.RING) return@observe
            when (result) {
                is Resource.Success -> {
                    rings = result.data.map { RingInfo.fromGoods(it) }
                    showRings()
                }
                is Resource.Failure -> Toaster.toastResult(result)
            }
        }
        storeViewModel?.getRingGoodsList()
    }

    private fun showRings() {
        // For example, with selectedId 7 and rings with ids 5 and 7, the rows become (5, unmarked)
        // and (7, marked).
        listAdapter.submitItems(rings.map { RingListItem(it, it.id == selectedId) })
    }

    override fun onRingSelected(ringInfo: RingInfo) {
        setResult(Activity.RESULT_OK, Intent().putExtra(RingListLauncher.EXTRA_RING_INFO, ringInfo))
        finish()
    }

    override fun onRingDeselected(ringInfo: RingInfo) {
        // Clearing the mark of any other ring does nothing, and no result is set here.
        if (selectedId == ringInfo.id) {
            selectedId = null
            showRings()
        }
    }
}
