/*
 * Row binder for a ranking list. It inflates CharmPkRankItemBinding and fills the rank, avatar,
 * diamonds and user name from a NorsaRaDalviTec item. Tapping the avatar opens that user's profile
 * through the router.
 */
package game.charmpk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.game.data.NorsaRaDalviTec
import app.game.binding.CharmPkRankItemBinding

class CharmPkRankBinder: ItemViewBinder<NorsaRaDalviTec, BindingViewHolder<CharmPkRankItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<CharmPkRankItemBinding>, item: NorsaRaDalviTec) {
        holder.binding.apply {
            rankTv.text = "${item.rank}"
            avatarIv.setImageUrl(item.user.url)
            diamondsTv.text = item.diamonds.toString()
            nameTv.text =  item.user.name

            // Each bind sets a new listener that captures the current item, so a recycled row
            // opens the profile of the item it now shows.
            avatarIv.setOnClickListener {
                openUserProfile(item, it)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CharmPkRankItemBinding> {
        return BindingViewHolder(CharmPkRankItemBinding.inflate(inflater, parent, false))
    }

    companion object {
        fun openUserProfile(item: NorsaRaDalviTec, view: View) {
            // Nothing happens if no base activity is found for the view; otherwise the user's uid
            // goes with the route as extra_uid.
            view.findBaseActivity()?.let {
                Router.build(it, "/userProfile")
                    .putExtra("extra_uid", item.user.uid)
                    .start()
            }
        }
    }
}
