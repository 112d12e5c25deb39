/*
 * Lists the room's past team PKs, fed by a GaldeToViewModel taken from the activity, so this page
 * shares one view model with the other pages that do the same. initViews registers RecordBinder
 * for GaldeToInfo rows and makes the close button dismiss the dialog that holds this page.
 * loadData then asks the view model for the current room's records and replaces the whole list
 * with each answer. Each row works out the winner from the two scores.
 */
package com.lanlatix.alrivio.pk.galdeto.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.viewmodel.GaldeToViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.TimeUtils
import pk.jalnenor.PkHistoryItemBinding
import pk.jalnenor.PkRecordDialogBinding

/**
 * The room's past team PKs (route "/pk/room_pk_history", the record page of the room PK dialog):
 * per PK when it ended, both teams' scores and the team that won.
 */
class GaldeToHistoryFragment : BaseFragment(R.layout.fragment_room_pk_history) {

    private val binding by viewBinding(PkRecordDialogBinding::bind)

    private val viewModel by activityViewModels<GaldeToViewModel> { PKViewModelFactory() }

    private val listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        binding.titleText.setText(R.string.pk_history)
        // Closes the holding dialog only when this page sits inside a DialogFragment; outside one,
        // the button does nothing.
        binding.closeButton.setOnClickListener { (parentFragment as? DialogFragment)?.dismissAllowingStateLoss() }
        listAdapter.register(GaldeToInfo::class.java, RecordBinder())
        binding.recordList.layoutManager = LinearLayoutManager(context)
        binding.recordList.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        // Without a room id no request is made, and the list stays empty.
        val roomId = RoomModule.getRoomId() ?: return
        viewModel.getRecords(roomId).observe(viewLifecycleOwner) {
            // A failure is treated like an empty answer, so the list is cleared rather than kept.
            val records = (it as? Resource.Success)?.data.orEmpty()
            // With none (or a failed request) the title tells there is no PK yet.
            if (records.isEmpty()) binding.titleText.setText(R.string.pk_no_history)
            // The items are swapped whole, which is why the whole list is refreshed rather than
            // single rows.
            listAdapter.items = records
            listAdapter.notifyDataSetChanged()
        }
    }

    private class RecordBinder : ItemViewBinder<GaldeToInfo, BindingViewHolder<PkHistoryItemBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            BindingViewHolder(PkHistoryItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<PkHistoryItemBinding>, item: GaldeToInfo) {
            val b = holder.binding
            b.tvTime.text = TimeUtils.formatDateTime(item.endTime)
            b.tvRedScore.text = item.redScore.toString()
            b.tvBlueScore.text = item.blueScore.toString()
            b.tvVs.setText(R.string.pk_vs)
            // Example: red 120 and blue 80 gives the red victory text and the red background.
            // Equal scores, such as 50 and 50, give the neither text and clear the background with
            // resource 0, so a recycled row drops its old image.
            when {
                item.redScore > item.blueScore -> {
                    b.tvWinnerTeam.setText(R.string.pk_red_team_victory)
                    b.ivRightBg.setImageResource(R.drawable.pk_history_red_team_right_bg)
                }
                item.blueScore > item.redScore -> {
                    b.tvWinnerTeam.setText(R.string.pk_blue_team_victory)
                    b.ivRightBg.setImageResource(R.drawable.pk_history_blue_team_right_bg)
                }
                else -> {
                    b.tvWinnerTeam.setText(R.string.pk_team_neither)
                    b.ivRightBg.setImageResource(0)
                }
            }
            // The record holds no members' list; the row shows the teams' scores only.
            b.rvMembers.hide()
        }
    }
}
