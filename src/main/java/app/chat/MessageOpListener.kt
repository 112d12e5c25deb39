/*
 * Chat message callbacks for avatar and quick-text taps and message popups, each a no-op by
 * default.
 */
package app.chat

import android.view.View
import app.chat.message.ChatMessage
import app.zalvovo.QuickText

interface MessageOpListener {

    fun onAvatarClick(uId: Long) {}

    fun onQuickTextClick(quickText: QuickText) {}

    fun showMessageOpPopup(view: View, message: ChatMessage, content: String) {}
}
