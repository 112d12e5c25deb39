package com.lanlatix.alrivio.guessgame.manager

// Single shared manager, created on first use.
val guessGameManager: GuessGameService by lazy { GuessGameManager() }
