package callback

import listener.AnswerListener
import listener.PlayerActionListener

/**
 * What a brain storm page that is not yet in the game (the match page) receives from the game's views:
 * the answer and player callbacks, each doing nothing by default.
 */
interface MatchGameCallback : AnswerListener, PlayerActionListener
