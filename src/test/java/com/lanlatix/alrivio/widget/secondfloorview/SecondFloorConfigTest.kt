package com.lanlatix.alrivio.widget.secondfloorview

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home second floor shows only when open, with a picture or effect and a page, for the listed regions (none listed: all). */
class SecondFloorConfigTest {

    private fun config(isOpen: Boolean = true, dropImg: String = "img", path: Map<String, String>? = mapOf("SA" to "/a"), region: List<String>? = listOf("SA")) =
        SecondFloorConfig(isOpen, dropImg, "", "", null, path, null, null, null, region)

    @Test
    fun activeOnlyForListedRegionsWithSomethingToShow() {
        assertTrue(config().isActiveForRegion("SA"))
        assertTrue(config(region = null).isActiveForRegion("EG"))
        assertTrue(config().isActiveForRegion(null))
        assertFalse(config().isActiveForRegion("EG"))
        assertFalse(config(isOpen = false).isActiveForRegion("SA"))
        assertFalse(config(dropImg = "").isActiveForRegion("SA"))
        assertFalse(config(path = emptyMap()).isActiveForRegion("SA"))
    }
}
