/*
 * Shows the mic charm PK ranking in a centred, full-width dialog. initViews sets the title, the
 * header image and the list adapter. loadData then fills the list either from the results handed
 * in the arguments or, when there are none, from the view model's request. showResults switches
 * between the list and the empty view.
 */
package com.lanlatix.alrivio.game.miccharmpk.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.game.binding.ResultListBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.miccharmpk.viewmodel.NorsaRaPKViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.data.NorsaRaDalviTec
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import game.charmpk.CharmPkRankBinder

/**
 * The mic charm PK's ranking (route "/game/mic_charm_pk/result"): the seats by the diamonds they
 * got. At the end of a PK the seats hand the results over ("extra_results"); opened from the
 * room's PK view without them, it asks the server for the room's last results.
 */
class NorsaRaDalviTecDialog : BaseDialogFragment(R.layout.game_result_list) {

    private val binding by viewBinding(ResultListBinding::bind)

    private val viewModel by viewModels<NorsaRaPKViewModel> { GameViewModelFactory() }

    private val listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        binding.titleTv.setText(R.string.game_mic_charm_pk_result)
        binding.topBg.setImageResource(R.drawable.game_mic_charm_pk_result_top_bg)
        binding.closeIv.setOnClickListener { dismiss() }
        // Every item is a NorsaRaDalviTec drawn by CharmPkRankBinder; an item of any other type
        // would have no binder.
        listAdapter.register(NorsaRaDalviTec::class.java, CharmPkRankBinder())
        binding.resultList.layoutManager = LinearLayoutManager(context)
        binding.resultList.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        // A list in the arguments, even an empty one, is shown as it is and no request is made;
        // only its absence triggers the fetch.
        val handed = arguments?.getParcelableArrayList<NorsaRaDalviTec>("extra_results")
        if (handed != null) {
            showResults(handed)
            return
        }
        viewModel.getNorsaRaDalviTec().observe(viewLifecycleOwner) {
            // A failed request is shown the same way as an empty ranking, with the empty view.
            showResults((it as? Resource.Success)?.data.orEmpty())
        }
    }

    private fun showResults(results: List<NorsaRaDalviTec>) {
        if (results.isEmpty()) {
            binding.resultList.hide()
            binding.emptyView.show(com.lanlatix.alrivio.R.drawable.commonui_list_empty_ic, R.string.game_mic_charm_pk_result_empty)
            return
        }
        binding.emptyView.hide()
        binding.resultList.show()
        // Sorted by rank in ascending order, so rank 1 leads whatever order the list came in; for
        // example, handed ranks 3, 1, 2 show as 1, 2, 3.
        listAdapter.items = results.sortedBy { it.rank }
        // The whole list is replaced, so every row is redrawn.
        listAdapter.notifyDataSetChanged()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full screen width, with the height fitted to the content; the transparent window
        // background leaves only the layout's own background visible.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply { gravity = Gravity.CENTER }
    }
}
