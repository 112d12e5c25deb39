package guidelayout

/** What a tip's layout adds to its place: [offset] and [shift] move it sideways, [y] down. */
class GuideOffset(var offset: Int = 0, var shift: Int = 0, var y: Int = 0)
