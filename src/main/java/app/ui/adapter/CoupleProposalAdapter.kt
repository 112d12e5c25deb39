/*
 * Binds a ChoiceItem with a couple proposal message into a selectable row. The row shows a checked
 * or unchecked icon, the item avatar, a "proposal from" label, both partners' avatars and the
 * wedding time as date and time. It also plays a looping heart SVGA animation, and taps pass the
 * item's id to onItemClick. The heart view is stopped and reconfigured on each bind, since holders
 * are recycled.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MarriageChoiceItemBinding
import app.view.ResourceUtils
import com.lanlatix.frame.ext.truncate
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceItem
import com.opensource.svgaplayer.SVGACallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class CoupleProposalAdapter(private val onItemClick: (id: Int) -> Unit) : ItemViewBinder<ChoiceItem, BindingViewHolder<MarriageChoiceItemBinding>>() {

    // SVGA callback whose methods all do nothing.
    private class ProposalCallbackProxy :
        SVGACallback by Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf<Class<*>>(SVGACallback::class.java),
            object : InvocationHandler {
                /**
                 * Every method invoked on the proxy arrives here and has no effect, which lets
                 * ProposalCallbackProxy delegate the whole SVGACallback interface to it.
                 */
                override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
            }
        ) as SVGACallback

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MarriageChoiceItemBinding> {
        val binding = MarriageChoiceItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MarriageChoiceItemBinding>, item: ChoiceItem) = holder.binding.run {
        if (item.isChecked) {
            ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        ivAvatar.setImageUrl(item.avatarUrl)
        // A null chatMessage leaves the label, avatars and time from the holder's previous bind in
        // place.
        item.chatMessage?.run {
            // The sender name is the first user's if that user's uid equals fromUid, and otherwise
            // the second user's. For example, with users [A uid 3, B uid 5] and fromUid 3, A is
            // named. Names are cut with truncate(5), and a missing entry yields "".
            tvProposalText.text =
                if (users.getOrNull(0)?.uid == fromUid) {
                    ResourceUtils.getString(R.string.couple_proposal_from,users.getOrNull(0)?.name?.truncate(5) ?: "")
                } else {
                    ResourceUtils.getString(R.string.couple_proposal_from, users.getOrNull(1)?.name?.truncate(5) ?: "")
                }
            // The avatar sides are fixed by list position: the first user is on the left and the
            // second on the right.
            messageLeftAvatar.setImageUrl(users.getOrNull(0)?.avatarUrl)
            messageRightAvatar.setImageUrl(users.getOrNull(1)?.avatarUrl)
            // Unlike the love row, this one formats weddingTime with formatDateTime.
            tvWeddingTime.text = ResourceUtils.getString(R.string.couple_wedding_time, TimeUtils.formatDateTime(weddingTime))
        }
        // Clearing the previous animation before setting loops, callback and asset keeps a reused
        // holder from carrying over the old playback.
        animHeart.stopAnimation(true)
        animHeart.loops = Int.MAX_VALUE
        animHeart.callback = ProposalCallbackProxy()
        animHeart.setAsset("couple_love_play.svga")
        root.setOnClickListener {
            onItemClick.invoke(item.id)
        }
    }
}
