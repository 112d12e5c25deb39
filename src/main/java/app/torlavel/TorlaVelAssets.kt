/*
 * Resolves five couple media URLs through the OSS service once, when any property here is first
 * read, so App.instance must already exist at that point.
 */
package app.torlavel

import com.lanlatix.alrivio.App

val openEnvelopeVideo: String =
    App.instance.aliyunOssService.getUrl("/cp/open_envelope.mp4")

val pageLoveAtmosphereVideo: String =
    App.instance.aliyunOssService.getUrl("/cp/page_love_atmosphere.mp4")

val congratulationsVideo: String =
    App.instance.aliyunOssService.getUrl("/cp/couple_love_congratulations.mp4")

val heartsFloatSvga: String =
    App.instance.aliyunOssService.getUrl("/cp/button_hearts_float_out.svga")

val ringLightSvga: String =
    App.instance.aliyunOssService.getUrl("/cp/ring_light.svga")
