/*
 * Takes AlreadySongDao from Koin, as the view models get it. The queue's order is checked after
 * inserts, a move to top, a delete and a clear, reading back with rowQueryDataListDesc each time.
 * song() derives every field from one id, with top_sum starting at 0.
 */
package com.lanvotix.ktv.db

import com.dorrenor.entity.MusicSmallEntity
import com.lanvotix.ktv.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The queue table (already_song) as the app holds it: the DAO its Koin module gives the view models. */
@RunWith(RobolectricTestRunner::class)
class QueueTableTest {
    @After
    fun tearDown() = AppDriver.reset()

    private fun song(id: String, time: Long) =
        MusicSmallEntity().apply { this.id = id; code = "c$id"; name = "song $id"; song_time = time; top_sum = 0L }

    @Test
    fun addMoveToTopReadBackInOrder() {
        val dao = KoinJavaComponent.get<AlreadySongDao>(AlreadySongDao::class.java)
        // An empty table reads back as null, not as an empty list.
        assertNull(dao.rowQueryDataListDesc())
        listOf(song("1", 100), song("2", 200), song("3", 300)).forEach(dao::insertData)
        // Newest song_time first: times 300, 200 and 100 give ids 3, 2 and 1.
        assertEquals(listOf("3", "2", "1"), dao.rowQueryDataListDesc()!!.map { it.id })

        val oldest = dao.rowQueryDataListDesc()!!.last()
        // Moving the oldest song to the top puts it ahead of newer songs. Its top_sum goes from 0
        // to 1, and its name is kept.
        dao.setDataTop(oldest.id, oldest)
        val queue = dao.rowQueryDataListDesc()!!
        assertEquals(listOf("1", "3", "2"), queue.map { it.id })
        assertEquals(1L, queue[0].top_sum)
        assertEquals("song 1", queue[0].name)

        dao.deleteDataSongId("3")
        assertEquals(listOf("1", "2"), dao.rowQueryDataListDesc()!!.map { it.id })
        dao.deleteAllData()
        // After deleteAllData the empty table again reads as null.
        assertNull(dao.rowQueryDataListDesc())
    }
}
