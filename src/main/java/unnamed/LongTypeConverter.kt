/*
 * Declares a TypeConverter2 for Long values, adding no members of its own.
 */
package unnamed

class LongTypeConverter : TypeConverter2<Long>
