package listener

import app.pk.model.SinglePKUserData as SinglePkUserItem

/** A tap on a user in the strip of picked users of the single PK invite dialog: the user is dropped. */
interface OnSelectedUserClickListener {
    fun onSelectedUserClick(data: SinglePkUserItem)
}
