/*
 * Shows the top three rank users in a horizontal RecyclerView in podium order 2, 1, 3, putting
 * rank 1 in the middle. Missing ranks are filled with placeholder entries. The RecyclerView's tag
 * string selects the item spacing and is also passed to the item adapter.
 */
package com.lanlatix.alrivio.game.rocket.comp

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rocket.ui.RocketRankAdapter
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import com.lanlatix.frame.base.LazyFactory
import decoration.SpacingItemDecoration

class RocketRandListComp(lifecycleOwner: LifecycleOwner, private val recyclerView: RecyclerView) : ViewComponent(lifecycleOwner) {
    private val rocketViewModel by createViewModelLazy(
        RocketViewModel::class,
        { getViewModelStoreOwner().viewModelStore },
        { GameViewModelFactory() }
    )
    /**
     * Lazy, so the observer and `setupList` use the same adapter instance in whichever order they
     * first touch it.
     */
    private val listAdapter by LazyFactory.create { MultiTypeListAdapter<RocketRankUserInfo>() }

    private fun setupList() {
        // `tag.toString()` throws if the RecyclerView has no tag.
        listAdapter.register(RocketRankUserInfo::class.java, RocketRankAdapter(recyclerView.tag.toString()))
        recyclerView.adapter = listAdapter
        recyclerView.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)

        // Overlaps neighboring items by a negative spacing chosen by tag, for example -20f for
        // "RocketPanel"; any other tag gets 0f.
        val itemOffset = when(recyclerView.tag) {
            "RocketPanel" -> -20f
            "RocketUserReward", "RocketUserNoReward" -> -36f
            else -> 0f
        }
        recyclerView.addItemDecoration(SpacingItemDecoration(itemOffset, 0f, 0f))
    }

    private fun observeRankList() {
        rocketViewModel.getTopUsers().observe(viewLifecycleOwner) { topUserList ->
            val users = mutableListOf<RocketRankUserInfo>()
            // The map is keyed by rank 1 to 3. A missing rank becomes a placeholder whose first
            // argument is that rank, with zeros and empty strings elsewhere.
            val rank1 = topUserList[1] ?: RocketRankUserInfo(
                1,
                0,
                0,
                "",
                ""
            )
            val rank2 = topUserList[2] ?: RocketRankUserInfo(
                2,
                0,
                0,
                "",
                ""
            )
            val rank3 = topUserList[3] ?: RocketRankUserInfo(
                3,
                0,
                0,
                "",
                ""
            )
            users.add(rank2)
            users.add(rank1)
            users.add(rank3)

            // The submitted list always holds exactly three items.
            listAdapter.submitList(users)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The observer is registered before the adapter is attached; the lazy adapter still
        // receives any early emission.
        observeRankList()
        setupList()
    }
}
