package com.lanlatix.alrivio.room.pk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.ui.home.EmptyFragment
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.base.BaseRoomComp
import guide.GuideStore
import com.lanlatix.frame.base.Resource
import stat.StatisticsTracker
import app.view.ResourceUtils

class RoomSinglePKComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    private var pageIds = ArrayList<String>()

    private var singlePKInfo: SinglePKInfo? = null

    private val singlePkView: IDynamicView<RoomSinglePkView> by lazy {
        object : IDynamicView<RoomSinglePkView>(dynamicLayers, com.lanlatix.alrivio.room.R.id.id_chat_room_single_pk_view) {
            override fun onViewCreated(view: RoomSinglePkView) {
                val viewBinding = view.viewBinding
                viewBinding.panelPager.apply {
                    // The pager does not restore saved fragment state, so pages are always rebuilt
                    // from pageIds.
                    isSaveEnabled = false
                    adapter = pageAdapter
                    (getChildAt(0) as? RecyclerView)?.disableOverScroll()
                }
                viewBinding.panelPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // For example, selecting position 1 of 4 pages gives (2 * 100 / 4) = 50.
                        viewBinding.pageProgressBar.progress = ((position + 1) * 100.0F / pageIds.count()).toInt()
                    }
                })
                // Consumes taps so they do not reach views below the panel.
                viewBinding.root.setOnClickListener {
                    // ignore
                }
            }
        }
    }
    private lateinit var pageAdapter: FragmentStateAdapter
    private val viewModel by lazy {
        PKModule.getPkController(viewModelOwner())
    }

    override fun isImmediate() = true
    override fun prepare() {
        // Item ids are stable per pk id, so inserts and removals keep each fragment tied to its
        // pk. Two ids with the same hash code, or a duplicated id, share one item id.
        pageAdapter = object : FragmentStateAdapter(fragmentManager(), lifecycle) {
            // Item ids are the hash codes of the pk ids
            override fun containsItem(itemId: Long): Boolean {
                return pageIds.any { it.hashCode().toLong() == itemId }
            }

            override fun createFragment(position: Int): Fragment {
                val pkId = pageIds[position]
                val fragment = Router.createPage("/pk/single_pk_panel") as BaseFragment?
                return fragment?.apply {
                    arguments = Bundle().apply {
                        putString("extra_single_pk_id", pkId)
                        // Only the fragment created at position 0 gets the preloaded info, and it
                        // is cleared after one use. A later recreation of page 0, or a page
                        // inserted at 0, gets only the pk id.
                        if (position == 0) {
                            putParcelable("extra_single_pk_info", singlePKInfo)
                            singlePKInfo = null
                        }
                    }
                } ?: EmptyFragment()
            }

            override fun getItemCount(): Int {
                return pageIds.size
            }

            override fun getItemId(position: Int): Long {
                // A negative position has no pk id, so the position itself is returned.
                return if (position >= 0) {
                    pageIds[position].hashCode().toLong()
                } else {
                    position.toLong()
                }
            }
        }
    }

    override fun load() {
        checkAndShowPKOpenGuide()
        viewModel?.finishSinglePKList()?.observe(lifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                // Requires pkIds to be an ArrayList, because insertPage and removeSinglePK mutate
                // it in place.
                pageIds = resource.data.pkIds as ArrayList<String>
                singlePKInfo = resource.data.info
                // Hides only when info exists and the owner is not in it. Null info keeps the
                // panel shown, and a null owner uid is compared as 0.
                val shouldHide = singlePKInfo?.isInRoom(RoomModule.getOwnerUid() ?: 0L) == false
                updatePanelVisibility(shouldHide)
                pageAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initialize() {
        viewModel?.let {
            it.singlePKInfo.observe(lifecycleOwner) { info ->
                insertPage(0, info.pkId)
            }
            it.finishSinglePKDetail.observe(lifecycleOwner) { info ->
                if (pageIds.isNotEmpty() && (!info.joinedPK || pageIds.contains(info.pkId))) {
                    return@observe
                }
                insertPage(0, info.pkId)
            }
            it.singlePKFinishSubtitle.observe(lifecycleOwner) { pkId ->
                removeSinglePK(pkId)
            }
            it.singlePKFinishStatus.observe(lifecycleOwner) { pkId ->
                removeSinglePK(pkId)
            }
            // A participant always sees the result. A watcher sees it only when this pk is the
            // owner's current pk.
            it.singlePkOpponent.observe(lifecycleOwner) { info ->
                if (info.joinedPK) {
                    PKModule.quitPk(info.pkId)
                    showDalviTecDialog(info)
                } else if (it.singlePkOwner.value?.pkId == info.pkId) {
                    PKModule.quitPk(info.pkId)
                    showDalviTecDialog(info)
                }
            }
            it.showSinglePKEndHint.observe(lifecycleOwner) { _ ->
                it.finishSinglePKList().observe(lifecycleOwner) { resource ->
                    if (resource is Resource.Success) {
                        pageIds = resource.data.pkIds as ArrayList<String>
                        updatePanelVisibility()
                        pageAdapter.notifyDataSetChanged()
                        // Jumps back to the first page only when the reloaded list is non-empty.
                        if (resource.data.pkIds.isNotEmpty()) {
                            changeViewPageToIndex(0)
                        }
                    }
                }
            }
            it.singlePkTitle.observe(lifecycleOwner) {
                singlePkView.hide()
            }
        }
    }

    private fun changeViewPageToIndex(index: Int) {
        singlePkView.withView { view ->
            view.post {
                if (isAlive) {
                    view.viewBinding.panelPager.currentItem = index
                }
            }
        }
    }

    private fun checkAndShowPKOpenGuide() {
        if (GuideStore.hasShown("label_room_guide_single_pk_open")) return
        viewModel?.finishSinglePKRecord()?.observe(lifecycleOwner) { resource ->
            if (resource is Resource.Success && resource.data.shouldShowGuide()) {
                StatisticsTracker.record("room_guide_type_single_pk_open")
            }
        }
    }

    /**
     * Returns null unless the comp is alive and the panel is visible. The creator is matched
     * before the acceptor, and any other uid gives null.
     */
    fun getPkAvatarView(uid: Long): View? {
        if (!isAlive) {
            return null
        }
        if (!singlePkView.isVisible()) {
            return null
        }
        val owner = viewModel?.singlePkOwner ?: return null
        return when (owner.value?.pkCreator?.uid) {
            uid -> singlePkView.getView()?.findViewWithTag(ResourceUtils.getString(R.string.tag_pk_creator_avatar))
            else -> if (owner.value?.pkAcceptor?.uid == uid) singlePkView.getView()?.findViewWithTag(ResourceUtils.getString(R.string.tag_pk_acceptor_avatar)) else null
        }
    }

    private fun insertPage(index: Int, pkId: String) {
        // Indexes outside 0..size are ignored.
        if (index > pageIds.size || index < 0) return
        pageIds.add(index, pkId)
        pageAdapter.notifyItemInserted(index)
        changeViewPageToIndex(index)
        updatePanelVisibility()
    }

    private fun removeSinglePK(pkId: String) {
        singlePkView.withView { view ->
            view.post {
                // Runs after earlier posted page changes. An unknown pk id still refreshes
                // visibility.
                if (!isAlive) return@post
                val index = pageIds.indexOf(pkId)
                if (index != -1) {
                    pageIds.removeAt(index)
                    pageAdapter.notifyItemRemoved(index)
                }
                updatePanelVisibility()
            }
        }
    }

    private fun showDalviTecDialog(info: SinglePKInfo) {
        // A watcher gets the looker dialog at once. A participant's dialog waits for the result
        // background URL, and none is shown if that fails.
        if (!info.joinedPK) {
            val dialog = Router.createPage("/pk/looker_single_pk_result") as BaseDialogFragment?
            dialog?.apply {
                arguments = Bundle().apply {
                    putParcelable("extra_single_pk_info", info)
                }
            }?.show(fragmentManager())
            return
        }
        viewModel?.getLastDalviTec(info.mySingleDalviTec)?.observe(lifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val dialog = Router.createPage("/pk/joined_single_pk_result") as BaseDialogFragment?
                dialog?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_single_pk_info", info)
                        putString("extra_single_pk_result_bg_url", resource.data)
                    }
                }?.show(fragmentManager())
            }
        }
    }

    private fun updatePanelVisibility(shouldHideView: Boolean = false) {
        if (!isAlive) return
        // An empty list always hides the panel, whatever shouldHideView says.
        if (pageIds.isEmpty()) {
            singlePkView.hide()
        } else {
            if (shouldHideView) {
                singlePkView.hide()
                return
            }
            singlePkView.show()
            singlePkView.withView { _view ->
                if (pageIds.size <= 1) {
                    _view.viewBinding.pageProgressBar.gone()
                } else {
                    _view.viewBinding.pageProgressBar.visible()
                }
                // For example, current item 2 of 3 pages gives (3 * 100 / 3) = 100.
                _view.viewBinding.pageProgressBar.progress =
                    ((_view.viewBinding.panelPager.currentItem + 1) * 100.0F / pageIds.count()).toInt()
                if (!singlePkView.isVisible()) {
                    pageIds.firstOrNull()?.let { PKModule.enterPk(it) }
                }
            }
        }
    }
}
