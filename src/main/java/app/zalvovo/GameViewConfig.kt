package app.zalvovo

import com.lanlatix.alrivio.module.game.data.Game

/**
 * What a cocos game page hands its view model when it binds the game view
 * (BaseCocosWebGameViewModel.bindGameView), and the view model hands CocosWebGameManager.initGame:
 * the game whose bridge handlers to register, and the size the manager keeps as seatCount
 * (the page passes 58dp).
 */
data class GameViewConfig(val game: Game, val seatCount: Int)
