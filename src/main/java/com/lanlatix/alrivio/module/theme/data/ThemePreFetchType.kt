package com.lanlatix.alrivio.module.theme.data

/** How many room themes to fetch ahead: the first page or all. */
enum class ThemePreFetchType {
    FIRST_PAGE,
    ALL,
}
