/*
 * Shows contribution items as ranking cells that hold either a contributor's avatar or a waiting
 * placeholder, plus a medal frame for the top three ranks. No name is shown in these cells.
 * Tapping the avatar opens the "/userProfile" route for the item's uid. Each bind sets a new
 * avatar listener, so a recycled cell routes to the user it currently displays.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.pk.model.SinglePKContributionData as SinglePkContributionItem
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.SinglePkContributionUserBinding

class PkRankAdapter : ItemViewBinder<SinglePkContributionItem, PkRankAdapter.PkRankViewHolder>() {
    override fun onBindViewHolder(
        holder: PkRankViewHolder,
        item: SinglePkContributionItem
    ) {
        holder.bind(item)
        holder.binding.avatarIv.setOnClickListener {
            onItemClick(item, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PkRankViewHolder {
        val binding = SinglePkContributionUserBinding.inflate(inflater, parent, false)
        return PkRankViewHolder(binding)

    }

    inner class PkRankViewHolder(binding: SinglePkContributionUserBinding) :
        BindingViewHolder<SinglePkContributionUserBinding>(binding) {

        fun bind(data: SinglePkContributionItem) {
            // Only a uid of exactly 0 selects the placeholder, which shows the wait text and hides
            // the avatar. A null userInfo makes the comparison null == 0L, which is false, so it
            // takes the avatar branch with a null url.
            if (data.contributionInfo.userInfo?.uid == 0L) {
                binding.waitTv.show()
                binding.avatarIv.hide()
            } else {
                // Both branches set the visibility of both views, so a reused cell never keeps the
                // state of a previous item.
                binding.waitTv.hide()
                binding.avatarIv.show()
                binding.avatarIv.setImageUrl(data.contributionInfo.userInfo?.url)
            }
            // Ranks 1 to 3 choose a medal frame; any other rank sets resource 0 and clears the
            // frame left by an earlier binding.
            when (data.rank) {
                1 -> binding.afIv.setImageResource(R.drawable.pk_single_pk_top1_frame)
                2 -> binding.afIv.setImageResource(R.drawable.pk_single_pk_top2_frame)
                3 -> binding.afIv.setImageResource(R.drawable.pk_single_pk_top3_frame)
                else -> binding.afIv.setImageResource(0)
            }
        }
    }

    private fun onItemClick(item: SinglePkContributionItem, view: View) {
        // The tap is dropped when no base activity hosts the view; beyond that, only a null
        // userInfo or a null uid stops routing.
        val activity = view.findBaseActivity() ?: return
        item.contributionInfo.userInfo?.uid?.let {
            Router.build(activity, "/userProfile")
                .withLong("extra_uid", it)
                .start()
        }
    }
}
