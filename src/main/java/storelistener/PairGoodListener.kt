package storelistener

import storeitem.PairGoodItem

/** Told which good of a pair good the user tapped (PairGoodAdapter). */
interface PairGoodListener {
    fun onItemSelected(storeGoodItem: PairGoodItem)
}
