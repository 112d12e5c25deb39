package oblanex.model

/**
 * Matching for players (single match or restart); holds no data.
 */
object MatchingState : GameStatus
