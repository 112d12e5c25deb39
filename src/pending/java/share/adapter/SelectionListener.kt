package share.adapter

import app.share.friends.ShareUserItem

interface SelectionListener {
    /**
     * ShareUserAdapter passes only the clicked item, as a one-element list.
     */
    fun onItemSelectedChange(items: List<ShareUserItem>)
}
