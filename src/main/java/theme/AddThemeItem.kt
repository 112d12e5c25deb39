package theme

import app.backpack.CoupleThemeItem

/**
 * The tile that comes first in the love house theme panel and uploads a theme of one's own.
 */
class AddThemeItem : CoupleThemeItem
