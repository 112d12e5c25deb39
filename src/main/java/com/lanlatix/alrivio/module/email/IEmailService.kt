package com.lanlatix.alrivio.module.email

import com.lanlatix.frame.aab.ModuleService

/**
 * The email feature's module service; EmailModule stands for it until the feature is installed.
 */
interface IEmailService : ModuleService<IEmailService>
