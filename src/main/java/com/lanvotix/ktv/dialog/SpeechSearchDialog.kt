/*
 * Shows the results of a voice search for songs in a paged list and passes the user's choice to a
 * PlayCallback. initViews binds the views, resets the list to page 1 and starts searchSong. Type 4
 * filters a song list by singer through SongListViewModel; any other type runs a combined
 * singer/song search through SearchViewModel. Page 1 results replace the list, later pages are
 * appended, and the first item takes focus once per query. Row actions and the EventBus event
 * "speech_play_song" call the listener or start collect and add requests, and loadView stays
 * visible while a request is pending.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.song.list.SpeechSongListView
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.search.SearchSongCallBack
import com.lanvotix.ktv.ui.viewmodel.search.SearchViewModel
import com.lanvotix.ktv.ui.viewmodel.search.entity.BaseSearchEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSongEntity
import com.lanvotix.ktv.ui.viewmodel.song.SongListCallBack
import com.lanvotix.ktv.ui.viewmodel.song.SongListViewModel
import com.lanvotix.ktv.ui.viewmodel.song.entity.SongListSortEntity
import com.lanvotix.ktv.view.base.BaseListContentView
import com.dorrenor.base.BaseDialog
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 语音搜索
 */
class SpeechSearchDialog constructor(mSingType: Int, mSingerName: String, mSongName: String, listener: PlayCallback) :
        BaseDialog() {
    private var mSingType : Int = mSingType
    private var mSingerName : String = mSingerName
    private var mSongName : String = mSongName
    private val listener : PlayCallback = listener
    /**
     * lateinit, like the other views, so initViews must run before againSearch or any callback
     * touches it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var searchContent : TextView

    // A dialog recreated by the framework uses this constructor and reports to no callback.
    constructor() : this(0, "", "", object : PlayCallback {
        override fun jump2VarietyControllerActivity(code: String, name: String, singer: String) {}
        override fun jump2VarietyDetailActivity(videoPath: String?, videoLowPath: String?, videoName: String?, singerName: String?, pictureSet: String?, isClearSeek: Boolean, isSplash: Boolean) {}
    })
    private lateinit var searchNum : TextView
    private lateinit var viewList : SpeechSongListView
    private lateinit var loadView: ProgressBar
    /**
     * Both boundary flags are written by the list's focus listener; the DPAD_RIGHT handler reads
     * mIsRightBoundary.
     */
    private var mIsLeftBoundary = false
    private var mIsRightBoundary = false
    /**************************歌曲数据**********************************/
    //歌曲页数
    private var mSongPage = 1
    /**
     * Koin delegates that resolve lazily, on the first search.
     */
    private val mSongListViewModel: SongListViewModel by viewModel()
    private val mSearchViewModel: SearchViewModel by viewModel()
    /**
     * Set by both search callbacks; together with mIsSortListFocus it decides whether DPAD_RIGHT
     * is consumed.
     */
    private var mIsSongHaveDate = false//搜索的列表是否有数据
    /**
     * Ensures the first item is focused only for the first result set of a query; againSearch sets
     * it back to true.
     */
    private var mIsFirstLoadSongList = true
    /**
     * Read only by the key handler, to decide how up, down and right change the list's focus.
     */
    private var mSortListPosition = 0
    private var mIsSortListFocus = false

    companion object {
        private const val TAG = "SpeechSearchDialog"
        /**
         * Shows the dialog only when fm is non-null, but always returns it so the caller can keep
         * it and call againSearch later.
         */
        fun show(fm: FragmentManager?, type: Int, mSingerName: String, mSongName: String, listener: PlayCallback) : SpeechSearchDialog {
            val dialog = SpeechSearchDialog(type, mSingerName, mSongName, listener)
            if (fm != null) {
                dialog.show(fm, TAG)
            }
            return dialog
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_speech_search
    }

    /**
     * Sets the song type before any data arrives, resets the page and clears old rows, then
     * searches. The title uses the song name and falls back to the singer name, e.g. song "" and
     * singer "A" gives “A” 搜索结果. The loading bar is shown last, after the request has started.
     */
    override fun initViews(v: View) {
        searchContent = v.findViewById(R.id.search_content)
        searchNum = v.findViewById(R.id.search_num)
        viewList = v.findViewById(R.id.view_list)
        loadView = v.findViewById(R.id.load_view)
        viewList.setSongType(mSingType)
        mSongPage = 1
        viewList.clearData()
        searchSong()
        if(mSongName.isNotEmpty()){
            searchContent.text = "“$mSongName”" + " 搜索结果"
        }else{
            searchContent.text = "“$mSingerName”" + " 搜索结果"
        }
        viewList.setOnViewNextPageListener(object : BaseListContentView.OnViewNextPageListener{
            // Increments the page before searching so the request asks for the next page, e.g.
            // from 1 to 2, and the callback then appends rows instead of replacing them.
            override fun onNextPage() {
                mSongPage++
                searchSong()
            }

            override fun onDownBottom(isBottom: Boolean) {

            }

            override fun onFocus(isFocus: Boolean, songNumber: Int) {

            }

        })

        viewList.setOnFocusChangeListener(object : BaseListContentView.OnFocusChangeListener{
            //是否中最后左右分布
            override fun onLeftBoundary(isLeft: Boolean, isTop: Boolean) {
                mIsLeftBoundary = isLeft
            }

            override fun onRightBoundary(isRight: Boolean) {
                mIsRightBoundary = isRight
            }

            override fun onFocusPosition(isFocus: Boolean, position: Int) {

            }
        })

        viewList.setOnViewItemClickListener(object : BaseListContentView.OnViewItemClickListener{
            //添加已唱列表(content：songNumber)
            override fun onAddSong(position: Int, searchType : Int, songEntity: BaseSearchListEntity) {
                // Only MusicSmallEntity rows are acted on; any other entity type is ignored.
                if(songEntity is MusicSmallEntity){
                    addAlreadySong(songEntity)
                }
            }

            override fun onCollectSong(position: Int, searchType : Int, songEntity: BaseSearchListEntity) {
                if(songEntity is MusicSmallEntity){
                    // is_favorite "1" marks a song that is already collected, so a click toggles
                    // it: the collection is deleted by code, otherwise the song is collected.
                    if("1" == songEntity.is_favorite){
                        deleteCollectSong(songEntity.code)
                    }else{
                        collectSong(songEntity)
                    }
                }
            }

            //演唱歌曲(songNumber：songCode)
            override fun onPlaySong(position: Int, searchType : Int, songEntity: BaseSearchListEntity) {
                if(songEntity is MusicSmallEntity){
                    // The dialog does not play the song itself; it hands the code, name and singer
                    // to the listener.
                    listener.jump2VarietyControllerActivity(songEntity.code, songEntity.name, songEntity.singer)
                }
            }

            //下载歌曲(content：songNumber)
            override fun onDownloadSong(position: Int, searchType: Int, songEntity: BaseSearchListEntity) {

            }
        })

        showRequestDialog()
    }

    /**
     * Reuses the open dialog for a new query. It logs the query to a file, re-arms first-item
     * focus, switches the type and names, resets to page 1 and clears the list before searching.
     * It then sets the title the same way as initViews.
     */
    fun againSearch(type: Int, mSingerName: String, mSongName: String){
        FilesUtils.writeTextToFile("再次搜索","歌手：$mSingerName,歌曲：$mSongName",)
        mIsFirstLoadSongList = true
        mSingType = type
        this.mSingerName = mSingerName
        this.mSongName = mSongName
        mSongPage = 1
        viewList.clearData()
        searchSong()
        if(mSongName.isNotEmpty()){
            searchContent.text = "“$mSongName”" + " 搜索结果"
        }else{
            searchContent.text = "“$mSingerName”" + " 搜索结果"
        }
    }

    /**
     * Returning true consumes the key; every other path falls through to BaseDialog's handler. UP
     * and DOWN change the list's focus mode when mIsSortListFocus is set. Otherwise they ask the
     * focused list to turn the page, and consume the key only if it reports that it did.
     */
    override fun setOnKeyListener(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            //上
            KeyEvent.KEYCODE_DPAD_UP -> {
                if(mIsSortListFocus){
                    if(mSortListPosition == 0){
                        setViewSortSongFocus(false)
                    }else{
                        setViewSortSongFocus(true)
                    }
                }else{
                    if(viewList.isHaveViewFocus()){
                        if(viewList.updatePreviousPageDate()){
                            return true
                        }
                    }
                }
            }
            //下
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Acts only on ACTION_DOWN, so one press does not turn two pages when the key is
                // released.
                event?.let {
                    if(it.action == KeyEvent.ACTION_DOWN){
                        if(mIsSortListFocus){
                            setViewSortSongFocus(true)
                        }else{
                            if(viewList.isHaveViewFocus()){
                                if(viewList.updateNextPageDate()){
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            //右边界
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // RIGHT is swallowed when there are no results while the sort list has focus, or
                // at the right edge. Otherwise the list's descendants are allowed to take focus.
                if(!mIsSongHaveDate && mIsSortListFocus){
                    return true
                }
                if(mIsRightBoundary){
                    return true
                }
                setViewSortSongFocus(false)
            }

        }
        return super.setOnKeyListener(dialogInterface, keyCode, event)
    }


    /**
     * Type 4 means a singer-filtered song list; every other type uses the combined search. Both
     * read the current mSongPage.
     */
    private fun searchSong(){
        if(mSingType == 4){
            searchSingerList()
        }else{
            searchSongList()
        }
    }


    /**
     * Builds the common signed parameters, then adds a "like" match on the singer field with
     * mSingerName, 16 rows per page and the current page. The result arrives in mSongListCallBack.
     */
    private fun searchSingerList(){
        val commonMap: MutableMap<String, String> =
                ParameterUtils.getCommonParameter()
        val param: MutableMap<String, String> =
                ParameterUtils.getSignatureAllParameter(commonMap)
        //排序类型
        param["ordertype"] = "0"
        //过滤
        param["filter[0].matchType"] = "like"
        param["filter[0].matchName"] = "singer"
        param["filter[0].matchValue"] = StrUtils.getNotNullParam(mSingerName)
        //每页显示数量
        param["per_page"] = "16"
        //当前页数
        param["page"] = mSongPage.toString()
        mSongListViewModel.songList(param, mSongListCallBack)
    }


    /**
     * Always hides the loading bar and re-enables paging. The count shows 0 when info is null, and
     * mIsSongHaveDate is true only for a non-empty list. For example, page 3 appends through
     * setData, while page 1 replaces through setClearData.
     */
    private val mSongListCallBack : SongListCallBack = object :SongListCallBack{
        override fun songListCallback(info: SongDataEntity?, msg: String?, isSuccessCode: Boolean) {
            dismissRequestDialog()
            searchNum.text = StrUtils.getStrBuilder().append("共 ").append(if(info == null) 0 else info.total).append(" 首").toString()
            viewList.setCanNextPage(true)
            mIsSongHaveDate = if(info == null || info.data == null) false else info.data!!.size > 0
            if(mSongPage > 1){
                viewList.setData(info?.data)
            }else{
                viewList.setClearData(info?.data)
            }
            if(mIsFirstLoadSongList){
                viewList.requestItemFocus()
                mIsFirstLoadSongList = false
            }
        }

        // A non-empty sort list triggers another search with the current state; a null or empty
        // one hides the list's bottom icon.
        override fun songSortListCallback(info: List<SongListSortEntity>?, msg: String?, isSuccessCode: Boolean) {
            dismissRequestDialog()
            if(info != null && info.isNotEmpty()){
                searchSong()
            }else if(info == null || info.isEmpty()){
                viewList.hiddenBottomIcon()
            }
        }

    }

    /**
     * The ParameterUtils map carries the singer, song and page. Only a successful response with at
     * least one song updates the loading bar, paging, count and rows; in every other case only a
     * toast is shown.
     */
    private fun searchSongList(){
        val param: MutableMap<String, String> =
                ParameterUtils.getUniteSearchSingerHashMap(mSingerName, mSongName, mSongPage)
        mSearchViewModel.uniteSearchSong(param,object : HttpCallBack<BaseSearchEntity>{
            override fun callBack(info: BaseSearchEntity?, msg: String?, isSuccessCode: Boolean) {
                // A null or other response counts as no songs.
                val searchSongEntity = info as? SearchSongEntity
                val songList = searchSongEntity?.data
                val songTotal = searchSongEntity?.total
                if(isSuccessCode && !songList.isNullOrEmpty()){
                    dismissRequestDialog()
                    viewList.setCanNextPage(true)
                    mIsSongHaveDate = songList.size > 0
                    searchNum.text = StrUtils.getStrBuilder().append("共 ").append(songTotal).append(" 首").toString()
                    if(mSongPage > 1){
                        viewList.setData(songList)
                    }else{
                        viewList.setClearData(songList)
                    }
                    if(mIsFirstLoadSongList){
                        viewList.requestItemFocus()
                        mIsFirstLoadSongList = false
                    }
                }else{
                    MyToastUtils.showToast("非常抱歉无您要搜索的歌曲，请从新语音输入")
                }

            }
        })

    }

    //收藏歌曲
    private fun collectSong(songEntity: MusicSmallEntity?){
        showRequestDialog()
        mSongListViewModel.collectSong(songEntity, mSearchSongCallBack)
    }

    //删除收藏歌曲
    private fun deleteCollectSong(songCode: String?){
        // Sends the common parameters plus songCode; the result goes to the same collect callback
        // as collectSong.
        showRequestDialog()
        val commonParameter = ParameterUtils.getCommonParameter()
        commonParameter["songCode"] = StrUtils.getNotNullParam(songCode)
        ParameterUtils.getSignatureAllParameter(commonParameter)
        mSongListViewModel.deleteCollectSong(commonParameter, mSearchSongCallBack)
    }


    //播放歌曲成功后的回调
    private  val mSearchSongCallBack = object : SearchSongCallBack<String?> {
        override fun playSongCallBack(videoPath: String?, videoLowPath: String?, msg: String?, isDownload: Boolean,
                                      name: String?, singerName: String?, pictureSet: String?,
                                      isSuccess: Boolean) {
            dismissRequestDialog()
            if(isSuccess){
                // A resolved video is passed on with both isClearSeek and isSplash set to false.
                listener.jump2VarietyDetailActivity(videoPath, videoLowPath, name, singerName, pictureSet, false, false)
            }
        }

        override fun collectSongCallBack(info: String?, isSuccess: Boolean, msg: String?, isSuccessCode: Boolean) {
            dismissRequestDialog()
            // On a success code, the row's collect state is set from isSuccess. Otherwise a toast
            // is built from msg, with R.string.http_error passed as the fallback.
            if(isSuccessCode){
                viewList.setCollectSong(isSuccess)
            }else{
                MyToastUtils.showToast(
                    StrUtils.getNotNullParam(
                        msg,
                        getString(R.string.http_error)
                    )
                )            }
        }

        override fun addSongCallBack(info: String?, msg: String?, isSuccess: Boolean) {

        }

        override fun addAlreadySongCallBack(info: List<MusicSmallEntity>?, msg: String?, isSuccessCode: Boolean) {
            dismissRequestDialog()
            // Reports the outcome of adding a song to the sung list: a fixed success text, or msg
            // with the HTTP error string as the fallback.
            if(isSuccessCode){
                MyToastUtils.showToast(StrUtils.getNotNullParam("添加成功"))
            }else{
                MyToastUtils.showToast(
                    StrUtils.getNotNullParam(
                        msg,
                        getString(R.string.http_error)
                    )
                )
            }
        }
    }

    //添加已唱列表
    private fun addAlreadySong(songEntity: MusicSmallEntity?){
        // Posts a WebSocketDataEvent with "songs_add", "speech_add_song" and the song code instead
        // of calling a view model; a null entity posts nothing.
        showRequestDialog()
        songEntity?.let {
            EventBus.getDefault().post(WebSocketDataEvent("songs_add", "speech_add_song", "", it.code, null))
        }
    }

    override fun getDimAmount(): Float {
        return 0f
    }


    /**
     * The loading indicator is the layout's ProgressBar, so hiding and showing it needs initViews
     * to have bound loadView.
     */
    fun dismissRequestDialog(){
        loadView.hasGone()
    }

    fun showRequestDialog(){
        loadView.hasVisibility()
    }


    /**
     * Implemented by the host; one method opens the controller from a song code, the other opens
     * the detail screen for a video path.
     */
    interface PlayCallback{
        fun jump2VarietyControllerActivity(code: String, name: String, singer: String)
        fun jump2VarietyDetailActivity(videoPath: String?, videoLowPath: String?, videoName: String?, singerName: String?, pictureSet:String?, isClearSeek: Boolean, isSplash: Boolean)
    }

    override fun isShouldEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it reads the list and calls the listener. The code is a
     * 1-based row number, e.g. "3" selects mData[2]. Non-numeric codes become 0, so they and
     * out-of-range numbers are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        webSocketDataEvent?.let{
            when(it.event){
                "speech_play_song"->{
                    it.code?.let { code ->
                        val songNumber = code.toIntOrNull() ?: 0
                        if(songNumber in 1..viewList.mData.size){
                            val songEntity: MusicSmallEntity = viewList.mData[songNumber - 1] as MusicSmallEntity
                            listener.jump2VarietyControllerActivity(songEntity.code, songEntity.name, songEntity.singer)
                        }
                    }
                }
            }
        }

    }

    // true是可以拿焦点， false不可以
    private fun setViewSortSongFocus(isFocus: Boolean){
        // true blocks the list's children from taking focus; false lets the children take focus
        // before the list itself.
        if(isFocus){
            //view列表
            viewList.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }else{
            //view列表
            viewList.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }
}
