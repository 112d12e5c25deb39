package com.lanlatix.alrivio.guessgame.manager

// Single shared manager, created on first use.
val guessGameManager: IGuessGameManager by lazy { GuessGameManager() }
