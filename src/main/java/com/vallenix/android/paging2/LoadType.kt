package com.vallenix.android.paging2

/**
 * Which load of a paged list a request is: the first page (also a reload from the start) or the
 * page after the last one loaded.
 */
enum class LoadType {
    INIT,
    APPEND
}
