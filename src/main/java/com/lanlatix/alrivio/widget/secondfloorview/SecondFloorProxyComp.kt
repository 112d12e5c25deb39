/*
 * Wires the second floor into a SmartRefreshLayout on start, but only when a config is active and
 * an enclosing SecondFloorWrapperFragment supplies the shared SecondFloorViewModel. Once wired,
 * the boundary decider reports drag readiness to the view model and blocks the normal refresh.
 * Changes to openState and dropTrigger make the layout finish its refresh or close its header.
 * Resume and pause forward true and false to setPauseState.
 */
package com.lanlatix.alrivio.widget.secondfloorview

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.lanlatix.frame.mvvm.view.ViewComponent
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider

class SecondFloorProxyComp(
    lifecycleOwner: LifecycleOwner,
    private val refreshLayout: SmartRefreshLayout
) : ViewComponent(lifecycleOwner) {

    private var viewModel: SecondFloorViewModel? = null

    override fun onStart() {
        super.onStart()

        // The loaded config serves only as a gate: nothing is wired when it is null.
        SecondFloorConfigLoader.loadConfig() ?: return
        viewModel = obtainViewModel() ?: return

        refreshLayout.setScrollBoundaryDecider(object : SimpleBoundaryDecider() {
            override fun canRefresh(view: View): Boolean {
                viewModel?.setDragReady(true)
                // While a view model is present this always returns false, so a pull never starts
                // a regular refresh.
                return if (viewModel != null) false else super.canRefresh(view)
            }
        })

        viewModel?.openState?.observe(getLifecycleOwner()) {
            refreshLayout.finishRefresh()
        }
        viewModel?.dropTrigger?.observe(getLifecycleOwner()) {
            if (it) {
                // finishRefresh(0) ends the refresh with no delay before the header is collapsed.
                refreshLayout.finishRefresh(0)
                refreshLayout.closeHeaderOrFooter()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.setPauseState(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel?.setPauseState(false)
    }

    // Walks up the fragment hierarchy to the wrapper fragment that owns the shared view model.
    fun obtainViewModel(): SecondFloorViewModel? {
        var f = getFragment()
        // The search starts at the component's own fragment and stops at the first matching
        // ancestor. Because the view model is scoped to that fragment, every component under the
        // same wrapper shares it.
        while (f != null) {
            if (SecondFloorWrapperFragment::class.isInstance(f)) {
                return ViewModelProvider(f).get(SecondFloorViewModel::class.java)
            }
            f = f.parentFragment
        }
        return null
    }

}
