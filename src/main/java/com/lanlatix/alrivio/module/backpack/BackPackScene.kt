package com.lanlatix.alrivio.module.backpack

/**
 * Where the backpack list is shown: the user's backpack page or the gift panel's backpack tab (the server
 * answers the goods each scene shows). Codes chosen; the server stand-in uses the same.
 */
enum class BackPackScene(val type: Int) {
    UserPackage(1),
    GiftPanel(2),
}
