/*
 * Callbacks that the rank adapters fire with a player id on avatar and follow taps.
 */
package eldevia.rank

interface RankItemListener {
    fun onAvatarClick(uid: Long)
    fun onFollowClick(uid: Long, isFollow: Boolean)
}
