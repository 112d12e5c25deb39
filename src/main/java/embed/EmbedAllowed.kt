package embed

import com.lanlatix.alrivio.youtube.youtubeConfig

/** Whether videos whose owner refuses embedding may play without a YouTube sign-in (the config's flag). */
fun isEmbedAllowed(): Boolean = youtubeConfig().embedAllowed
