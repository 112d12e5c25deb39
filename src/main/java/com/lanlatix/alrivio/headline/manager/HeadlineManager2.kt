/*
 * Names the frame manager type that handles HeadlineView items.
 */
package com.lanlatix.alrivio.headline.manager

import com.lanlatix.frame.frame.FrameManager
import headline.HeadlineView

interface HeadlineManager2 : FrameManager<HeadlineView>
