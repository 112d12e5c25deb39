/*
 * Fetches the goods two users sent and received and shows them as titled sections, or as a single
 * empty-state row when both lists are empty. The ids and level are read from the fragment
 * arguments. initViews registers a binder for each row type and attaches the adapter. loadData
 * requests the goods in the view's lifecycle scope and submits the rows it builds.
 */
package com.lanlatix.alrivio.couple.showcase

import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast2.toastResult
import app.torlavel.CoupleShowcaseEmptyData
import app.torlavel.CoupleShowcaseGiveGoodSectionData
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CoupleShowcaseEmptyType
import com.lanlatix.alrivio.couple.showcase.adapter.CoupleShowcaseEmptyViewBinder
import com.lanlatix.alrivio.couple.showcase.adapter.CoupleShowcaseGiveGoodSectionViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.StoreListType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import app.view.ResourceUtils
import diff.DiffCallback
import diff.ListItemFactory
import kotlinx.coroutines.launch

/**
 * The couple showcase ("/couple_showcase", the showcase button of a friend card, FriendAdapter): the goods the
 * card's owner ([uid], "extra_uid") and its partner ([cpUid], "extra_cp_uid") gave each other (goods/getGiftGoodsInWindow),
 * a section each way in the colours of the couple's level ("extra_cp_level"); with none, the empty text for the viewer:
 * the owner, the partner, or someone else.
 */
class CoupleShowcaseDialog : BaseDialogFragment(R.layout.dialog_couple_showcase) {

    /**
     * Read from the arguments on each access; with no arguments the value is 0.
     */
    private val level get() = arguments?.getInt("extra_cp_level") ?: 0
    private val cpUid get() = arguments?.getLong("extra_cp_uid") ?: 0L
    private val uid get() = arguments?.getLong("extra_uid") ?: 0L

    private val listAdapter = MultiTypeListAdapter(ListItemFactory())

    override fun initViews() {
        // Level is read once here, so the section binder keeps the value the arguments held at
        // this point.
        listAdapter.register(CoupleShowcaseGiveGoodSectionData::class.java, CoupleShowcaseGiveGoodSectionViewBinder(level))
        listAdapter.register(CoupleShowcaseEmptyData::class.java, CoupleShowcaseEmptyViewBinder())
        requireView().findViewById<RecyclerView>(R.id.showcase_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width, with the height following the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun loadData() {
        // The view lifecycle scope cancels the request when the view is destroyed, so the adapter
        // is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = StoreModule.getGiftGoodsInWindow(uid, cpUid, StoreListType.Ring.value)
            // Any result other than Success is toasted and leaves the list empty.
            if (result !is Resource.Success) {
                toastResult(result)
                return@launch
            }
            // A missing key counts as an empty list.
            val send = result.data["send"].orEmpty()
            val receive = result.data["receive"].orEmpty()
            val items = ArrayList<DiffCallback>()
            // Sent goods come first, and a side with no goods gets no section. With nothing sent
            // and two goods received, only the received section shows.
            if (send.isNotEmpty()) items.add(CoupleShowcaseGiveGoodSectionData(ResourceUtils.getString(R.string.couple_showcase_send), send))
            if (receive.isNotEmpty()) items.add(CoupleShowcaseGiveGoodSectionData(ResourceUtils.getString(R.string.couple_showcase_receive), receive))
            if (items.isEmpty()) {
                val self = ProfileModule.instance.getSelfUserId()
                // uid is matched first, so when the viewer equals both ids, the owner's empty text
                // wins.
                val type = when (self) {
                    uid -> CoupleShowcaseEmptyType.Self
                    cpUid -> CoupleShowcaseEmptyType.LookCouple
                    else -> CoupleShowcaseEmptyType.LookOther
                }
                items.add(CoupleShowcaseEmptyData(type))
            }
            listAdapter.submitList(items)
        }
    }
}
