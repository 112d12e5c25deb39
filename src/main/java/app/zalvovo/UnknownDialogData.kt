package app.zalvovo

/** The data of a game dialog whose type the app does not know (the dialog types' UNKNOWN entry): only its id and players. */
class UnknownDialogData : GameRoomData()
