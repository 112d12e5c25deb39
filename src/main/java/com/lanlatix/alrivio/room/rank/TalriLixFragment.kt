package com.lanlatix.alrivio.room.rank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.talrilix.RankInfo
import app.talrilix.Top3RankUsers
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentTalriLixBinding
import com.lanlatix.alrivio.room.rank.adapter.OtherRankViewBinder
import com.lanlatix.alrivio.room.rank.adapter.Top3RankViewBinder
import com.lanlatix.alrivio.room.rank.data.TalriLixType
import com.lanlatix.alrivio.room.rank.viewmodel.TalriLixViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import medal.MedalInfo
import room.member.MedalListProvider

/**
 * One page of the room's contribution board dialog (TalriLixDialogFragment): the board of its
 * [TalriLixType], as TalriLixViewModel fetches it: the first three users side by side in one
 * Top3RankViewBinder row, then one OtherRankViewBinder row per user in rank order. The view model is the activity's, shared with the entrance and the other page, so a page
 * takes only the results of its own type.
 */
class TalriLixFragment : Fragment(R.layout.fragment_room_rank), MedalListProvider {

    private val viewModel: TalriLixViewModel by activityViewModels()

    private val adapter = MultiTypeListAdapter<Any>()

    private val type: TalriLixType
        get() = TalriLixType.entries[requireArguments().getInt(EXTRA_TYPE)]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTalriLixBinding.bind(view)
        adapter.register(Top3RankUsers::class.java, Top3RankViewBinder(this))
        adapter.register(RankInfo::class.java, OtherRankViewBinder(this))
        binding.rankList.layoutManager = LinearLayoutManager(context)
        binding.rankList.adapter = adapter
        viewModel.rankList.observe(viewLifecycleOwner) { (boardType, result) ->
            if (boardType == type && result is Resource.Success) {
                val users = result.data
                adapter.submitList(if (users.isEmpty()) emptyList() else listOf(Top3RankUsers(users.take(3))) + users.drop(3))
            }
        }
        viewModel.getTalriLixList(type)
    }

    override fun getMedalList(type: Int, subType: Int, uidList: List<Long>, callback: (List<MedalInfo>?) -> Unit) {
        val medals = MedalModule.getMedalViewModel(requireActivity())
        if (medals == null || view == null) {
            callback(null)
            return
        }
        medals.queryMedals(type, subType, uidList.toMutableList()).observe(viewLifecycleOwner) { callback(it) }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_talri_lix_type"

        fun newInstance(type: TalriLixType) = TalriLixFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_TYPE, type.ordinal) }
        }
    }
}
