/*
 * Receives share-user items whose selection has changed; ShareUserAdapter passes a one-item list
 * per row tap.
 */
package share.adapter

import app.share.friends.ShareUserItemData

interface SelectionListener {
    fun onItemSelectedChange(items: List<ShareUserItemData>)
}
