/*
 * Shows dialogs built with two builder styles inside a Robolectric fragment activity and clicks
 * their views directly. The show helper commits the fragment transaction and drains the main
 * looper so that the dialog's view exists before any lookup. Each click is followed by another
 * looper drain, so posted work such as dismissal has run before isShowing is checked.
 */
package com.lanlatix.frame.commonui.widget

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.lanlatix.frame.commonui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The builder's confirm runs its callback and closes the dialog unless told not to; "only positive" drops the cancel button. */
@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {

    /**
     * setup() drives the activity through create, start and resume, so its fragment manager can
     * commit the dialog; Fresco is started on the same application.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .also { Fresco.initialize(it.application) }

    private fun show(builder: CommonDialog.Builder): CommonDialog {
        val dialog = builder.show(activity.supportFragmentManager)
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun `confirm runs the callback and dismisses`() {
        var confirmed = 0
        // With only-positive set, the cancel view is GONE even though a negative text was given.
        val dialog = show(CommonDialog.CommonDialogBuilder().message("m").negativeText("no").setOnlyPositive(true).onConfirm { confirmed++ })
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.tv_cancel).visibility)

        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun `without auto dismiss the dialog stays after confirm`() {
        var confirmed = 0
        // autoDismiss(false) keeps the dialog open after the confirm callback has run once.
        val dialog = show(CommonDialog.Builder().setMessage("m").autoDismiss(false).setOnPositiveClick { confirmed++ })

        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertTrue(dialog.isShowing())
    }

    @Test
    fun `a left button beside a confirm callback keeps both buttons and their actions`() {
        var confirmed = 0
        var left = 0
        // A left text and action given beside onConfirm keep the cancel view visible with that
        // text. Confirming runs only the confirm callback, so left stays 0.
        val dialog = show(CommonDialog.Builder().setMessage("m").setLeftText("later").setLeftAction { left++ }.onConfirm { confirmed++ })
        val cancel = dialog.requireView().findViewById<TextView>(R.id.tv_cancel)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals("later", cancel.text.toString())

        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertEquals(0, left)
    }
}
