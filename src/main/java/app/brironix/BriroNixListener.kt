package app.brironix

import brironix.BriroNixListData

interface BriroNixListener {

    /**
     * Called by BriroNixAdapter on a tap, except for completed wishes.
     */
    fun onBriroNixClick(briroNix: BriroNixListData)
}
