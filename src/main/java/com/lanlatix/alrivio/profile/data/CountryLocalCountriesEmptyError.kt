package com.lanlatix.alrivio.profile.data

import com.lanlatix.frame.base.DownloadError

/**
 * 本地配置没有对应的国家数据
 * */
class CountryLocalCountriesEmptyError : DownloadError()
