package com.lanlatix.alrivio.profile.data

import result.DownloadError

/**
 * 本地配置没有对应的国家数据
 * */
class CountryLocalCountriesEmptyError : DownloadError()
