/*
 * Shows a live chat list from a view model shared across the activity, drawing each message with a
 * binder chosen by its type, and opens dialogs for typing, member info and message actions.
 * initViews builds the recycler helper and adapter, and observeViewModel then feeds each list to
 * that adapter; if the list came first, the null-safe calls would drop it. Read progress goes back
 * to the view model as lastReadSeq, from the helper's unread callbacks while the reader scrolls
 * and from the list observer when no unread marker is set.
 */
package com.lanlatix.alrivio.zalvovo.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.adapter.EmotionMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.QuickMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.TextMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.UnknownMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import app.chat.message.ChatMessage
import app.zalvovo.QuickText
import app.ui.binding.GameChatPanelBinding as FragmentCocosgameChatMessageBinding
import app.ui.binding.MessageOpBinding
import diff.ListItemFactory
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.base.Resource
import livemessage.LiveMessageAdapter as ChatMessageListAdapter
import livemessage.LiveMessageRecyclerHelper
import app.chat.MessageOpListener
import popup.PopupBuilder2
import androidx.recyclerview.widget.DiffUtil
import app.toast2.toastResourceFor
import app.view.ResourceUtils
import com.lanlatix.frame.util.dp
import userinfo.UserInfoProvider
import sound.setSoundClickListener

class ZalvoVoChatMessageFragment : BaseFragment(R.layout.fragment_zalvovo_chat_message),
    MessageOpListener, UserInfoProvider {

    companion object {
        fun newInstance(): ZalvoVoChatMessageFragment = ZalvoVoChatMessageFragment()
    }

    private val binding by viewBinding(FragmentCocosgameChatMessageBinding::bind)

    /**
     * Scoped to the activity, so the message list and lastReadSeq outlive this fragment's view.
     */
    private val zalvoVoChatMessageViewModel by activityViewModels<ZalvoVoChatMessageViewModel>()

    /**
     * Built on first use and then kept; callers handle it as nullable.
     */
    private val profileViewModel by fastLazy { ProfileModule.getProfileViewModel(this) }

    /**
     * Stays null if context was null in initViews; every later use is null-safe, so nothing is
     * then shown.
     */
    private var adapter: ChatMessageListAdapter<ChatMessage>? = null
    private var liveMessageRecyclerHelper: LiveMessageRecyclerHelper<ChatMessage>? =
        null

    /**
     * Set through setOnClickClickListener; until then the close button does nothing.
     */
    private var onCloseClick: (() -> Unit)? = null

    /**
     * Returns without calling back when the fragment is not active.
     */
    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        if (!isActive()) {
            return
        }
        // Only Success results reach the callback, once per Success emission, and loading or error
        // states are dropped; observation ends with the view's lifecycle.
        profileViewModel?.getUidUserInfo(uid, true)?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) callback(it.data)
        }
    }

    override fun initViews() {
        super.initViews()
        with(binding) {
            ivClose.setSoundClickListener {
                onCloseClick?.invoke()
            }

            tvInput.setSoundClickListener {
                // Made by reflection with no arguments, so ZalvoVoChatInputDialog needs a public
                // no-argument constructor; the send button opens the same dialog.
                val dialog = ZalvoVoChatInputDialog::class.java.newInstance()
                dialog.arguments = null
                dialog.show(childFragmentManager)
            }

            btnSend.setSoundClickListener {
                val dialog = ZalvoVoChatInputDialog::class.java.newInstance()
                dialog.arguments = null
                dialog.show(childFragmentManager)
            }

            messageRv.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            val context = context
            if (context != null) {
                val helper = LiveMessageRecyclerHelper<ChatMessage>(context).apply {
                    attach(messageRv)
                    setListener(object : LiveMessageRecyclerHelper.Listener {
                        override fun onUnreadCleared() {
                            // Marks the newest message as read; an empty list sets 0.
                            zalvoVoChatMessageViewModel.lastReadSeq =
                                zalvoVoChatMessageViewModel.messageList.value?.lastOrNull()?.position ?: 0L
                        }

                        // For an unread position of 5, the message at index 4 gives lastReadSeq; a
                        // position of 0 looks up index -1, finds nothing and leaves lastReadSeq as
                        // it was.
                        override fun onUnreadChanged(position: Long) {
                            // Messages before the first unread one have been seen.
                            zalvoVoChatMessageViewModel.messageList.value?.getOrNull(position.toInt() - 1)
                                ?.let { zalvoVoChatMessageViewModel.lastReadSeq = it.position }
                        }
                    })
                }
                // The cast is not checked at run time, so a wrong callback type would fail only
                // when the diff runs.
                @Suppress("UNCHECKED_CAST")
                adapter = ChatMessageListAdapter(helper, ListItemFactory() as DiffUtil.ItemCallback<ChatMessage>)
                liveMessageRecyclerHelper = helper
            }


            // All four binders serve ChatMessage, and the linker picks one per item by rawType:
            // TEXT, QUICK_MESSAGE and EMOTION get their own binders, and any other type falls to
            // UnknownMessageViewBinder.
            adapter?.register(ChatMessage::class)
                ?.to(
                    TextMessageViewBinder(this@ZalvoVoChatMessageFragment),
                    EmotionMessageViewBinder(
                        this@ZalvoVoChatMessageFragment,
                        this@ZalvoVoChatMessageFragment
                    ),
                    QuickMessageViewBinder(this@ZalvoVoChatMessageFragment),
                    UnknownMessageViewBinder(this@ZalvoVoChatMessageFragment)
                )?.withKotlinClassLinker { _, data ->
                    when (data.rawType) {
                        MessageType.TEXT -> TextMessageViewBinder::class
                        MessageType.QUICK_MESSAGE -> QuickMessageViewBinder::class
                        MessageType.EMOTION -> EmotionMessageViewBinder::class
                        else -> UnknownMessageViewBinder::class
                    }
                }
            messageRv.adapter = (adapter)
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()
        zalvoVoChatMessageViewModel.messageList.observe(viewLifecycleOwner) {
            // Shown while the reader follows the newest message: all of it is read. A reader scrolled
            // up is told the first unread one through the helper's listener.
            if (liveMessageRecyclerHelper?.getFirstUnreadPosition() == -1L) {
                zalvoVoChatMessageViewModel.lastReadSeq = it.lastOrNull()?.position ?: 0L
            }
            adapter?.submitList(it)
        }

        // Applies the list already held at this point, with the same read rule as the observer
        // above.
        zalvoVoChatMessageViewModel.messageList.value?.let {
            if (liveMessageRecyclerHelper?.getFirstUnreadPosition() == -1L) {
                zalvoVoChatMessageViewModel.lastReadSeq = it.lastOrNull()?.position ?: 0L
            }
            adapter?.submitList(it)
        }
    }


    override fun onAvatarClick(uid: Long) {
        if (!isActive()) {
            return
        }
        (Router.getFragment("/room/room_member_info") as BottomDialogFragment?)?.apply {
            arguments = Bundle().apply {
                // The member dialog reads the uid and the source from these keys.
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
            }
            show(this@ZalvoVoChatMessageFragment.childFragmentManager)
        }
    }

    /**
     * Only forwards to the listener's default.
     */
    override fun onQuickTextClick(quickText: QuickText) {
        super.onQuickTextClick(quickText)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnClickClickListener(listener: () -> Unit) {
        onCloseClick = listener
    }

    override fun showMessageOpPopup(view: View, message: ChatMessage, content: String) {
        super.showMessageOpPopup(view, message, content)
        // Inflated without a parent because the popup holds the view.
        val contentView = MessageOpBinding.inflate(LayoutInflater.from(context), null, false)
        val msgOpDialog = PopupBuilder2.create(requireContext())
            .setFocusable(true)
            .setCornerRadius(16.dp)
            .setContentView(contentView.root)
            .setPadding(8.dp)
            .setPosition(3)
            .setOffsetX(0)
            .setDimEnabled(true)
            .setBackgroundColor(ResourceUtils.getColor(R.color.color_99000000))
            .setAnimationStyle(0)
        with(contentView) {
            // The popup closes first; the success toast shows only when the clipboard copy reports
            // true.
            copy.setSoundClickListener {
                msgOpDialog.dismiss()
                // 复制
                if (StringUtils.copyToClipboard(content, content)) {
                    toastResourceFor(R.string.common_success, 0)
                }
            }
            // Report only closes the popup.
            report.setSoundClickListener {
                msgOpDialog.dismiss()
            }

        }
        // Anchored to the view that was long-pressed or tapped, as passed in.
        msgOpDialog.show(view)
    }

}
