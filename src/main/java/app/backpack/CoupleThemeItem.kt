package app.backpack

/**
 * An entry of the love house theme panel: a theme, or the tile that adds one.
 */
interface CoupleThemeItem
