package backpack

/**
 * A badge's gradient as the couple level art gives it (app.torlavel.CpResources.kt's mainGradients /
 * otherGradients): start colour, end colour (colour ints) and the gradient angle in degrees.
 */
data class SvgaBadgeInfo(val startColor: Int, val endColor: Int, val angle: Int)
