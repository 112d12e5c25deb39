package com.lanlatix.alrivio.module.family.data

/**
 * The owner's answer to a join application ([op] goes into FamilyReviewRequest; chosen here).
 */
enum class FamilyReviewOp(val op: Int) {
    AGREE(1),
    REJECT(2)
}
