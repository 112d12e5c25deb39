package app.util.support

/**
 * Calculates `(a - b)` modulo [n], always non-negative.
 */
fun differenceModulo(a: Int, b: Int, n: Int): Int {
    // Both operands are reduced into [0, n) first, so their difference stays within (-n, n).
    return floorMod(floorMod(a, n) - floorMod(b, n), n)
}

/**
 * Calculates `(a - b)` modulo [n], always non-negative.
 */
fun differenceModulo(a: Long, b: Long, n: Long): Long {
    return floorMod(floorMod(a, n) - floorMod(b, n), n)
}

fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // For example, start 1, end 9, step 3 gives (9 - 1) mod 3 = 2, so the last element is 7 (1, 4,
    // 7).
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

// Remainder of x / y shifted to have the sign of y.
fun floorMod(x: Int, y: Int): Int {
    val r = x % y
    // For a positive y, a negative remainder becomes non-negative. For example, -7 % 3 = -1, which
    // becomes 2.
    return if (r >= 0) r else r + y
}

// Remainder of x / y shifted to have the sign of y.
fun floorMod(x: Long, y: Long): Long {
    val r = x % y
    return if (r >= 0) r else r + y
}
