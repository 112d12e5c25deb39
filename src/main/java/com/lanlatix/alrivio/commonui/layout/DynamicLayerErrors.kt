package com.lanlatix.alrivio.commonui.layout

/**
 * Thrown by a [ViewFactory] asked for a layer view it does not define ([layerName] is the id's resource name).
 */
class DynamicLayerViewNotDefineError(layerName: String) :
    IllegalArgumentException("dynamic layer view not defined: $layerName")

/**
 * Thrown by a [ViewFactory] asked for the layout params of a layer it does not define.
 */
class DynamicLayerLayoutParamsNotDefineError(layerName: String) :
    IllegalArgumentException("dynamic layer layout params not defined: $layerName")
