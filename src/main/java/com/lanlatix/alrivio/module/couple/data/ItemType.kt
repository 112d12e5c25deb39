package com.lanlatix.alrivio.module.couple.data

/** What a couple page title row opens (CoupleTitleData.itemType): the privileges page or the guard page. */
enum class ItemType {
    CpPage,
    GuardActivity,
}
