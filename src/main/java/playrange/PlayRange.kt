package playrange

/** The frames [start]..[end] (both shown) of an animation. */
data class PlayRange(val start: Int, val end: Int)
