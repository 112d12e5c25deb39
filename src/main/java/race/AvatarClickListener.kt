/*
 * Callback for an avatar click, carrying a user id that may be null.
 */
package race

interface AvatarClickListener {
    fun onAvatarClick(uid: Long?)
}
