/*
 * Kinds of dynamic entity keyed by integer code; findByType gives Text for 1, PictureUrl for 2 and
 * null for any other value.
 */
package com.lanlatix.alrivio.module.gift.data

enum class DynamicEntityType(val type: Int) {
    Text(1),
    PictureUrl(2),
    ;
    companion object {
        fun findByType(dt: Int): DynamicEntityType? {
            for (de in DynamicEntityType.entries) {
                if (de.type == dt) {
                    return de
                }
            }
            return null
        }
    }
}
