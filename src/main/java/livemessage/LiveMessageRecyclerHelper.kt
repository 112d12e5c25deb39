package livemessage

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a live message list (the room chat) on its newest message while the reader is at the
 * bottom. Once the reader has scrolled up, new messages no longer move the list: they are unread,
 * counted from the first of them, until the reader comes back to the bottom or [clearUnread].
 */
class LiveMessageRecyclerHelper<T>(private val context: Context) {

    interface Listener {
        /** No message is unread any more. */
        fun onUnreadCleared()

        /** Messages arrived below the reader: [position] is the adapter position of the first unread one. */
        fun onUnreadChanged(position: Long)
    }

    private var recyclerView: RecyclerView? = null
    private var listener: Listener? = null
    private var items: List<T> = emptyList()
    private var firstUnread: T? = null
    private var atBottom = true

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                atBottom = !recyclerView.canScrollVertically(1)
                if (atBottom && firstUnread != null) clearUnread()
            }
        })
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Told by the adapter of each list it shows. */
    fun onListChanged(previous: List<T>, current: List<T>) {
        items = current
        if (firstUnread != null && current.indexOf(firstUnread) < 0) firstUnread = null
        if (current.isEmpty()) {
            clearUnread()
            return
        }
        if (atBottom) {
            scrollToBottom()
            return
        }
        val lastSeen = previous.lastOrNull()
        val firstNew = if (lastSeen == null) 0 else current.lastIndexOf(lastSeen) + 1
        // The last message shown before is gone (trimmed or replaced): nothing can be told new.
        if (lastSeen != null && firstNew == 0) return
        if (firstNew < current.size) {
            if (firstUnread == null) firstUnread = current[firstNew]
            listener?.onUnreadChanged(getFirstUnreadPosition())
        }
    }

    /** The adapter position of the first unread message, -1 when none is unread. */
    fun getFirstUnreadPosition(): Long = firstUnread?.let { items.indexOf(it) }?.toLong() ?: -1L

    fun scrollToBottom() {
        val recyclerView = recyclerView ?: return
        val count = recyclerView.adapter?.itemCount ?: items.size
        atBottom = true
        if (count > 0) recyclerView.scrollToPosition(count - 1)
    }

    fun scrollToPosition(position: Int) {
        recyclerView?.scrollToPosition(position)
    }

    fun clearUnread() {
        val hadUnread = firstUnread != null
        firstUnread = null
        if (hadUnread) listener?.onUnreadCleared()
    }
}
