/*
 * Base class for chat-message item binders, which share send-status, time-divider and avatar
 * rendering. The helpers get data and report clicks through one optional MessageItemListener. With
 * no listener, the previous-item, user-info and resend hooks do nothing, so time dividers stay
 * hidden and avatars stay unloaded.
 */
package com.lanlatix.alrivio.message

import activitymessage.ChatMessage
import activitymessage.isSystemUid
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.UserInfo
import app.view.ResourceUtils

abstract class MessageItemBaseViewBinder<VH : RecyclerView.ViewHolder> : ItemViewBinder<ChatMessage, VH>() {

    private var listener: MessageItemListener? = null

    fun getListener() = this.listener

    /**
     * Returns this so that setListener can be chained after construction.
     */
    fun setListener(listener: MessageItemListener?): MessageItemBaseViewBinder<VH> {
        this.listener = listener;
        return this
    }

    fun bindSendStatus(statueView: ProgressBar, message: ChatMessage) {
        val sendingDrawable = ResourceUtils.getDrawable(R.drawable.message_send_loading_drawable)
        val failedDrawable = ResourceUtils.getDrawable(R.drawable.message_send_failed_ic);
        // 1：发送中 2：发送失败
        when (message.sendStatus) {
            1 -> {
                statueView.visibility = View.VISIBLE
                statueView.indeterminateDrawable = sendingDrawable
                statueView.progressDrawable = sendingDrawable
            }

            2 -> {
                statueView.indeterminateDrawable = failedDrawable
                statueView.progressDrawable = failedDrawable
                statueView.visibility = View.VISIBLE
            }

            else -> {
                statueView.visibility = View.GONE
            }
        }

        // The click is bound for every status, but a GONE view (any status other than 1 or 2)
        // receives no taps.
        statueView.setOnClickListener {
            listener?.reSendMsg(message)
        }
    }

    fun bindTimeLine(timeLineTv: TextView, time: Long, position: Int) {
        val preItem = listener?.getPreItem(position)
        // A divider shows only when a previous item exists and is more than one hour (3,600,000
        // ms) older. A 90-minute gap shows it, while a 30-minute gap or the first message hides
        // it.
        if (preItem != null && time - preItem.time > 60 * 60 * 1000) {
            timeLineTv.visibility = View.VISIBLE
            timeLineTv.text = MessageTimeFormatter.formatMessageTime(time)
        } else {
            timeLineTv.visibility = View.GONE
        }
    }

    fun bindAvatar(avatarIv: NetworkImageView, uid: Long) {
        listener?.getMsgItemUserInfo(uid) {
            // The image is set only when the returned info is for the uid that was requested.
            if (uid == it.uid) {
                avatarIv.setImageUrl(it.url)
            }
        }

        avatarIv.setOnClickListener {
            // Taps on system uids are ignored; any other uid opens /userProfile with the uid as
            // extra_uid.
            if (isSystemUid(uid)){
                return@setOnClickListener
            }
            it.findActivity()?.let { activity->
                Router.build(activity, "/userProfile").putExtra("extra_uid", uid).start()
            }

        }
    }



    interface MessageItemListener {
        fun dialogMsgOp(view: View, message: ChatMessage)
        fun getPreItem(position: Int): ChatMessage?
        fun getMsgItemUserInfo(uid: Long, resultBlock: (UserInfo) -> Unit)
        fun reSendMsg(message: ChatMessage)
    }
}
