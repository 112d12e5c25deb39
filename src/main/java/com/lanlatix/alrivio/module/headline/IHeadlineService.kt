package com.lanlatix.alrivio.module.headline

import com.lanlatix.frame.aab.ModuleService

/**
 * The headline feature's service (headline.HeadlineServiceImpl): the feature's entry as a module service.
 */
interface IHeadlineService : ModuleService<IHeadlineService>
