/*
 * Shows a bottom-sheet chat with a fixed peer, listing messages from SessionDetailViewModel in a
 * RecyclerView, sending typed text and paging older or newer messages as the user scrolls.
 * Messages flow from the view model's LiveData into listAdapter.submitList, while the scroll
 * listener calls the two load methods, which two busy flags keep from overlapping. A send result
 * clears the input, reports a statistics event and scrolls to the end. The dialog also serves as
 * the item listener for its binders, supplying user info, the previous item, resends and a copy
 * popup.
 */
package com.lanlatix.alrivio.message.ai

import activitymessage.AiMessageItem
import activitymessage.ChatMessage
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.R
import message.binding.MessageInputBinding
import message.binding.DialogMsgPopBinding
import com.lanlatix.alrivio.message.datasource.buildPreviewText
import com.lanlatix.alrivio.message.sessiondetail.AiChatMessageBinder
import com.lanlatix.alrivio.message.sessiondetail.MessageItemTextInViewBinder
import com.lanlatix.alrivio.message.sessiondetail.MessageItemTextOutViewBinder
import com.lanlatix.alrivio.message.sessiondetail.TimelineMessageBinder
import com.lanlatix.alrivio.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.alrivio.message.stat.MessageDetailStatEvent
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import diff.DiffCallback
import diff.ListItemFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import popup.PopupBuilder2
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy

class ChatAISessionDetailDialog : BottomDialogFragment(R.layout.dialog_chat_ai_session_detail), MessageItemBaseViewBinder.MessageItemListener {

    /**
     * Every view used here (close, settings and send buttons, input, list, welcome block) is
     * reached through this binding.
     */
    private val binding by viewBinding(MessageInputBinding::bind)
    /**
     * Set while a history page request is pending; it also blocks loadNewMessages so the two loads
     * never run together.
     */
    private var loadingHistoryMessages = false
    private var loadingNewMessages = false
    private val sessionDetailViewModel: SessionDetailViewModel by viewModels { MessageViewModelFactory() }
    /**
     * Peer uid for this session, passed to the incoming and timeline binders and to
     * loadLocalAndNewMessagesFrom.
     */
    private val toUid = 998L
    private val fromScene = FromScene.CHAT_AI.scene
    /**
     * Read once when the dialog is constructed; the linker compares each sender against it.
     */
    private val selfUid = ProfileModule.instance.getSelfUserId()

    private val listAdapter by createLazy { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }
    /**
     * Inflated once and reused for every popup, so dialogMsgOp sets its click listeners again on
     * each call.
     */
    private val dialogMsgPopBinding by createLazy {
        DialogMsgPopBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override val height: Int get() = dpToPx(500f)

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.settingBtn.setOnClickListener {
            activity?.let {
                Router.navigate(it, "/setting").start()
            }
        }
        // The input is not cleared here; the sendResultLiveData observer clears it once the send
        // finishes, whether it succeeded or failed.
        binding.btnSend.setOnClickListener {
            val msg = binding.etMsg.text.toString().trim()
            if (msg.isEmpty()) return@setOnClickListener
            sessionDetailViewModel.sendMessage(msg, fromScene, MessageType.TEXT, null)
        }
        binding.messageRv.layoutManager = LinearLayoutManager(context)
        // Without an attached activity the method stops here, so no binder is registered and the
        // list gets no adapter or scroll listener.
        val context = activity ?: return
        listAdapter.register(AiMessageItem::class.java, AiChatMessageBinder())
        listAdapter.register(ChatMessage::class)
            .to(
                MessageItemTextInViewBinder(context, toUid).setListener(this),
                MessageItemTextOutViewBinder(context).setListener(this),
                TimelineMessageBinder(toUid).setListener(this)
            ).withKotlinClassLinker { _, message ->
                // Bodies of type 0 are split by sender, everything else goes to the timeline binder
                val messageYo = message.body ?: return@withKotlinClassLinker TimelineMessageBinder::class
                // Example: a type-0 body sent by selfUid uses the outgoing binder, a type-0 body
                // from anyone else uses the incoming binder, and a null body or any other type
                // uses the timeline binder.
                val isSelf = message.sender == selfUid
                if (messageYo.type == 0 && isSelf) {
                    return@withKotlinClassLinker MessageItemTextOutViewBinder::class
                }
                if (messageYo.type == 0 && !isSelf) {
                    return@withKotlinClassLinker MessageItemTextInViewBinder::class
                }
                return@withKotlinClassLinker TimelineMessageBinder::class
            }
        binding.messageRv.adapter = listAdapter
        binding.messageRv.addOnScrollListener(scrollListener)
        binding.etMsg.addTextChangedListener(MaxLengthTextWatcher())
    }

    override fun loadData() {
        super.loadData()
        loadNewMessages()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        sessionDetailViewModel.messagesLiveData.observe(viewLifecycleOwner) { messages ->
            if (messages.isNotEmpty() && binding.clWelcome.isVisible) {
                binding.clWelcome.hide()
                binding.loadMoreTv.hide()
            }
            // The count is captured before submitList so that the list jumps to the end only on
            // the first non-empty fill, for example 0 items before and 15 after.
            val tempCount = listAdapter.getDataCount()
            listAdapter.submitList(messages)
            if (messages.isNotEmpty() && tempCount == 0) {
                scrollToBottom()
            }
        }
        sessionDetailViewModel.sendResultLiveData.observe(viewLifecycleOwner) { rlt ->
            scrollToBottom()
            // The event records the result as SUCCESS only for Resource.Success, and attaches the
            // error only for Resource.Failure.
            MessageDetailStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                it.btn.set(MessageDetailStatEvent.Btn.SEND_MSG)
                it.opUid.set(toUid)
                it.result.set(if (rlt is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (rlt is Resource.Failure) {
                    it.error.set(rlt.error.statError)
                }
                it.source.set(fromScene)
            }.report()

            binding.etMsg.setText("")
            // Only a Failure result shows a toast; any other non-success result is reported as
            // FAILED and nothing more.
            if (rlt !is Resource.Success && rlt is Resource.Failure) {
                Toaster.toastIfFailed(rlt)
            }
        }
        sessionDetailViewModel.newMessagesLiveData.observe(viewLifecycleOwner) {
            val linearLayoutManager = binding.messageRv.layoutManager as LinearLayoutManager
            // The list follows incoming messages only when the user is near the end: with 30
            // items, a last visible position of 27 scrolls, and 26 leaves the view where it is.
            if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 3) {
                scrollToBottom()
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Loads are checked only when scrolling stops, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!isViewCreated()) return
                val layoutManager = binding.messageRv.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val endVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                // History is requested before new messages, so if a history load starts here, the
                // loadNewMessages call just below returns at once.
                if (firstVisibleItemPosition <= 2) {
                    loadHistoryMessages()
                }
                // Example: with 40 items, a last visible position of 38 or higher asks for newer
                // messages.
                if (endVisibleItemPosition >= (itemCount - 2)) {
                    loadNewMessages()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Nothing
        }
    }
    private var hasHistoryMessage = true
    private fun handleHistoryMessageRlt(rlt: Resource<List<ChatMessage>>) {
        if (rlt is Resource.Success) {
            val messages = rlt.data
            if (messages.isNotEmpty() && binding.clWelcome.isVisible) {
                binding.clWelcome.hide()
                binding.loadMoreTv.hide()
            }
            // A full page of LIMIT (20) items means older messages may remain; 19 or fewer sets
            // this to false.
            hasHistoryMessage = messages.size >= LIMIT
        }
    }

    private fun loadHistoryMessages() {
        if (loadingHistoryMessages) {
            return
        }
        // The flag is cleared only when the result arrives, so calls made while the request is
        // pending return at once.
        loadingHistoryMessages = true
        sessionDetailViewModel.loadHistoryMessages().observe(this) { rlt ->
            loadingHistoryMessages = false
            handleHistoryMessageRlt(rlt)
        }
    }

    private fun loadNewMessages() {
        if (loadingNewMessages) {
            return
        }
        if (loadingHistoryMessages) {
            return
        }
        loadingNewMessages = true
        sessionDetailViewModel.loadLocalAndNewMessagesFrom(toUid).observe(this) {
            loadingNewMessages = false
            // After each load the view model is asked to check whether an AI ask was left
            // incomplete.
            sessionDetailViewModel.checkIsChatAIAskIncomplete()
        }
    }

    private fun scrollToBottom() {
        // The 200 ms delay lets the adapter apply the submitted list first; the view check skips
        // the scroll if the view has been destroyed in the meantime.
        binding.messageRv.postDelayed(
            {
                if (!isViewCreated()) return@postDelayed
                binding.messageRv.scrollToPosition(listAdapter.getDataCount() - 1)
            },
            200L
        )
    }

    override fun getMsgItemUserInfo(
        uid: Long,
        callback: (UserInfo) -> Unit
    ) {
        // The callback runs only on success; on any other result it is never called.
        sessionDetailViewModel.getUserInfo(uid).observe(viewLifecycleOwner) { rlt ->
            if (rlt is Resource.Success) {
                callback(rlt.data)
            }
        }
    }

    override fun getPreItem(position: Int): ChatMessage? {
        // Returns null when the previous item is not a ChatMessage, for example an AiMessageItem.
        return listAdapter.getItem(position - 1) as? ChatMessage
    }

    override fun reSendMsg(message: ChatMessage) {
        sessionDetailViewModel.resendMessage(message, fromScene)
    }

    override fun dialogMsgOp(view: View, message: ChatMessage) {
        // A new popup is built for each call, but its content view is the shared
        // dialogMsgPopBinding root.
        val popupWindow = PopupBuilder2.create(requireContext())
            .setOutsideTouchable(true)
            .setOffsetX(ScreenUtils.dp2px(16))
            .setContentView(dialogMsgPopBinding.root)
            .setOffsetY(ScreenUtils.dp2px(8))
            .setPosition(3)
            .setAnimationStyle(0)
            .setOutsideTouchable(false)
            .setBackgroundColor(ResourceUtils.getColor(R.color.color_msg_pop_bg))
            .setElevation(0)
        // The popup closes first, then the message's preview text is copied, and a success toast
        // appears only if the copy succeeded.
        dialogMsgPopBinding.btnCopy.setOnClickListener {
            popupWindow.dismiss()
            val msgContent = message.buildPreviewText()
            if (StringUtils.copyToClipboard(msgContent, msgContent)) {
                Toaster.toastResourceFor(com.lanlatix.alrivio.R.string.common_success, 0)
            }
        }
        dialogMsgPopBinding.btnDelete.setOnClickListener {
        }
        popupWindow.show(view)
    }

    /**
     * Enables the send button only when the input is non-empty, and cuts any text longer than
     * MAX_MSG_LENGTH.
     */
    inner class MaxLengthTextWatcher : TextWatcher {
        // Callbacks other than afterTextChanged go to a proxy that ignores them
        private val textWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher
        /**
         * Example: pasting 250 characters keeps the first 200 and places the cursor at the end;
         * setText fires this method again with length 200, which changes nothing more.
         */
        override fun afterTextChanged(s: Editable) {
            val length = s.length
            binding.btnSend.isEnabled = length > 0
            if (length > MAX_MSG_LENGTH) {
                binding.etMsg.setText(s.subSequence(0, MAX_MSG_LENGTH))
                Selection.setSelection(binding.etMsg.text, MAX_MSG_LENGTH)
            }
        }

        /**
         * The two callbacks besides afterTextChanged forward to the proxy, whose handler ignores
         * them.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            textWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            textWatcher.onTextChanged(s,start,before,count)
        }
    }

    /**
     * Ignores every call it receives; it backs only TextWatcher's callbacks, which return nothing.
     */
    private object NoOpInvocationHandler : InvocationHandler {

        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
        }
    }

    companion object {
        /**
         * LIMIT is the page size used to decide whether more history exists, and MAX_MSG_LENGTH
         * caps the input length in characters.
         */
        private const val LIMIT = 20
        private const val MAX_MSG_LENGTH = 200
    }
}
