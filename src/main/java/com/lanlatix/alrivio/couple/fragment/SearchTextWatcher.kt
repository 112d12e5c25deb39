/*
 * Switches controls on the invite dialog's binding according to whether the watched text is empty,
 * and it runs after every edit of the field it is attached to.
 */
package com.lanlatix.alrivio.couple.fragment

import android.text.Editable
import android.text.TextWatcher
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show

class SearchTextWatcher(private val dialog: TorlaVelInviteFriendsJoinDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Non-empty text enables c and shows b while hiding k. Empty text reverses all three, which is
     * also what happens when b's click in the dialog clears the field.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            dialog.binding.c.isEnabled = true
            dialog.binding.b.show()
            dialog.binding.k.hide()
        } else {
            dialog.binding.c.isEnabled = false
            dialog.binding.b.hide()
            dialog.binding.k.show()
        }
    }
}
