package app.eldevia.data

/**
 * The item type of the EldeVia upload record lists: a record (RecordX, Record) or the error/empty
 * row (UploadRecordListErrorEmptyData). The lists register one binder for it.
 */
abstract class EmptyRecordItem
