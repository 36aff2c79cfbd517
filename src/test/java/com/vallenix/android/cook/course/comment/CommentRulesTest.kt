/*
 * Tests the rules under the comment components without any screen: the next-page cursor of
 * CommentListViewModel and NotifyViewModel, the empty state of a PagingViewModel as items are
 * inserted and removed, and the way ImageUploader handles local and remote pictures. The helpers
 * build comments and notifications whose id equals their score, so a cursor can be read as either.
 */
package com.vallenix.android.cook.course.comment

import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.list.dialoglist.CommentListViewModel
import com.vallenix.android.cook.course.comment.receive.Notification
import com.vallenix.android.cook.course.comment.receive.NotifyViewModel
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.pickimage.Image
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ImageUploader
import unnamed.PagingLoadState
import unnamed.PagingViewModel

/** The rules under the comment components: paging cursors, in-place edits of a list, picture upload. */
@RunWith(RobolectricTestRunner::class)
class CommentRulesTest {
    @get:Rule
    val backend = Backend()

    private fun comment(score: Long) = Comment(childCommentNum = 0, contentFrags = emptyList(), id = score, score = score)

    /**
     * The first argument is the id, set equal to the score.
     */
    private fun notification(score: Long) = Notification(score, 2, comment = null, referComment = null,
        subjectType = 19, subjectId = 501, score = score)

    @Test
    fun theNextCursorIsTheLastScoreShownAndAnEmptyPageStartsOver() {
        val comments = CommentListViewModel(501, 19, 0, null)
        // The page as shown (the server's rising order turned round): the lowest score is last.
        assertEquals(10L, comments.attachExtraToNextKey(-1, listOf(comment(30), comment(20), comment(10))))
        // An empty page gives -1, the same key passed for the first page, so paging starts over.
        assertEquals(-1L, comments.attachExtraToNextKey(30, emptyList()))
        val inbox = NotifyViewModel(intArrayOf(1, 2), false)
        assertEquals(20L, inbox.attachExtraToNextKey(-1, listOf(notification(30), notification(20))))
        // A null page is treated like an empty one and also gives -1.
        assertEquals(-1L, inbox.attachExtraToNextKey(20, null))
    }

    @Test
    fun anItemAddedToAnEmptyListEndsTheEmptyStateAndRemovingItBringsItBack() {
        // A minimal list with start key 0, whose every load returns an empty page.
        val list = object : PagingViewModel<Int, Int>() {
            override fun getStartKey() = 0
            override fun load(loadType: LoadType, key: Int, pageSize: Int, pageLoadCallback: LoadCallback<Int>) =
                pageLoadCallback.onLoaded(emptyList())
        }
        // After this load the list is empty.
        list.loadPage(false)
        list.insertItem(0, 7, list.getPagingState())
        assertEquals(listOf(7), list.getDataList())
        // Inserting into the empty list reports a success with new data.
        assertTrue((list.loadState.value as PagingLoadState.Success).hasNewData)
        list.removeItem(7, list.getPagingState())
        val state = list.loadState.value as PagingLoadState.Success
        // Removing the only item brings back the state of an empty first load: INIT with no new
        // data.
        assertTrue(state.loadType == LoadType.INIT && !state.hasNewData)
    }

    @Test
    fun aRemotePictureIsDownloadedAndUploadedWhileTheCallersImageKeepsItsUrl() {
        val bytes = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 42)
        val local = File(RuntimeEnvironment.getApplication().cacheDir, "crust.png").apply { writeBytes(bytes) }
        // Uploads a local file; the id it returns is then served back as a remote picture at the
        // URL below.
        val first = ImageUploader.uploadImages(listOf(Image().apply { path = local.path })).blockingFirst().single()
        val url = "${backend.server.url}/android/picture/$first"
        val remote = Image().apply { path = url }
        // Two remote pictures, each downloaded to a file of its own.
        assertEquals(listOf(2L, 3L), ImageUploader.uploadImages(listOf(remote, Image().apply { path = url })).blockingFirst())
        // The upload works on a downloaded copy and leaves the caller's path as the URL.
        assertEquals(url, remote.path)
        val copy = OkHttpClient().newCall(Request.Builder().url("${backend.server.url}/android/picture/3").build()).execute()
        // Picture 3 holds exactly the bytes of the first file, so the download and the upload
        // change nothing.
        assertArrayEquals(bytes, copy.body!!.bytes())
        // A null list uploads nothing and gives an empty result.
        assertFalse(ImageUploader.uploadImages(null).blockingFirst().isNotEmpty())
    }
}
