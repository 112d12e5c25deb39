package guidelayout

/** Where a tip's top-left corner goes on the window, in pixels. */
class GuideMarginInfo(var left: Int, var top: Int)
