package searchdata

/** Stands alone in the search results when nothing matches (EmptyStateAdapter shows the empty tip). */
class EmptySearchItemData
