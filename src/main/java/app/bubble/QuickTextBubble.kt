/*
 * A bubble that carries a QuickText for the user identified by uid.
 */
package app.bubble

import app.zalvovo.QuickText

data class QuickTextBubble(
    override val uid: Long,
    val quickText: QuickText,
) : BubbleBase(uid)
