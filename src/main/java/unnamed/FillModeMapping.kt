package unnamed

import com.opensource.svgaplayer.SVGAImageView

class FillModeMapping {
	companion object {
		/** Branch index for each [SVGAImageView.FillMode], looked up by ordinal. */
		@JvmField
		val fillModeBranches: IntArray = IntArray(SVGAImageView.FillMode.values().size).also {
			it[SVGAImageView.FillMode.Backward.ordinal] = 1
			it[SVGAImageView.FillMode.Forward.ordinal] = 2
			it[SVGAImageView.FillMode.Clear.ordinal] = 3
		}
	}
}
