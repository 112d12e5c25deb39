package medalview

import widget.MedalWidget

/** Shows the medal at [url] (its animation at [dynamicUrl] loaded but not played). */
fun MedalWidget.showAndStop(url: String, dynamicUrl: String?) {
    setMedal(url, dynamicUrl, false, false)
}
