package com.lanlatix.alrivio.theme.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.module.theme.data.ThemeApprovalStatus
import kotlinx.parcelize.Parcelize
import theme.ThemeDiffItem

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class ThemeInfo(
    @SerializedName("themeId")
    val id: Int = 0,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("themeImg")
    val themeImage: String,
    @SerializedName("remainingTime")
    val remainTime: Int,
    /** The decoration's preview animation or picture (svga/mp4/image; JSON name CHOSEN). */
    @SerializedName("previewUrl")
    val previewUrl: String = "",
    /** A decoration the user's level does not reach yet: previewed, not used (JSON name CHOSEN). */
    @SerializedName("locked")
    val isLocked: Boolean = false,
    /** The user level a decoration needs (JSON name CHOSEN). */
    @SerializedName("userLevelMin")
    val userLevelMin: Int = 0,
    /** A theme the user uploaded (deletable, reviewed; JSON name CHOSEN). */
    @SerializedName("custom")
    val isCustom: Boolean = false,
    /** The review state of a custom theme: ThemeApprovalStatus.status (JSON name CHOSEN). */
    @SerializedName("approvalStatus")
    val approvalStatus: Int = 0
) : Parcelable, ThemeDiffItem {
    /**
     * Id 0 marks the default theme, and 0 is also the constructor's default id.
     */
    val isDefault: Boolean get() = id == 0

    /** The theme the room uses now (ThemeStatus.IN_USE). */
    val isInUse: Boolean get() = status == ThemeStatus.IN_USE.status

    /** A seat decoration (shown on its own page of the theme panel). */
    fun isDecoration(): Boolean = type == ThemeType.DECORATION.type

    /** A custom theme still under review or refused: it cannot be applied. */
    fun isUnderReviewOrAuditNotPassed(): Boolean =
        approvalStatus == ThemeApprovalStatus.UNDER_REVIEW.status ||
            approvalStatus == ThemeApprovalStatus.AUDIT_NOT_PASSED.status

    /** The same theme (by id) in the panel's list. */
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is ThemeInfo && newItem.id == id
}
