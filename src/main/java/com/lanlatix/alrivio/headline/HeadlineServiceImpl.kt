/*
 * Returns itself as the headline service whenever getService is called.
 */
package com.lanlatix.alrivio.headline

import com.lanlatix.alrivio.module.headline.IHeadlineService

class HeadlineServiceImpl : IHeadlineService{

    override fun getService(): IHeadlineService = this

}
