/*
 * Bottom dialog listing room settings as switches, backed by a view model shared with the host
 * activity. initViews registers the item binder with this dialog as its switch listener, loadData
 * asks the view model for the items, and observeViewModel pushes each emitted list into the
 * adapter. Toggling a switch calls the view model's switch, shows a loading dialog until the
 * result LiveData emits, then toasts the result.
 */
package com.lanlatix.alrivio.setting.roomsetting

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.setting.data.RoomSettingType
import com.lanlatix.alrivio.setting.R
import setting.binding.TitledRecyclerBinding as DialogSettingRoomSettingBinding
import com.lanlatix.alrivio.setting.roomsetting.viewholder.RoomSettingItemViewBinder
import com.lanlatix.alrivio.setting.roomsetting.viewmodel.RoomSettingViewModel
import app.roomsetting.RoomSettingItem
import app.toast2.Toaster

class RoomSettingDialog: BottomDialogFragment(R.layout.dialog_setting_room_setting),
    RoomSettingItemViewBinder.RoomSettingSwitchListener {

    private val binding by ViewBindingDelegates.viewBinding(this, DialogSettingRoomSettingBinding::bind)

    /**
     * Scoped to the host activity, so the items and any switch in progress outlive this dialog's
     * view.
     */
    private val viewModel by activityViewModels<RoomSettingViewModel>()

    private val listAdapter = MultiTypeListAdapter<RoomSettingItem>()

    override fun initViews() {
        super.initViews()
        listAdapter.register(RoomSettingItem::class.java, RoomSettingItemViewBinder(this))
        binding.switchList.setAdapter(listAdapter)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.switchList.setLayoutManager(layoutManager)
    }

    override fun loadData() {
        super.loadData()
        viewModel.getRoomSettingItems()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        viewModel.items.observe(viewLifecycleOwner) {
            listAdapter.submitItems(it)
        }
    }

    override fun onSwitch(type: RoomSettingType, checked: Boolean) {
        doSwitchInner(type, checked)
    }

    private fun doSwitchInner(type: RoomSettingType, checked: Boolean) {
        (activity as? BaseActivity)?.showLoadingDialog()
        // Each toggle adds a new observer on the returned LiveData, and every emission dismisses
        // the loading dialog and toasts.
        viewModel.switch(type, checked).observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            Toaster.toastResult(it)
        }
    }
}
