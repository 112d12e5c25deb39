package com.lanlatix.alrivio.module.profile.data

/**
 * Why a user-info update is sent; `scene` goes out as the update's "scene" query value (the tree
 * gives no number: 1 was chosen).
 */
enum class UpdateUserInfoScene(val scene: Int) {
    REGISTER_BIRTHDAY(1),
}
