/*
 * Merges the latest per-section results into the previous combined map and emits the merged map.
 * Each key maps to a SectionValues that records values by section. The merged map is stored back
 * into lastResult, so each call builds on the last one.
 */
package com.lanlatix.frame.data.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

suspend fun FlowCollector<Map<Any?, Any?>>.observeCombineTransform(it: Array<Pair<DataSection<*>, Map<Any?, Any?>>>,
                                                                   lastResult: Ref.ObjectRef<Map<Any?, Any?>>,
) {
    // This copies the map, but the SectionValues objects are shared with the previous result and
    // changed in place.
    val combineResult = lastResult.element.toMutableMap()
    it.forEach { sectionData ->
        val section = sectionData.first
        sectionData.second.forEach {
            val key = it.key
            val value = it.value
            // getOrPut runs before the null check, so a key whose value is null still appears,
            // with an empty SectionValues.
            val sectionValues: SectionValues<Any> = combineResult.getOrPut(key) { SectionValues<Any>() } as SectionValues<Any>
            if (value != null) { // Ignore null entries
                sectionValues.setCombineValue(section, value)
            }
        }
    }
    // The result is stored before emit, so the next call merges onto it even if the collector
    // suspends.
    lastResult.element = combineResult
    emit(combineResult)
}
