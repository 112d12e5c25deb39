/*
 * Tells whether an upload record list is empty because of a network error or because it has no
 * items.
 */
package com.lanlatix.alrivio.eldevia.data

enum class UploadRecordListErrorEmptyType {
    NetError, //网络错误
    ListEmpty //列表空
}
