package unnamed

object PlaybackSpeeds {
    /** The speeds that the players' speed button steps through, normal speed first. */
    @JvmField
    val VALUES = floatArrayOf(1.0f, 1.25f, 1.5f, 2.0f)
}
