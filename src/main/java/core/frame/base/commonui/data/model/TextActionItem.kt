package core.frame.base.commonui.data.model

import androidx.annotation.StringRes

/** One row of CommonTextActionDialog: its text and the action id reported when it is tapped. */
data class TextActionItem(
    @StringRes val textRes: Int,
    val id: Int,
)
