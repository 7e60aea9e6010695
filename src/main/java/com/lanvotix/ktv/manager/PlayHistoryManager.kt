/*
 * Keeps a bounded list of played songs with a cursor on the current one. record appends and moves
 * the cursor to the end, previous steps it back, and clear resets both; a cursor of -1 means the
 * history is empty.
 */
package com.lanvotix.ktv.manager

import com.lanvotix.ktv.ui.viewmodel.song.entity.PlayInfoEntity

/**
 * @package com.lanvotix.ktv.manager
 * @remark 播放历史管理
 */
class PlayHistoryManager(
    private val maxSize: Int = 20
) {
    
    private val records = mutableListOf<PlayInfoEntity>()
    private var cursor: Int = -1
    
    /**
     * 记录新播放的歌曲
     */
    fun record(song: PlayInfoEntity) {
        // 游标处已是该歌曲时不重复记录
        if (cursor < 0 || cursor >= records.size || records[cursor] != song) {
            records.add(song)
            cursor = records.lastIndex
            
            // 限制历史记录大小
            if (records.size > maxSize) {
                records.removeAt(0)
                // Example with maxSize 20: the 21st song lands at index 20 and the oldest is
                // dropped, so the cursor becomes 19 and still points at the new song.
                cursor--
            }
        }
    }
    
    /**
     * 获取上一首歌曲
     */
    fun previous(): PlayInfoEntity? {
        if (cursor <= 0) return null
        return records[--cursor]
    }
    
    /**
     * 获取当前歌曲
     */
    fun current(): PlayInfoEntity? {
        return records.getOrNull(cursor)
    }
    
    /**
     * 是否可以切换到上一首
     */
    fun hasPrevious(): Boolean = cursor > 0
    
    /**
     * 获取历史记录列表
     */
    fun getHistory(): List<PlayInfoEntity> = records.toList()
    
    /**
     * 清除历史记录
     */
    fun clear() {
        records.clear()
        cursor = -1
    }
}
