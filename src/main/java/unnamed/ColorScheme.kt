package unnamed

/**
 * What a covering area (ShadowView) attached to the content under it offers: whether it shows
 * over that content, and whether it is in use at all.
 */
interface ColorScheme {
    fun setShowing(showing: Boolean): ColorScheme

    fun enable(enabled: Boolean): ColorScheme
}
