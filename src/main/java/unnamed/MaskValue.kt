/*
 * Exposes two read-only Int properties, mask and value.
 */
package unnamed

interface MaskValue {

    val mask: Int

    val value: Int
}
