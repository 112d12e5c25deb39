/*
 * Shows the chat messages of the landscape panel in a vertical RecyclerView and hands each message
 * to a view binder picked by its raw type. initViews builds the recycler helper and adapter, but
 * only when a context is present, and observeViewModel then feeds the activity-scoped message list
 * into that adapter. Read progress is kept in lastReadSeq on the activity-scoped view model. The
 * helper's unread callbacks write it, and so does the list observer when nothing is unread. The
 * fragment also acts as the binders' op listener and user info provider: it opens a member info
 * dialog, a copy/report popup, and profile lookups.
 */
package com.lanlatix.alrivio.zalvovo.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.message.ChatMessage
import livemessage.LiveMessageAdapter as ChatMessageListAdapter
import livemessage.LiveMessageRecyclerHelper
import androidx.recyclerview.widget.DiffUtil
import sound.setSoundClickListener
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.ZalvoVoChatInputDialog
import com.lanlatix.alrivio.zalvovo.chat.adapter.EmotionMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.QuickMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.TextMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.UnknownMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import app.ui.binding.ChatInputBarBinding as FragmentZalvovoLandscapeMessagePanelBinding
import app.ui.binding.MessageOpBinding
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.chat.data.MessageType
import diff.ListItemFactory
import com.lanlatix.frame.base.createLazy
import app.chat.MessageOpListener
import popup.PopupBuilder2
import app.view.ResourceUtils
import app.toast2.toastResourceFor
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.util.dp
import userinfo.UserInfoProvider

class LandScapeMessageFragment :
    BaseFragment(R.layout.fragment_zalvovo_landscape_message_panel),
    MessageOpListener, UserInfoProvider {

    private val binding by viewBinding(FragmentZalvovoLandscapeMessagePanelBinding::bind)
    private val chatMessageViewModel by activityViewModels<ZalvoVoChatMessageViewModel>()
    /**
     * Both the helper and the adapter stay null if there was no context during initViews, so every
     * later use goes through safe calls.
     */
    private var liveMessageRecyclerHelper: LiveMessageRecyclerHelper<ChatMessage>? = null

    private var adapter: ChatMessageListAdapter<ChatMessage>? = null
    /**
     * The profile view model can be null, which is why getUserInfo reaches it only through safe
     * calls.
     */
    private val profileViewModel by createLazy { ProfileModule.getProfileViewModel(this) }

    override fun initViews() {
        super.initViews()
        binding.bottomLayout.setSoundClickListener {
            // Each tap creates a fresh input dialog with no arguments and shows it as a child
            // fragment.
            val fragment = ZalvoVoChatInputDialog::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }
        // Not reversed, so list index 0 is drawn at the top.
        binding.messageRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        context?.let {
            liveMessageRecyclerHelper = LiveMessageRecyclerHelper<ChatMessage>(it).apply {
                attach(binding.messageRv)
                setListener(object : LiveMessageRecyclerHelper.Listener {
                    // Fires when nothing unread remains, so the whole list counts as read; with an
                    // empty or missing list this falls back to 0.
                    override fun onUnreadCleared() {
                        // Storing it in the activity-scoped view model lets it outlive this
                        // fragment's view.
                        chatMessageViewModel.lastReadSeq = chatMessageViewModel.messageList.value?.lastOrNull()?.position ?: 0L
                    }

                    // position is the index of the first unread item. For example, position 5
                    // stores the position of the item at index 4. Position 0 gives index -1,
                    // getOrNull returns null, and lastReadSeq is left unchanged.
                    override fun onUnreadChanged(position: Long) {
                        // Messages before the first unread one have been read.
                        chatMessageViewModel.messageList.value?.getOrNull(position.toInt() - 1)
                            ?.let { chatMessageViewModel.lastReadSeq = it.position }
                    }
                })
            }
            // The cast is needed because ListItemFactory is not typed to ChatMessage. The !! holds
            // because the helper was assigned just above in the same let block.
            @Suppress("UNCHECKED_CAST")
            adapter = ChatMessageListAdapter<ChatMessage>(liveMessageRecyclerHelper!!,
                ListItemFactory() as DiffUtil.ItemCallback<ChatMessage>
            )
        }
        // Pick the view binder by message type; anything unexpected falls back to the unknown binder.
        adapter?.register(ChatMessage::class)?.to(
            TextMessageViewBinder(this),
            EmotionMessageViewBinder(this, this),
            QuickMessageViewBinder(this),
            UnknownMessageViewBinder(this)
        )?.withKotlinClassLinker { _, data ->
            when (data.rawType) {
                MessageType.TEXT -> TextMessageViewBinder::class
                MessageType.QUICK_MESSAGE -> QuickMessageViewBinder::class
                MessageType.EMOTION -> EmotionMessageViewBinder::class
                else -> {
                    UnknownMessageViewBinder::class
                }
            }
        }
        // When there was no context, adapter is null here and the list gets no adapter.
        binding.messageRv.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.messageList.observe(viewLifecycleOwner, Observer {
            // -1 means the helper sees no unread item. In that case every new list is marked read
            // up to its last item; otherwise lastReadSeq is left for the helper callbacks to move.
            // This check runs before submitList.
            if (liveMessageRecyclerHelper?.getFirstUnreadPosition() == -1L) {
                chatMessageViewModel.lastReadSeq = it.lastOrNull()?.position ?: 0L
            }
            adapter?.submitList(it)
        })
    }

    override fun onAvatarClick(uid: Long) {
        // Skips the dialog once the fragment is no longer alive.
        if (!isAlive()) return
        // A null result from the router ends the call quietly.
        val fragment = Router.createFragment("/cocos_member_info") as BaseDialogFragment? ?: return
        val bundle = Bundle()
        bundle.putLong("extra_uid", uid)
        fragment.arguments = bundle
        fragment.show(childFragmentManager)
    }

    override fun showMessageOpPopup(view: View, message: ChatMessage, content: String) {
        super.showMessageOpPopup(view, message, content)
        // show common popup dialog
        val messageOpBinding = MessageOpBinding.inflate(LayoutInflater.from(context), null, false)
        // The popup is anchored to the tapped view only when show runs. The offsets are 16dp
        // horizontally and 8dp vertically.
        val msgOpDialog = PopupBuilder2.create(requireContext())
            .setFocusable(true)
            .setOffsetX(16.dp)
            .setContentView(messageOpBinding.root)
            .setOffsetY(8.dp)
            .setPosition(3)
            .setAlignment(0)
            .setDimEnabled(true)
            .setDimColor(ResourceUtils.getColor(R.color.color_99000000))
            .setAnimationStyle(0)
        messageOpBinding.copy.setSoundClickListener {
            msgOpDialog.dismiss()
            // The popup is dismissed before copying, and the toast appears only when the copy
            // reports success.
            if (StringUtils.copyToClipboard(content, content)) {
                toastResourceFor(R.string.common_success, 0)
            }
        }
        // Report just closes the popup.
        messageOpBinding.report.setSoundClickListener {
            msgOpDialog.dismiss()
        }
        msgOpDialog.show(view)
    }

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // When the fragment is not alive, the callback is never invoked.
        if (isAlive()) {
            // Only Resource.Success values reach the callback, and other states are ignored. The
            // observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, and
            // it may fire again on each later success.
            profileViewModel?.getUidUserInfo(uid, true)?.let {
                it.observe(viewLifecycleOwner, Observer { userInfo -> if (userInfo is Resource.Success) callback(userInfo.data) })
            }
        }
    }
}
