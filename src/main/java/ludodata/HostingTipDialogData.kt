package ludodata

import app.zalvovo.GameRoomData

/**
 * The room Ludo game's tip that the game now plays for the creator (its type in OblanexDialogType,
 * HOSTING_TIP): shown with [id] as its tag, closed by the game's dismissDialog(id) or at the game's end.
 */
class HostingTipDialogData : GameRoomData()
