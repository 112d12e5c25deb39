/*
 * Bottom dialog that shows a switch row for each DecorType passed in the router arguments.
 * Router.bind in onCreate sets switchTypeList, which loadData reads. A null or empty list
 * dismisses the dialog. A press goes from the adapter to onSwitchChanged and then to
 * viewModel.switch. The switchResult is written into the matching items in place, and those rows
 * are rebound.
 */
package com.lanlatix.alrivio.setting.gameswitch

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.viewmodel.SettingGameSwitchViewModel
import setting.binding.TitledRecyclerAltBinding as DialogGameSwitchBinding
import com.lanlatix.frame.base.createLazy
import app.userdata.GameSwitchData
import app.toast2.toastResource

class SettingGameSwitchDialog : BottomDialogFragment(R.layout.dialog_game_switch),
    GameSwitchAdapter.OnSwitchChangeListener {

    private val binding by viewBinding(DialogGameSwitchBinding::bind)
    private val viewModel by viewModels<SettingGameSwitchViewModel>()
    private val listAdapter by createLazy {
        MultiTypeListAdapter<GameSwitchData>()
    }

    /**
     * Set from the arguments, and null when the extra is missing.
     */
    var switchTypeList: List<DecorType>? = null

    override fun initViews() {
        super.initViews()
        // The binder type must be registered before any list is submitted, or GameSwitchData items
        // would have no view binder.
        listAdapter.register(GameSwitchData::class.java, GameSwitchAdapter(this))
        binding.switchList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun loadData() {
        super.loadData()
        // toSet removes duplicate types. The dismiss allows state loss so it still works after
        // state has been saved.
        switchTypeList?.takeIf { it.isNotEmpty() }?.let {
            viewModel.loadData(it.toSet())
        } ?: dismissAllowingStateLoss()
    }

    override fun observeViewModel() {
        viewModel.gameSwitchList.observe(viewLifecycleOwner) {
            listAdapter.submitList(it)
        }

        viewModel.switchResult.observe(viewLifecycleOwner) {
            // The result pairs the switched DecorType with its new open state.
            val (type, isOpen) = it
            // Positions are refreshed only after every matching item has been updated
            val changedPositions = ArrayList<Int>()
            // Items are changed in place rather than replaced with a new list. notifyItemChanged
            // is therefore needed so the rows rebind and show the new state.
            listAdapter.items.forEachIndexed { index, data ->
                if (data is GameSwitchData && data.decorType == type) {
                    if (isOpen) toastResource(R.string.setting_game_switch_open_tip)
                    else toastResource(R.string.setting_game_switch_close_tip)
                    data.open = isOpen
                    changedPositions.add(index)
                }
            }
            changedPositions.forEach { position ->
                listAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // switchTypeList has to be set here before loadData reads it.
        Router.bind(this)
    }

    override fun onSwitchChanged(decorType: DecorType, isOpen: Boolean) {
        // The confirmed state comes back through switchResult, not from this call.
        viewModel.switch(decorType, isOpen)
    }
}
