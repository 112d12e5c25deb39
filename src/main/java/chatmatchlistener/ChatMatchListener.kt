package chatmatchlistener

/**
 * Told by the chat match manager whenever its count of remaining matches for today changes.
 */
interface ChatMatchListener {
    fun onRemainMatchTimesChanged(remainTimes: Int)
}
