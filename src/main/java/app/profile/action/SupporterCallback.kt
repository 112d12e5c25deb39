/*
 * Reports a click on a supporter's avatar, with that user's uid.
 */
package app.profile.action

interface SupporterCallback {
    fun onClickSupportersAvatar(uid: Long)
}
