package floatparam

import app.item.SelectableItem

/** Which float view to make ([type], one of FloatViewFactory's types) and where it stands among the shown ones ([order]). */
class FloatViewParam(override val order: Int, override val type: String) : SelectableItem
