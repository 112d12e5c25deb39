package svgacheck

/**
 * What a check of one SVGA found, as SVGACheckDialog shows it: the file's name and the check lines, each
 * marked 通过 (passed) or 不通过 (failed).
 */
data class SVGACheckResult(val svgaName: String?, val checkInfo: String?)
