/*
 * Shows a single PK's result from the SinglePKInfo passed in the arguments. initViews sets the
 * fixed parts: the close button, the default background, the two gradient colours of the score
 * bar, and two horizontal lists that both use ContributionBinder. loadData fills the avatars,
 * names and bar. It then decides the winner, loser or draw and hands each side to showSenders,
 * which switches between the senders list and the no-MVP state. binding and info are protected, so
 * JoinedSingleDalviTecDialog can replace the background after calling super.loadData.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.progress.ProgressColor
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKUserInfo
import com.lanlatix.alrivio.module.pk.data.UserPKContributeInfo
import com.lanlatix.alrivio.pk.R
import com.lanlatix.frame.mvvm.view.viewBinding
import pk.jalnenor.DalviTecDialogBinding2
import pk.jalnenor.ResultContributionItemBinding

/**
 * The result of a single PK as a viewer sees it (route "/pk/looker_single_pk_result", from
 * RoomSinglePKComp when the PK ends): both owners, the score bar, and the top senders of the
 * winning and the losing side. The PK comes under "extra_single_pk_info".
 */
open class LookerSingleDalviTecDialog : BaseDialogFragment(R.layout.pk_dalvi_tec_dialog2) {

    protected val binding by viewBinding(DalviTecDialogBinding2::bind)

    /**
     * Each list needs its own adapter because each holds a different side's senders.
     */
    private val winnerAdapter = MultiTypeAdapter()
    private val loserAdapter = MultiTypeAdapter()

    /**
     * Read from the arguments on every access. It is null when there are no arguments or the key
     * is missing.
     */
    protected val info: SinglePKInfo?
        get() = arguments?.getParcelable("extra_single_pk_info")

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener { dismiss() }
        // The default art. JoinedSingleDalviTecDialog overwrites it with a downloaded bitmap when
        // it is given a URL.
        binding.bgIv.setImageResource(R.drawable.pk_single_pk_looker_result_bg)
        // Two gradients, each running from its first colour at stop 0 to its second at stop 1.
        binding.pkProgressBar.setProgressColors(
            ProgressColor(listOf(Color.parseColor("#FFB6110A"), Color.parseColor("#FFFF2D24")), listOf(0F, 1F)),
            ProgressColor(listOf(Color.parseColor("#FF0F33B0"), Color.parseColor("#FF2F5AF4")), listOf(0F, 1F))
        )
        winnerAdapter.register(UserPKContributeInfo::class.java, ContributionBinder())
        loserAdapter.register(UserPKContributeInfo::class.java, ContributionBinder())
        binding.winnerContributionRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.winnerContributionRv.adapter = winnerAdapter
        binding.loserContributionRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.loserContributionRv.adapter = loserAdapter
    }

    override fun loadData() {
        super.loadData()
        // Without a PK, the views stay as initViews left them.
        val info = info ?: return
        val left = info.leftPKUserInfo
        val right = info.rightPKUserInfo
        binding.leftAvatar.setImageUrl(left.userInfo?.url)
        binding.leftNameTv.text = left.userInfo?.name.orEmpty()
        binding.rightAvatar.setImageUrl(right.userInfo?.url)
        binding.rightNameTv.text = right.userInfo?.name.orEmpty()
        binding.pkProgressBar.updateProgress(left.score.toInt(), right.score.toInt())

        // Equal scores are a draw: both frames show the draw art, and the left side's senders
        // stand in the first list.
        val draw = left.score == right.score
        val leftWon = left.score >= right.score
        // For a 150 to 90 result, leftWon is true, so the left frame gets the winner art and the
        // right frame gets resultFrame(false, false), the lose art.
        binding.leftAf.setImageResource(resultFrame(draw, leftWon))
        binding.rightAf.setImageResource(resultFrame(draw, !leftWon))
        val winner = if (leftWon) left else right
        val loser = if (leftWon) right else left
        showSenders(winner, winnerAdapter, true)
        showSenders(loser, loserAdapter, false)
    }

    /**
     * draw is checked first, so on a draw the won flag has no effect on the frame.
     */
    private fun resultFrame(draw: Boolean, won: Boolean): Int = when {
        draw -> R.drawable.pk_single_pk_result_draw_af
        won -> R.drawable.pk_single_pk_result_winner_af
        else -> R.drawable.pk_single_pk_result_lose_af
    }

    /** The side's top three senders; a side nobody sent to shows its "no MVP" state instead. */
    private fun showSenders(side: SinglePKUserInfo, adapter: MultiTypeAdapter, winnerSide: Boolean) {
        // A null list counts as empty, and at most three senders are shown.
        val senders = side.contributeList.orEmpty().take(3)
        // Picks the winner's or the loser's set of views, so one method serves both sides.
        val labelCl = if (winnerSide) binding.winnerMvpLabelCl else binding.loserMvpLabelCl
        val listCl = if (winnerSide) binding.winnerContributionListCl else binding.loserContributionListCl
        val noMvpCl = if (winnerSide) binding.winnerNoMvpCl else binding.loserNoMvpCl
        val noMvpTv = if (winnerSide) binding.winnerNoMvpTv else binding.loserNoMvpTv
        val noMvpIv = if (winnerSide) binding.winnerNoMvpIv else binding.loserNoMvpIv
        if (senders.isEmpty()) {
            labelCl.hide()
            listCl.hide()
            noMvpCl.show()
            noMvpIv.setImageResource(R.drawable.pk_single_pk_no_mvp)
            noMvpTv.setText(R.string.pk_no_mvp)
        } else {
            labelCl.show()
            listCl.show()
            noMvpCl.hide()
        }
        // Items are set even when the list is empty, which clears anything shown before.
        adapter.items = senders
        adapter.notifyDataSetChanged()
    }

    /**
     * Full width, height wrapping the content, a transparent window background, and centred on
     * screen.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply { gravity = Gravity.CENTER }
    }

    /** One sender: avatar, name and the frame of the place (first to third). */
    private class ContributionBinder :
        ItemViewBinder<UserPKContributeInfo, BindingViewHolder<ResultContributionItemBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            BindingViewHolder(ResultContributionItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<ResultContributionItemBinding>, item: UserPKContributeInfo) {
            holder.binding.avatar.setImageUrl(item.userInfo?.url)
            holder.binding.nameTv.text = item.userInfo?.name.orEmpty()
            // The frame follows the row's adapter position: 0 gets the first-place frame, 1 the
            // second, and any other position the third. Since showSenders passes at most three
            // items, the positions run from 0 to 2.
            holder.binding.rankAfIv.setImageResource(
                when (holder.bindingAdapterPosition) {
                    0 -> R.drawable.pk_single_pk_top1_frame
                    1 -> R.drawable.pk_single_pk_top2_frame
                    else -> R.drawable.pk_single_pk_top3_frame
                }
            )
        }
    }
}
