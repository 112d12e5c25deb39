/*
 * Binds an incoming party-proposal chat message into its row: the time line, the viewer's avatar,
 * the couple's two avatars, the sender's name and the wedding time all come from the message
 * body's parsed extra content. Tapping the row parses the body again and hands its users, wedding
 * time and extra info to the supplied listener. Each bind also starts a looping heart SVGA
 * animation with a callback that does nothing.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import activitymessage.ChatMessage
import com.lanlatix.frame.ext.truncate
import com.lanlatix.frame.util.formatDate
import com.lanlatix.frame.util.setOnDebounceClickListener
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.opensource.svgaplayer.SVGACallback
import message.binding.PartyProposalInBinding
import room.callback.UserListListener
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class MessageCPPartyProposalInViewBinder(
    private val currentUid: Long,
    private val listener: UserListListener
) : MessageItemBaseViewBinder<MessageCPPartyProposalInViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(PartyProposalInBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
    }
    inner class ViewHolder(binding: PartyProposalInBinding) : BindingViewHolder<PartyProposalInBinding>(binding) {

        fun bind(item: ChatMessage) {
            binding.apply {

                // The adapter position goes along with the time, so the base binder can decide how
                // the time line shows for this row.
                bindTimeLine(timeLine, item.time, bindingAdapterPosition)
                bindAvatar(avatar, currentUid)
                // If the body is null or does not parse, the text and avatars keep whatever the
                // recycled row showed before.
                item.body?.parseExtraContent()?.let {

                    val my = it.users.getOrNull(0)
                    val other = it.users.getOrNull(1)

                    // The sender is the first user only when fromUid equals that user's uid; in
                    // every other case the second user is used. For users with uids 7 and 9 and
                    // fromUid 9, the second user is shown.
                    val mine = if (  it.fromUid  == my?.uid) my else other
                    val mineName =  mine?.name?.truncate(5) ?: ""
                    proposalText.text = ResourceUtils.getString(R.string.common_cp_party_from, mineName)

                    leftAvatar.setImageUrl(my?.avatarUrl)
                    rightAvatar.setImageUrl(other?.avatarUrl)
                    weddingTime.text = ResourceUtils. getString(R.string.couple_wedding_time, it.weddingTime.formatDate())
                }
                bg.setOnDebounceClickListener {
                    // The body is parsed again at tap time instead of reusing the bind-time
                    // result; if parsing fails, the listener gets null users and time and an empty
                    // info string.
                    val extra = item.body?.parseExtraContent()

                    listener.onUserListUpdated(
                        extra?.users,
                        extra?.weddingTime,
                        extra?.extraInfo ?: ""
                    )
                }

                animHeart.apply {
                    show()
                    // Int.MAX_VALUE loops keeps the heart playing for as long as the row is on
                    // screen.
                    loops = Int.MAX_VALUE
                    // The callback is set before the asset is loaded, and a new one is made on
                    // every bind.
                    setCallback(SvgaCallbackDelegate())
                    setAsset("couple_love_play.svga")
                }
            }
        }
    }

    // Forwards every callback to a proxy whose handler ignores all calls.
    private class SvgaCallbackDelegate : SVGACallback {
        private val delegate = Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf(SVGACallback::class.java),
            NoOpCallbackHandler
        ) as SVGACallback

        override fun onFinished() = delegate.onFinished()
        override fun onStep(frame: Int, percentage: Double) = delegate.onStep(frame, percentage)
        override fun onRepeat() = delegate.onRepeat()
        override fun onPause() = delegate.onPause()
        override fun onStart() = delegate.onStart()

        object NoOpCallbackHandler : InvocationHandler {
            override fun invoke(proxy: Any, method: Method?, args: Array<out Any>?) {
            }
        }
    }
}
