package app.guess.game

import com.lanlatix.alrivio.App

/**
 * Computed once on first access, so App must be initialized before then.
 */
val shareImageUrl: String = App.instance().urlHelper().fullUrl("/share/share_guess_game_en.png")
