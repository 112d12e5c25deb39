/*
 * Declares one method, showDialog, which takes the FragmentManager used for showing.
 */
package app.dialog

import androidx.fragment.app.FragmentManager

interface DialogShower {

    fun showDialog(fragmentManager: FragmentManager)
}
