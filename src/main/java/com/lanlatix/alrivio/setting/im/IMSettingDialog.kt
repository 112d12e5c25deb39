/*
 * A bottom dialog of message-setting switches. loadData asks IMSettingViewModel for the rows,
 * which arrive through itemsLiveData and are submitted to the list adapter. Flipping a switch
 * reaches onSwitch, which shows the host's loading dialog and sends the new state through the view
 * model. When a result arrives, it hides the loading dialog and toasts the result if it is
 * non-null.
 */
package com.lanlatix.alrivio.setting.im

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.setting.data.IMSettingType
import com.lanlatix.alrivio.setting.R
import setting.binding.TitledRecyclerBinding
import com.lanlatix.alrivio.setting.im.viewholder.IMSettingItemViewBinder
import com.lanlatix.alrivio.setting.im.viewmodel.IMSettingViewModel
import imsetting.IMSettingItem
import app.toast2.Toaster

/**
 * The message settings (settings page, "IM list" row): one switch row per IMSettingType, each
 * switch sent to the server, in the form of RoomSettingDialog.
 */
class IMSettingDialog : BottomDialogFragment(R.layout.dialog_setting_im), IMSettingItemViewBinder.OnSwitchListener {

    private val binding by ViewBindingDelegates.viewBinding(this, TitledRecyclerBinding::bind)

    private val viewModel by viewModels<IMSettingViewModel>()

    /**
     * Rows are bound by IMSettingItemViewBinder, which reports each switch flip back to this
     * dialog.
     */
    private val listAdapter = MultiTypeListAdapter<IMSettingItem>()

    override fun initViews() {
        super.initViews()
        listAdapter.register(IMSettingItem::class.java, IMSettingItemViewBinder(this))
        binding.switchList.setAdapter(listAdapter)
        binding.switchList.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
    }

    override fun loadData() {
        super.loadData()
        viewModel.getIMSettingItems()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null list is submitted as empty, which clears the rows.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            listAdapter.submitItems(it.orEmpty())
        }
    }

    override fun onSwitch(type: IMSettingType, enabled: Boolean) {
        (activity as? BaseActivity)?.showLoadingDialog()
        // Each flip observes its own LiveData, and every value it delivers dismisses the loading
        // dialog.
        viewModel.switch(type, enabled).observe(viewLifecycleOwner) { result ->
            (activity as? BaseActivity)?.dismissLoadingDialog()
            result?.let { Toaster.toastResult(it) }
        }
    }
}
