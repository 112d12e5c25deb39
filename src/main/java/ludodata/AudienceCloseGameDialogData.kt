package ludodata

import app.zalvovo.GameRoomData

/**
 * The room Ludo game's dialog telling a watcher that the game was closed (its type in OblanexDialogType,
 * AUDIENCE_CLOSE_GAME): the room page shows it with [id] as its tag, so the game's dismissDialog(id) closes it.
 */
class AudienceCloseGameDialogData : GameRoomData()
