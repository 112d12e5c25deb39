/*
 * List entry holding only an empty or error type, sharing EmptyRecordItem with RecordX.
 */
package app.eldevia.data

import com.lanlatix.alrivio.eldevia.data.UploadRecordListErrorEmptyType

data class UploadRecordListErrorEmptyData(
    val emptyType: UploadRecordListErrorEmptyType,
) : EmptyRecordItem()
