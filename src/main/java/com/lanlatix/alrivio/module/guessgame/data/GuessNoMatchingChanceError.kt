package com.lanlatix.alrivio.module.guessgame.data

import com.lanlatix.frame.base.DownloadError

/**
 * The server refused a guess game match because no match chances are left (ServerCode.NO_CHANCE_TO_MATCH).
 */
class GuessNoMatchingChanceError : DownloadError()
