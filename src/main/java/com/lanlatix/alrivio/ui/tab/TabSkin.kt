/*
 * Pairs two path strings for a tab's normal and selected appearance.
 */
package com.lanlatix.alrivio.ui.tab

data class TabSkin(val normalPath: String, val selectedPath: String)
