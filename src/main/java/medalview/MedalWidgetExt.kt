package medalview

import widget.MedalWidget

/** Shows the medal at [url] (its animation at [dynamicUrl] loaded but not played). */
fun MedalWidget.showAndStop(url: String, dynamicUrl: String?) {
    setMedal(url, dynamicUrl, false, false)
}

/** Shows the medal at [medalUrl] and plays its animation at [medalDynamicUrl], when there is one. */
fun MedalWidget.loadMedalImage(medalUrl: String, medalDynamicUrl: String?) {
    setMedal(medalUrl, medalDynamicUrl, false, true)
}

/** Shows a worn medal in [medalView]: its picture at [url], playing its animation at [dynamicUrl] when there is one. */
fun bindMedal(medalView: MedalWidget, url: String, dynamicUrl: String?) {
    medalView.loadMedalImage(url, dynamicUrl)
}
