package friend.family

import androidx.annotation.StringRes

/** The empty row of a family list: its title and message (string resources; null = none shown). */
data class FamilyEmptyItem(@StringRes val title: Int? = null, @StringRes val message: Int? = null)
