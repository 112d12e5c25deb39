/*
 * Shows a dropdown list of email accounts under an anchor view and reports which one the user
 * taps. show() inflates the layout, registers StringItemBinder on the shared adapter and fills it,
 * then opens the PopupWindow that is stored in dialog. The inner binder reads currentAccount,
 * onAccountSelected and dialog from the outer class, so row clicks can close the popup. onDismiss
 * is called after that closing.
 */
package com.lanlatix.alrivio.account.login.email.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ItemViewBinder
import android.widget.PopupWindow
import app.view.ResourceUtils.getColor as getResColor
import com.lanlatix.frame.util.dp
import account.viewbinding.DialogEmailAccountBinding
import account.viewbinding.EmailAccountItemBinding

class EmailAccountPopup(
    private val popContext: Context,
    private val currentAccount: String?,
    private val accountList: List<String>,
    private val onAccountSelected: ((account: String) -> Unit)?,
    private val onDismiss: ((fromPopupClick: Boolean) -> Unit)?
) {
    /**
     * Stays null until show() runs; row clicks call dismiss on it through a null-safe call.
     */
    private var dialog: PopupWindow? = null
    val emailAccountAdapter by lazy { MultiTypeAdapter() }

    fun show(view: View) {
        val binding = DialogEmailAccountBinding.inflate(LayoutInflater.from(popContext)).apply {
            emailAccountAdapter.register(String::class.java, StringItemBinder())
            // The list height depends only on the account count: one account (or none) gives 88dp,
            // and two or more, such as three, give 154dp.
            emailAccountList.layoutParams.height = if (accountList.size < 2) 88.dp else 154.dp
            emailAccountList.layoutManager =
                LinearLayoutManager(emailAccountList.context, LinearLayoutManager.VERTICAL, false)
            emailAccountList.adapter = emailAccountAdapter

            // The popup works on a copy, so the caller's accountList is never reordered.
            val mutableAccounts = accountList.toMutableList()

            //将当前账号放到第一个显示
            if (mutableAccounts.contains(currentAccount)) {
                // This removes only the first match, so a duplicate of the current account stays
                // further down the list.
                mutableAccounts.remove(currentAccount)
                currentAccount?.let { mutableAccounts.add(0, it) }
            }
            emailAccountAdapter.items = mutableAccounts
            emailAccountAdapter.notifyDataSetChanged()
        }
        // Built only after the list is filled. Every dismissal through this builder reports
        // fromPopupClick = true.
        // As wide as the anchor, 8dp below it; a touch outside closes it.
        dialog = PopupWindow(binding.root, view.width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setOnDismissListener { onDismiss?.invoke(true) }
            showAsDropDown(view, 0, 8.dp)
        }
    }

    private inner class StringItemBinder :
        ItemViewBinder<String, BindingViewHolder<EmailAccountItemBinding>>() {
        override fun onBindViewHolder(
            holder: BindingViewHolder<EmailAccountItemBinding>,
            item: String
        ) {
            holder.binding.apply {
                emailAccount.text = item
                // Only the row at position 0 that equals currentAccount is highlighted, so a
                // duplicate lower in the list keeps the white background.
                if (holder.layoutPosition == 0 && currentAccount == item) {
                    emailAccount.setBackgroundColor(getResColor(R.color.color_1A00E0D7))
                } else {
                    emailAccount.setBackgroundColor(getResColor(R.color.color_FFFFFF))
                }
                // This hides the divider on the last row only, measured against the adapter's
                // current items.
                if (holder.layoutPosition == adapterItems.size - 1) {
                    divider.gone()
                } else {
                    divider.visible()
                }
                root.setOnClickListener {
                    // The callback runs before dismiss, so onAccountSelected fires before
                    // onDismiss(true).
                    onAccountSelected?.invoke(item)
                    dialog?.dismiss()
                }
            }
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): BindingViewHolder<EmailAccountItemBinding> {
            return BindingViewHolder(
                EmailAccountItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }

    }
}
