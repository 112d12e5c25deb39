package com.lanlatix.alrivio.module.room.data

/**
 * What the mic grab game keeps in a seat's micGameInfoStr (a JSON string the manager parses into
 * UserMicGameInfo.gameExtraInfo). No caller reads a field of it yet, so it holds none.
 */
class UserMicGameInfoExtra
