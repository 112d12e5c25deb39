/*
 * Shows contribution items as result rows with an avatar, a rank frame and a name. Tapping the
 * avatar opens the "/userProfile" route for that contributor. onBindViewHolder calls bind first,
 * then sets the avatar click listener, which captures the item bound at that moment. Both display
 * and navigation accept a null userInfo: nothing is routed and the name shows empty.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.pk.model.SinglePKContributionData as SinglePkContributionItem
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.ResultContributionItemBinding

class PkMemberAdapter : ItemViewBinder<SinglePkContributionItem, PkMemberAdapter.PkMemberViewHolder>() {

    override fun onBindViewHolder(
        holder: PkMemberViewHolder,
        item: SinglePkContributionItem
    ) {
        holder.bind(item)
        holder.binding.avatar.setOnClickListener {
            onItemClick(item, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PkMemberViewHolder {
        val binding = ResultContributionItemBinding.inflate(inflater, parent, false)
        return PkMemberViewHolder(binding)

    }

    inner class PkMemberViewHolder(binding: ResultContributionItemBinding) :
        BindingViewHolder<ResultContributionItemBinding>(binding) {

        fun bind(data: SinglePkContributionItem) {
            binding.avatar.setImageUrl(data.contributionInfo.userInfo?.url)
            // Ranks 1 to 3 get their own medal frame. Any other rank, such as 4 or 0, sets
            // resource 0, which clears the image so a recycled row drops a previous frame.
            when (data.rank) {
                1 -> binding.rankAfIv.setImageResource(R.drawable.pk_single_pk_top1_frame)
                2 -> binding.rankAfIv.setImageResource(R.drawable.pk_single_pk_top2_frame)
                3 -> binding.rankAfIv.setImageResource(R.drawable.pk_single_pk_top3_frame)
                else -> binding.rankAfIv.setImageResource(0)
            }
            // The empty-string fallback clears a recycled row's old name when userInfo or its name
            // is null.
            binding.nameTv.text = data.contributionInfo.userInfo?.name ?: ""
        }
    }

    private fun onItemClick(item: SinglePkContributionItem, view: View) {
        // If the view is not hosted in a base activity, the tap is ignored.
        val activity = view.findBaseActivity() ?: return
        // Routing happens only when both userInfo and its uid are non-null; the uid goes to the
        // profile screen as a Long under "extra_uid".
        item.contributionInfo.userInfo?.uid?.let {
            Router.build(activity, "/userProfile")
                .withLong("extra_uid", it)
                .start()
        }
    }
}
