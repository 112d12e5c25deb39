package theme

/**
 * Every ThemeItemDiff is treated as the same item as any other ThemeItemDiff.
 */
class ThemeItemDiff : ThemeDiffItem {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ThemeItemDiff
    }
}
