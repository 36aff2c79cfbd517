/*
 * Checks that Gson reads the truman data classes from the server's snake_case keys, and that
 * UserInfo takes city from its '|'-separated location.
 */
package com.vallenix.android.truman.common.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TrumanDataJsonTest {

    private val gson = Gson()

    @Test
    fun readsRoomInfoUnderItsServerNames() {
        val zixi = gson.fromJson("""{"room_id":8,"exercise_time_left_in_sec":30,"status":2,
            "tiku_sheet_infos":[{"sheet_id":5,"tiku_prefix":"cook"},{"sheet_id":6}],
            "student_infos":[{"user":{"name":"a","id":12345678901}}]}""", TrumanZixiRoomInfo::class.java)
        assertEquals(8L, zixi.roomId)
        assertEquals(30, zixi.exerciseTimeRemain)
        // Of the two sheets in tiku_sheet_infos, sheetInfo holds 5, the first; the shuati room
        // below reads one tiku_sheet_info object instead.
        assertEquals(5L, zixi.sheetInfo.sheetId)
        // 12345678901 is larger than an Int can hold, so uid has to be a Long to read it.
        assertEquals(12345678901L, zixi.studentInfoList[0].user.uid)
        // With no sheet list in the JSON, sheetInfo is null and no exception is thrown.
        assertNull(gson.fromJson("{}", TrumanZixiRoomInfo::class.java).sheetInfo)
        val shuati = gson.fromJson("""{"room_id":3,"tiku_sheet_info":{"sheet_id":9}}""", TrumanShuaTiRoomInfo::class.java)
        assertEquals(9L, shuati.sheetInfo.sheetId)
        assertEquals(4, gson.fromJson("""{"id":4}""", Speaker::class.java).id)
    }

    @Test
    fun cityIsTheSecondPieceOfTheLocation() {
        val user = gson.fromJson("""{"location":"x|Beijing|y"}""", UserInfo::class.java)
        assertEquals("Beijing", user.city)
        // A location with no '|' has no second piece, so city is empty; an unset location also
        // gives an empty city.
        assertEquals("", gson.fromJson("""{"location":"x"}""", UserInfo::class.java).city)
        assertEquals("", UserInfo().city)
    }
}
