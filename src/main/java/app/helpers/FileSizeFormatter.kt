/*
 * Turns a byte count into a short string by dividing by 1024 up to three times for KB, MB or GB.
 * The decimals are cut to two digits, not rounded.
 */
package app.helpers

/**
 * FileSizeFormatter 文件大小格式化工具
 */
object FileSizeFormatter {

    /**
     * 格式化文件大小为人类可读格式
     *
     * @param size 文件大小（字节）
     * @return 格式化后的文件大小字符串（如 "1.23MB"）
     */
    fun formatFileSize(size: Long): String {
        var result = size.toFloat()
        val suffix = when {
            // For example, 1500000 bytes gives 1464.84 KB, then 1.4305115, shown as "1.43MB".
            // Sizes under 1024 get no suffix, so 500 becomes "500.0".
            size >= 1024 -> {
                result /= 1024
                if (result >= 1024) {
                    result /= 1024
                    if (result >= 1024) {
                        result /= 1024
                        "GB"
                    } else "MB"
                } else "KB"
            }
            else -> null
        }
        return StringBuilder(result.toString()).apply {
            val dotIndex = indexOf(".")
            if (dotIndex >= 0 && length - dotIndex - 1 > 2) {
                setLength(dotIndex + 3)
            }
            suffix?.let { append(it) }
        }.toString()
    }
}
