package anchordata

import com.google.gson.annotations.SerializedName

/**
 * A two-colour gradient a message button gives as JSON (AnchorMessageButton.textGradient,
 * backgroundGradient): colours as Color.parseColor reads them ("#RRGGBB"). JSON names CHOSEN.
 */
data class GradientColors(
    @SerializedName("startColor") val startColor: String?,
    @SerializedName("endColor") val endColor: String?
)
