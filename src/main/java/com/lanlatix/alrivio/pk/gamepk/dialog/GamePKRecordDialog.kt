/*
 * Shows the user's recent game PK records in a bottom-sheet list. In initViews the close button is
 * wired and RecordBinder is registered for GamePKRecord on one MultiTypeAdapter, so the records
 * set in loadData have a delegate to render them. loadData observes
 * GamePKViewModel.getRecentRecords and replaces the whole list with each result. RecordBinder
 * fills each row with the game name from the record's pk type, a top-1 badge or the place number,
 * and the coins won.
 */
package com.lanlatix.alrivio.pk.gamepk.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.databinding.ItemGamePkRecordBinding
import com.lanlatix.alrivio.pk.gamepk.viewmodel.GamePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import dalvitec.EntranceAdapter
import pk.jalnenor.PkRewardRecordBinding
import pkdata.GamePKRecord

/**
 * The user's recent game PKs in this room (route "/pk/game_pk/record", the record button of the
 * game PK setup): per PK the game, the user's place and the coins won.
 */
class GamePKRecordDialog : BottomDialogFragment(R.layout.dialog_game_pk_record) {

    private val binding by viewBinding(PkRewardRecordBinding::bind)

    /**
     * Scoped to this dialog. The GamePKViewModel's init adds itself as a manager listener, and its
     * onCleared removes it again.
     */
    private val gamePKViewModel by viewModels<GamePKViewModel> { PKViewModelFactory() }

    private val listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener { dismiss() }
        listAdapter.register(GamePKRecord::class.java, RecordBinder())
        binding.rvRecord.layoutManager = LinearLayoutManager(context)
        binding.rvRecord.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        // getRecentRecords builds a new LiveData and launches a request on every call, so each
        // loadData starts its own request. The observer is tied to the view's lifecycle and stops
        // when the view is destroyed.
        gamePKViewModel.getRecentRecords().observe(viewLifecycleOwner) {
            // A failed request shows the list empty, as a user with no PK yet.
            listAdapter.items = (it as? Resource.Success)?.data.orEmpty()
            // The whole list is swapped with no diffing, so every row is rebound.
            listAdapter.notifyDataSetChanged()
        }
    }

    private class RecordBinder : ItemViewBinder<GamePKRecord, BindingViewHolder<ItemGamePkRecordBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            BindingViewHolder(ItemGamePkRecordBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<ItemGamePkRecordBinding>, item: GamePKRecord) {
            // fromValue can return null for a pk type it does not know; that row then shows an
            // empty game name.
            holder.binding.tvGame.text = GamePKType.fromValue(item.pkType)?.let { EntranceAdapter.gameName(it) } ?: ""
            // The first place shows the top-1 badge, any other place its number.
            if (item.rank == 1) {
                // Both branches set both views because rows are recycled. Without this, a row
                // reused from a first-place record would keep the badge.
                holder.binding.ivTop1.show()
                holder.binding.tvResult.hide()
            } else {
                holder.binding.ivTop1.hide()
                holder.binding.tvResult.show()
                // Rank 3 shows "3", while rank 0 or a negative rank shows "-".
                holder.binding.tvResult.text = if (item.rank > 0) item.rank.toString() else "-"
            }
            holder.binding.tvCoins.text = item.winCoins.toString()
        }
    }
}
