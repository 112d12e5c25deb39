package unitconvert

/** [value] design dp in whole pixels, rounded. */
fun scaleIntToInt(value: Int): Int = value.scaleIntToInt()

fun scaleInt(value: Int): Int = value.scaleIntToInt()
