/*
 * Reads LectureListItemWrapper and LecturePhasesWrapper with a plain Moshi, checks that writing
 * and reading again gives equal values, and pins how nulls are handled. Null numbers read as 0,
 * while a missing lecture or a null syllabus makes reading throw JsonDataException. It runs
 * without Robolectric because it only parses JSON.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The lecture list item and the lecture with its syllabus phases. */
class LectureWrapperJsonTest {

    private val moshi = Moshi.Builder().build()
    private val listAdapter = moshi.adapter(LectureListItemWrapper::class.java)
    private val phasesAdapter = moshi.adapter(LecturePhasesWrapper::class.java)

    @Test
    fun readsBothWrappersAndWritesThemBack() {
        val item = listAdapter.fromJson(
            """{"userLectureId":5,"lecture":{"id":9,"title":"面包","startTime":1,"endTime":2}}"""
        )!!
        // The wrapper is expected to equal one built from (5, (9, "面包", 1, 2)), and the round trip
        // must reproduce it.
        assertEquals(LectureListItemWrapper(5L, LectureListItem(9L, "面包", 1L, 2L)), item)
        assertEquals(item, listAdapter.fromJson(listAdapter.toJson(item)))

        val lecture = phasesAdapter.fromJson(
            """{"id":9,"courseId":2,"title":"面包","startTime":1,"endTime":2,
            "syllabus":{"phases":[{"id":1,"title":"第一阶段","startTime":1,"endTime":2}]}}"""
        )!!
        assertEquals("第一阶段", lecture.syllabus.phases[0].title)
        // giftMaterialId is absent from the JSON and reads as null.
        assertNull(lecture.giftMaterialId)
        assertEquals(lecture, phasesAdapter.fromJson(phasesAdapter.toJson(lecture)))
    }

    @Test
    fun nullNumbersReadAsZero() {
        val item = listAdapter.fromJson(
            """{"userLectureId":null,"lecture":{"id":null,"title":"面包","startTime":null,"endTime":2}}"""
        )!!
        // The null id, userLectureId and startTime become 0, while title and endTime are read as
        // usual.
        assertEquals(LectureListItemWrapper(0L, LectureListItem(0L, "面包", 0L, 2L)), item)
    }

    @Test(expected = JsonDataException::class)
    fun missingLectureFails() {
        // The test fails unless reading without a "lecture" key throws.
        listAdapter.fromJson("""{"userLectureId":5}""")
    }

    @Test(expected = JsonDataException::class)
    fun nullSyllabusFails() {
        // Reading this object, whose syllabus is null, must throw.
        phasesAdapter.fromJson("""{"id":9,"syllabus":null}""")
    }
}
