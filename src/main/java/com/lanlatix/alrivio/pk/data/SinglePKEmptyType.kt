package com.lanlatix.alrivio.pk.data

/**
 * Why a single-PK list shows its empty row: a search found nobody, or there is no PK record yet.
 */
enum class SinglePKEmptyType {
    SearchEmpty,
    RecordEmpty
}
