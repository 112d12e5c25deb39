/*
 * Maps numeric levels to grades from FAIL (0) up to SSS_PLUS (7), falling back to a
 * caller-supplied grade when no level matches.
 */
package com.lanlatix.alrivio.eldevia.data

enum class EldeViaResultLevel(val level:Int) {
    FAIL(0),
    C(1),
    B(2),
    A(3),
    S(4),
    SS(5),
    SSS(6),
    SSS_PLUS(7);

    companion object {
        /**
         * The score is used directly as a level, so only exact values 0 to 7 match: 3 gives A,
         * while 9 gives defLevel.
         */
        @JvmStatic
        fun getResultBy(score: Int,defLevel: EldeViaResultLevel): EldeViaResultLevel {
            return findByLevel(score, defLevel)
        }

        fun findByLevel(level: Int, defLevel: EldeViaResultLevel = EldeViaResultLevel.FAIL): EldeViaResultLevel {
            return EldeViaResultLevel.entries.firstOrNull { it.level == level } ?: defLevel
        }
    }
}
