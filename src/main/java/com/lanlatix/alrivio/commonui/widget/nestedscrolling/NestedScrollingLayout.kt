package com.lanlatix.alrivio.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import factory.NestedScrollViewModelFactory
import scroll.NestedScrollViewModel
import viewmodel.CountryTabViewModel
import viewmodelfactory.CountryTabViewModelFactory

/**
 * An RVNestedScrollingLayout that takes its rows from a page fragment ([setTarget]): the country-tabs row
 * (CountryTabViewModel) is the row that sticks to the top, and only the inner list the page in view attached
 * (NestedScrollViewModel) moves the outer list.
 */
class NestedScrollingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RVNestedScrollingLayout(context, attrs) {

    private var childList: RecyclerView? = null

    fun setTarget(fragment: Fragment) {
        ViewModelProvider(fragment, CountryTabViewModelFactory())[CountryTabViewModel::class.java]
            .tabRoot.observe(fragment.viewLifecycleOwner) { it?.let { view -> setDivideView(view) } }
        ViewModelProvider(fragment, NestedScrollViewModelFactory())[NestedScrollViewModel::class.java]
            .attachedRecyclerView.observe(fragment.viewLifecycleOwner) { childList = it }
    }

    /** The outer list, and the refresh layout around it, which may pull only while the outer list is at its top. */
    fun setParentRecyclerView(recyclerView: RecyclerView, refreshLayout: SmartRefreshLayout) {
        setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                refreshLayout.setEnableRefresh(!list.canScrollVertically(-1))
            }
        })
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val attached = childList
        return super.onStartNestedScroll(child, target, axes, type) && (attached == null || target === attached)
    }
}
