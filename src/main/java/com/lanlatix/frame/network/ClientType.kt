package com.lanlatix.frame.network

/**
 * Chooses which dispatcher limits createClient applies.
 */
enum class ClientType {
    API,              // API请求
    SOCKET,           // Socket连接
    IMAGE,            // 图片下载
    WEB,              // 纯Web请求
    FILE,             // 文件上传下载
    STAT,             // 数据统计上报
    DNS               // DNS解析
}
