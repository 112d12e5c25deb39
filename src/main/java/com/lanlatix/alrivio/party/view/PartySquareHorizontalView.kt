/*
 * Shows party items in a horizontally scrolling list and forwards subscribe clicks to an outer
 * listener. Construction inflates the binding first, then gives the recycler view a horizontal
 * linear layout manager, a spacing decoration and the lazily built multi-type adapter, which has a
 * binder for PartyActivityItem. The view hands itself to that binder, and any onSubscribedClick it
 * receives is passed on to partyViewCallBack.
 */
package com.lanlatix.alrivio.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import app.party.binding.PartySquareHorizontalBinding
import decoration.SpacingItemDecoration
import diff.ListItemFactory
import app.party.binder.PartyItemBinder
import party.list.PartyActivityItem
import party.activity2.PartySubscribeListener

class PartySquareHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PartySubscribeListener {

    /**
     * This is declared above the init block because property initializers and init blocks run in
     * source order, so rvParty is already inflated and attached when setupRecyclerView reads it.
     */
    val binding = PartySquareHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

    private val listAdapter by lazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    /**
     * This stays null until a host assigns it, and clicks that arrive before then are dropped.
     */
    var partyViewCallBack: PartySubscribeListener? = null

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val itemBinder = PartyItemBinder(this)
        // The binder is registered before the adapter is attached, so PartyActivityItem rows have
        // a binder from the first layout pass.
        listAdapter.register(PartyActivityItem::class.java, itemBinder)

        binding.rvParty.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = listAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    8f,
                    0f,
                    0f,
                )
            )
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, isSubscribed: Boolean) {
        partyViewCallBack?.onSubscribedClick(statusInfo, isSubscribed)
    }
}
