package net.lanneza.el

/**
 * The view ids that the screens and the download dialog read, each the R.id of the same name.
 */
object ViewIds {
    val currentLangLabel = R.id.currentLangLabel
    val versionTextView = R.id.versionTextView
    val label = R.id.label
    val version_txt = R.id.version_txt
    val download_btn = R.id.download_btn
    val downloadProgressBar = R.id.downloadProgressBar
    val downloadProgressText = R.id.downloadProgressText
}
