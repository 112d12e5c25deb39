/*
 * Reads the finished game PK's results from the fragment arguments, sorts them by rank and shows
 * them in a list drawn by ResultBinder, or shows an empty view when there are none. The close
 * button only dismisses. The again button opens the dialog registered under "/pk/game_pk/create"
 * in the fragment manager that holds this one, then dismisses. The window is made full width and
 * centered, with a transparent background.
 */
package com.lanlatix.alrivio.pk.gamepk.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.databinding.ItemGamePkResultBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import pk.jalnenor.DalviTecDialogBinding

/**
 * The ranking of a game PK that just ended (route "/pk/game_pk/result", from RoomGamePKComp):
 * the players by place with the diamonds each got ("extra_results"), and "again", which opens
 * the game PK setup for another round.
 */
class GameDalviTecDialog : BaseDialogFragment(R.layout.pk_dalvi_tec_dialog) {

    private val binding by viewBinding(DalviTecDialogBinding::bind)

    private val listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        binding.tvTitle.setText(R.string.game_pk_dialog_result_title)
        binding.tvAgainBtn.setText(R.string.game_pk_dialog_result_again_title)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvAgainBtn.setOnClickListener {
            // A null router result skips the show, and this dialog still dismisses.
            val setup = Router.getFragment("/pk/game_pk/create") as BaseDialogFragment?
            setup?.show(parentFragmentManager)
            dismiss()
        }
        listAdapter.register(GameDalviTec::class.java, ResultBinder())
        binding.rvResult.layoutManager = LinearLayoutManager(context)
        binding.rvResult.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        // A missing argument counts as an empty list.
        val results = arguments?.getParcelableArrayList<GameDalviTec>("extra_results").orEmpty()
        if (results.isEmpty()) {
            binding.rvResult.hide()
            binding.emptyView.show(com.lanlatix.alrivio.R.drawable.commonui_list_empty_ic, R.string.game_pk_dialog_result_empty)
            return
        }
        binding.emptyView.hide()
        binding.rvResult.show()
        // Sorted here so that the order in the arguments does not matter. Example: ranks 3, 1, 2
        // show as 1, 2, 3, and equal ranks keep their given order.
        listAdapter.items = results.sortedBy { it.rank }
        listAdapter.notifyDataSetChanged()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width fills the screen and the height wraps the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply { gravity = Gravity.CENTER }
    }

    /** One player: the first three places show their badge, the others their number. */
    private class ResultBinder : ItemViewBinder<GameDalviTec, BindingViewHolder<ItemGamePkResultBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            BindingViewHolder(ItemGamePkResultBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<ItemGamePkResultBinding>, item: GameDalviTec) {
            // Example: rank 2 gets the second badge and hides the number. Rank 4 gets 0, which
            // clears any badge left from a recycled row, and shows the number.
            val badge = when (item.rank) {
                1 -> R.drawable.game_pk_result_top1_ic
                2 -> R.drawable.game_pk_result_top2_ic
                3 -> R.drawable.game_pk_result_top3_ic
                else -> 0
            }
            holder.binding.ivRank.setImageResource(badge)
            if (badge != 0) holder.binding.tvRank.hide() else holder.binding.tvRank.show()
            // The number is set even when it is hidden, so the text is already in place if the row
            // is reused for a lower place.
            holder.binding.tvRank.text = item.rank.toString()
            holder.binding.avatar.setImageUrl(item.user.url)
            holder.binding.tvName.text = item.user.name
            holder.binding.tvDiamonds.text = item.diamonds.toString()
        }
    }
}
