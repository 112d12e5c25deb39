package listener

import app.pk.model.SinglePKUserData as SinglePkUserItem

/** A tap on a user row of the single PK invite list: the row's user picked or dropped. */
interface OnUserClickListener {
    fun onUserClick(data: SinglePkUserItem)
}
