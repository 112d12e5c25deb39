/*
 * Checks that Gson, reading an OblanexDialog, picks the data class by the dialog's type code and
 * copies the dialog's id into that data. Type 3 gives GAME_RESULT with GameResultDialogData. Type
 * 2 is expected to give UNKNOWN with UnknownDialogData instead of failing the parse.
 */
package com.lanlatix.alrivio.module.oblanex.data

import app.zalvovo.UnknownDialogData
import com.lanlatix.frame.data.json.getGson
import oblanex.model.OblanexDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OblanexDialogParserTest {

    @Test
    fun dataIsReadAsItsDialogTypeAndGetsTheDialogId() {
        val dialog = getGson().fromJson("""{"type":3,"id":9,"data":{"is_over":1,"plays":[]}}""", OblanexDialog::class.java)
        assertEquals(OblanexDialogType.GAME_RESULT, dialog.type)
        val result = dialog.data as GameResultDialogData
        // is_over 1 reads back as isOver() true.
        assertTrue(result.isOver())
        // The id sits outside the data object in the JSON, yet the data is expected to carry it as
        // 9.
        assertEquals(9L, result.id)

        // A code the app does not know keeps the dialog, as UNKNOWN.
        val unknown = getGson().fromJson("""{"type":2,"id":4,"data":{}}""", OblanexDialog::class.java)
        assertEquals(OblanexDialogType.UNKNOWN, unknown.type)
        assertTrue(unknown.data is UnknownDialogData)
    }

    @Test
    fun aPlayerResultWithoutIconsHasNoIcons() {
        val dialog = getGson().fromJson("""{"type":3,"id":9,"data":{"is_over":1,"plays":[{"id":7,"rank":1,"win":1,"score":30}]}}""", OblanexDialog::class.java)
        // A play with no icons key is expected to get an empty list, not null.
        assertEquals(emptyList<Int>(), (dialog.data as GameResultDialogData).plays.single().icons)
    }
}
