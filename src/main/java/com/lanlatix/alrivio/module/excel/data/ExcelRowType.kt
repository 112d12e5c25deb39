package com.lanlatix.alrivio.module.excel.data

/**
 * Kind of an [app.excel.ExcelRow] as the web page sends it (`type`): a title row (bold, centred,
 * grey) or a data row. CHOSEN: 1 and 2 (the page's values are not in the tree).
 */
enum class ExcelRowType(val type: Int) {
    TITLE(1),
    DATA(2),
}
