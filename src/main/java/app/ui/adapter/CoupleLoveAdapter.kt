/*
 * Binds a ChoiceItem that carries a couple chat message into a selectable row. The row shows a
 * checked or unchecked icon, the item avatar, a sender label, both partners' avatars and a
 * date-only wedding time. It also plays a looping heart SVGA animation, and taps send the item's
 * id to onItemClick. The heart view is stopped and set up again on each bind, because holders are
 * reused for other items.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ProposalChoiceItemBinding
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

class CoupleLoveAdapter(private val onItemClick: (id: Int) -> Unit) : ItemViewBinder<ChoiceItem, BindingViewHolder<ProposalChoiceItemBinding>>() {

    // SVGA callback whose methods all do nothing.
    private class LoveCallbackProxy :
        SVGACallback by Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf<Class<*>>(SVGACallback::class.java),
            object : InvocationHandler {
                /**
                 * Each call made on the proxy is routed here and does nothing, so the class can
                 * implement SVGACallback by delegation without writing each method.
                 */
                override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
            }
        ) as SVGACallback

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProposalChoiceItemBinding> {
        val binding = ProposalChoiceItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProposalChoiceItemBinding>, item: ChoiceItem) = holder.binding.run {
        if (item.isChecked) {
            choiceIcon.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            choiceIcon.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        avatar.setImageUrl(item.avatarUrl)
        // When chatMessage is null, the label, partner avatars and wedding time are left as they
        // were, so a recycled row keeps the previous item's values.
        item.chatMessage?.run {
            // The label uses the name of the user whose uid equals fromUid, taken from the first
            // two users only. For users [A uid 7, B uid 9] and fromUid 9, B's name is used. Any
            // other fromUid also falls back to the second user. Names are passed through
            // truncate(5), and a missing user or name gives "".
            tvProposalText.text =
                if (users.getOrNull(0)?.uid == fromUid) {
                    ResourceUtils.getString(R.string.common_cp_party_from,users.getOrNull(0)?.name?.truncate(5) ?: "")
                } else {
                    ResourceUtils.getString(R.string.common_cp_party_from, users.getOrNull(1)?.name?.truncate(5) ?: "")
                }
            // The left avatar is always the first user and the right avatar the second, whoever
            // sent the message.
            messageLeftAvatar.setImageUrl(users.getOrNull(0)?.avatarUrl)
            messageRightAvatar.setImageUrl(users.getOrNull(1)?.avatarUrl)
            tvWeddingTime.text = ResourceUtils.getString(R.string.couple_wedding_time, TimeUtils.formatDate(weddingTime))
        }
        // This stops whatever a recycled view was still playing, with true asking it to clear,
        // before the new loop count, callback and asset are applied.
        animHeart.stopAnimation(true)
        // Int.MAX_VALUE loops makes the heart repeat for as long as the row is shown.
        animHeart.loops = Int.MAX_VALUE
        // A new do-nothing proxy instance is created on every bind.
        animHeart.callback = LoveCallbackProxy()
        animHeart.setAsset("couple_love_play.svga")
        root.setOnClickListener {
            onItemClick.invoke(item.id)
        }
    }
}
