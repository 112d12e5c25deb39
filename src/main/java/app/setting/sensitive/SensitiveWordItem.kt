package app.setting.sensitive

import com.lanlatix.alrivio.module.setting.data.SensitiveWordData

/**
 * 敏感词条目实体类。
 *
 * 封装单个 [SensitiveWordData] 数据。
 */
class SensitiveWordItem(val data: SensitiveWordData)
