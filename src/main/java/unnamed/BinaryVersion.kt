/*
 * Holds a version as major, minor and patch numbers plus any further numbers in parts, with
 * equality, hashing and a dotted text form built from those fields.
 */
package unnamed

abstract class BinaryVersion(vararg numbers: Int) {
	private val numbers: IntArray = numbers
	val major: Int
	val minor: Int
	val patch: Int
	val parts: List<Int>

	init {
		// A missing component becomes -1, which toString treats as the end of the version.
		this.major = numbers.getOrNull(0) ?: -1
		this.minor = numbers.getOrNull(1) ?: -1
		this.patch = numbers.getOrNull(2) ?: -1
		if (numbers.size > 3) {
			// Only lengths above three reach this check, and more than 1024 numbers are rejected.
			if (numbers.size > 1024) throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length " + numbers.size as Any + ".")
			this.parts = numbers.asList().subList(3, numbers.size).toList()
		} else {
			this.parts = emptyList()
		}
	}

	fun toArray(): IntArray = numbers

	override fun equals(other: Any?): Boolean {
		// Only instances of the same runtime class can be equal, and the comparison uses the
		// derived fields, not the raw array.
		if (other != null && javaClass == other.javaClass) {
			val au = other as BinaryVersion
			return this.major == au.major && (this.minor == au.minor && (this.patch == au.patch && this.parts == au.parts))
		} else return false
	}

	override fun hashCode(): Int {
		val n = this.major
		// Each step adds n*32 plus the next field, e.g. major 1 and minor 2 give 1+(31+2)=34.
		val n2 = n + (n * 31 + this.minor)
		val n3 = n2 + (n2 * 31 + this.patch)
		return n3 + (n3 * 31 + this.parts.hashCode())
	}

	override fun toString(): String {
		val arrayList = ArrayList<Int>()
		
		for (n in toArray()) {
			// Printing stops at the first -1, so numbers 1, -1, 3 print as "1", and a leading -1
			// or no numbers prints "unknown".
			if (n == -1) break
			arrayList.add(n)
		}
		
		val str = if (arrayList.isEmpty()) "unknown" else arrayList.joinToString(".")
		return str
	}

	companion object {
	}
}
