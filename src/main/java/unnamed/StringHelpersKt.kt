@file:JvmName("StringsKt")
@file:JvmMultifileClass

package unnamed
