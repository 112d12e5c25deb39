package pk.melsatia

import app.pk.model.GamePKSelectType

/** Hears a tap on a game entrance of the game PK setup (CreateGamePKDialog's game grid). */
interface PkEntranceListener {
    fun onEntranceClick(data: GamePKSelectType)
}
