package com.lanlatix.frame.data.repo

/**
 * The values that the data sections hold for one key, in a combined observation (observeCombineTransform):
 * each section's latest value, a later one replacing the earlier.
 */
class SectionValues<T> {
    private val sectionValues = LinkedHashMap<DataSection<*>, T>()

    /** What each section holds for this key. */
    val values: Map<DataSection<*>, T> get() = sectionValues

    fun setCombineValue(section: DataSection<*>, value: T) {
        sectionValues[section] = value
    }
}
