package app.backpack

import diff.DiffCallback

/**
 * An entry of the love house theme panel: a theme, or the tile that adds one.
 */
interface CoupleThemeItem : DiffCallback
