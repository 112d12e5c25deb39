package backpack

import app.backpack.CoupleInfo

/** The same relation shown the same way: every field of the JSON (the looked-up score aside). */
fun CoupleInfo.isSame(other: CoupleInfo): Boolean = this == other
