/*
 * A dialog that sends one typed text to every user in userInfoList, who are shown in a four-column
 * grid. userInfoList must be set before initViews runs; if it is still null there, the dialog
 * dismisses itself. Tapping send wraps the text in a MessageBody, serializes it to JSON and passes
 * it with the user ids to the view model's quickChat. The returned result is observed to show a
 * toast and to dismiss on success. onStart reapplies the window's size, background, position and
 * dim.
 */
package com.lanlatix.alrivio.anchor.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anchor.api.AnchorViewModel2 as IAnchorViewModel
import app.toast2.toastResult
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import chat.content.MessageBody
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.anchor.R
import com.lanlatix.alrivio.anchor.databinding.FragmentAnchorQuickChatBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.profile.data.UserInfo
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import viewbinder.UserInfoItemViewBinder

class AnchorQuickChatDialog : BaseDialogFragment(R.layout.fragment_anchor_quick_chat) {

    /**
     * Public so an outside binder can assign it; null makes initViews dismiss the dialog.
     */
    var userInfoList: List<UserInfo>? = null

    private val binding by viewBinding(FragmentAnchorQuickChatBinding::bind)
    private val listAdapter = MultiTypeAdapter()
    /**
     * Created on first use with this fragment as owner, so it lives as long as the fragment; when
     * it is null, sending does nothing.
     */
    private val anchorViewModel: IAnchorViewModel? by fastLazy { AnchorModule.createAnchorViewModel(this) }

    private fun resetDialogAttributes() {
        dialog?.let { dialog ->
            dialog
                .window
                ?.apply {
                    // The width is fixed at 320dp converted to pixels, and the height follows the
                    // content.
                    setLayout(ScreenUtils.dpToPx(320f), ViewGroup.LayoutParams.WRAP_CONTENT)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    attributes = attributes.apply {
                        gravity = Gravity.CENTER
                        // Dims whatever lies behind the dialog to 70% darkness.
                        dimAmount = 0.7f
                    }
                }
        }
    }

    /**
     * Each guard below returns silently with no toast, so an empty text, a missing or empty user
     * list, or a failed serialization leaves the dialog open with no feedback; a text of only
     * spaces is not empty and passes.
     */
    private fun sendQuickChat() {
        val quickWord = binding.etQuickChat.text.toString()
        // 快捷消息不能为空
        if (quickWord.isEmpty()) {
            return
        }
        val userIds = userInfoList?.map { it.uid } ?: return
        if (userIds.isEmpty()) return
        val body = MessageBody(0, quickWord).toJson() ?: return
        if (body.isEmpty()) return
        // Each tap calls quickChat again and adds a new observer; observing on viewLifecycleOwner
        // stops delivery once the dialog's view is destroyed.
        anchorViewModel?.quickChat(userIds, body)?.observe(viewLifecycleOwner) {
            toastResult(it)
            if (it is Resource.Success) {
                dismiss()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnSend.setOnClickListener {
            sendQuickChat()
        }

        listAdapter.register(UserInfo::class.java, UserInfoItemViewBinder())
        binding.rvUserList.apply {
            // The span count 4 here must match the 4 given to the spacing decoration below, or the
            // spacing is worked out for the wrong number of columns.
            layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    ScreenUtils.dpToPx(10f),
                    ScreenUtils.dpToPx(7f),
                    false
                )
            )
        }
        // A local non-null copy shadows the property; return leaves initViews right after dismiss
        // so the adapter is never filled.
        val userInfoList = userInfoList ?: run {
            dismiss()
            return
        }
        listAdapter.items = userInfoList
        // The list is set only once, so a full refresh is enough.
        listAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bind(this)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, and its attributes are reapplied every time the
        // fragment starts.
        resetDialogAttributes()
    }
}
