/*
 * Bottom sheet that lists the chat messages a given user sent in the one-to-one conversation with
 * the current user, lets the reporter tick some of them, and then opens the report reason sheet
 * with the chosen message ids. loadData asks the message view model for the conversation.
 * observeViewModel turns a successful result into choice items and reveals the report button, and
 * the checklist listener keeps choiceChatMsgIdList in step with the ticks. uid must hold the
 * target user before loadData runs, since it picks both the conversation and which messages are
 * kept.
 */
package com.lanlatix.alrivio.profile.report

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceCheckListener
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceItem
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.R
import profile.binding.ReportChoiceBinding as FragmentSelectReportChatBinding
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel

class SelectReportChatFragment : BottomDialogFragment(R.layout.fragment_select_report_chat) {

    companion object {

        fun create(): SelectReportChatFragment {
            return SelectReportChatFragment()
        }
    }

    /**
     * This defaults to 0; SelectReportChatFragment_IBinder fills it from the extra_uid argument
     * when that binder runs.
     */
    var uid: Long = 0

    private val msgViewModel: MessageViewModel? by lazy {
        MessageModule.getMessageHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.injectArguments(this)
    }

    private val binding: FragmentSelectReportChatBinding by viewBinding(FragmentSelectReportChatBinding::bind)

    private val chatList = ArrayList<ChoiceItem>()

    /**
     * This is replaced with a fresh copy on every check change, so a button click sends the
     * current selection as string ids.
     */
    private var choiceChatMsgIdList = arrayListOf<String>()

    override fun initViews() {
        super.initViews()
        binding.choiceList.onCheckChangeListener = object : ChatChoiceCheckListener {
            override fun onCheckChanged(chosenModelList: List<ChoiceItem>) {
                binding.reportButton.isEnabled = chosenModelList.isNotEmpty()
                val msgIds = chosenModelList.map { it.msgId.toString() }
                choiceChatMsgIdList = ArrayList(msgIds)
            }
        }

        // The button stays hidden until the first successful chat list arrives, so no report can
        // start before there is anything to pick.
        binding.reportButton.visibility = View.GONE
        binding.reportButton.setOnClickListener {
            // 跳转到选择举报原因界面
            val args = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_report_type", ReportType.IM_CHAT)
                putStringArrayList("extra_report_items", choiceChatMsgIdList)
            }
            // The reason sheet is added to the parent fragment manager, not to this fragment's
            // own, so dismissing this sheet right afterwards does not remove it.
            SelectReportReasonFragment::class.java.newInstance().apply {
                arguments = args
            }.show(parentFragmentManager)
            dismiss()
        }

    }

    override fun loadData() {
        super.loadData()
        msgViewModel?.let {
            it.queryC2CMessageList(
                arrayListOf(
                    ProfileModule.getSelfUserId(),
                    uid
                )
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        msgViewModel?.chatList?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Each success rebuilds the list from scratch, so repeated results do not
                    // duplicate items.
                    chatList.clear()
                    // The index stored in each item is the message's position in the full result,
                    // not in the filtered list: with messages from self, uid, uid, the items get
                    // indexes 1 and 2.
                    it.data.forEachIndexed { index, chatMessage ->
                        if (chatMessage.sender == uid) {
                            val content = MessageModule.formatContent(chatMessage)
                            if (!content.isNullOrEmpty()) {
                                chatList.add(
                                    ChoiceItem(
                                        index,
                                        ProfileModule.getUserInfo(uid)?.url ?: "",
                                        content,
                                        chatMessage.msgId,
                                        msgType = chatMessage.body?.subtype ?: 0
                                    )
                                )
                            }
                        }
                    }
                    binding.reportButton.visibility = View.VISIBLE
                    binding.choiceList.setChoiceModelList(chatList)
                }
                else -> {
                    // ignore
                }
            }
        }
    }

}
