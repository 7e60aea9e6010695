/*
 * Plays a video path with an IjkMediaPlayer that renders into a TextureView inside a full-size
 * FrameLayout within this view. The first setVideoPath builds the container and texture view, and
 * playback loads only once onSurfaceTextureAvailable supplies a SurfaceTexture; later paths reload
 * at once through load(), which replaces the player. Player callbacks drive the state: prepare
 * restores the saved seek position and starts if start() was requested, buffering info toggles
 * mIsCookFinish and the loading indicator, and an error is retried once before completion is
 * reported. Each rendered frame saves the position, checks for a stall and hides the loading
 * indicator after prepare.
 */
package com.lanvotix.ktv.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.base.BaseVideoView;
import com.lanvotix.ktv.manager.MaiKeFengManager;
import com.dorrenor.base.BaseConstants;
import com.dorrenor.provider.UserInfoProvider;
import com.dorrenor.utils.FilesUtils;
import com.dorrenor.utils.StrUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayerTextureView extends BaseVideoView implements TextureView.SurfaceTextureListener {

    private String TAG = "VideoPlayerView";
    private View mView;

    private static final int DEFAULT_RADIOS = 10;
    /**
     * Read from the first styled attribute in initVideoView, falling back to 10 pixels when no
     * attributes are given or the attribute is absent.
     */
    private int mRadios = DEFAULT_RADIOS;

    private CustomTextureView mTextureView;
    /**
     * Kept across onSurfaceTextureDestroyed so that a re-attached TextureView can be handed the
     * same texture instead of starting over.
     */
    private SurfaceTexture mSurfaceTexture;
    private FrameLayout mContainer;

    /**
     * False while the player reports buffering and true after prepare or buffering end;
     * onSurfaceTextureUpdated hides the loading indicator only when it is true.
     */
    private Boolean mIsCookFinish = true;

    /**
     * Wraps mSurfaceTexture for the current player; load() makes a new one each time and
     * onSurfaceTextureDestroyed releases it.
     */
    private Surface mSurface;

    private Context mContext;

    public VideoPlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context, attrs);
    }

    public VideoPlayerTextureView(Context context) {
        super(context);
        initVideoView(context, null);
    }

    public VideoPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context, attrs);

    }

    /**
     * Reads the dimension at index 0 of the VideoPlayerTextureView styleable; without attributes
     * mRadios keeps its default.
     */
    private void initVideoView(Context context, AttributeSet attrs) {
        mContext = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoPlayerTextureView);
            mRadios = a.getDimensionPixelSize(0, DEFAULT_RADIOS);
        }
    }

    @Override
    public void setVideoPath(String path) {
        // An empty path is reported as a finished video so the listener can move on; the player
        // and views are left untouched.
        if (StrUtils.isEmpty(path)) {
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners.onVideoPlayComplete();
            }
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放开始:").append("TextureView路径为空").toString());
            return;
        }
        MaiKeFengManager.Companion.getInstance().trackDestroy();
        // The create branch runs only while playerPath equals the empty string; any other value,
        // null included, goes to load(). On the create branch nothing is loaded here, because the
        // player needs the SurfaceTexture that arrives later in onSurfaceTextureAvailable.
        if(TextUtils.equals("",playerPath)) {
            playerPath = path;
            createTextureView();
            initTextureView();
            addTextureView();
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放开始:").append("首次创建createTextureView").toString());
        }else{
            //如果是切换歌曲
            playerPath = path;
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放开始:").append("重新加载load").toString());
            load();
        }
        // The base class is told the path only after the local view or player work is done.
        super.setVideoPath(path);
    }

    private void createTextureView() {
        // Called only on the first path, so one container stays for the life of this view.
        mContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mContainer,containerParams);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:执行onSurfaceTextureAvailable回调").append(playerPath).toString());
        setLoadingVisibility(true);
        refreshSpeed();

        // The first callback keeps the texture and starts loading; a later callback, after the
        // view is re-attached, gives the saved texture back to the TextureView so the same player
        // output continues.
        if (mSurfaceTexture == null) {
            //默认情况
            mSurfaceTexture = surfaceTexture;
            load();
        } else {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Only the Surface wrapper is released; returning false tells TextureView not to release
        // the SurfaceTexture, which mSurfaceTexture still holds for reuse.
        if (mSurface != null) {
            mSurface.release();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Runs once per rendered frame. When the 3000 ms check returns true, the stored position
        // is compared with the player's: unchanged schedules the delayed stall handler, changed
        // cancels it. mCurrentPosition is refreshed on every frame, so the comparison is against
        // the previous frame's position.
        if (mediaPlayer != null){
            //监听离线卡顿检测
            if (BaseConstants.isFastVideoCheckDoubleClick(3000)){
                if (mCurrentPosition == mediaPlayer.getCurrentPosition()){
                    sendVideoListenerHandlerDelay();
                }else{
                    removeVideoListenerHandlerDelay();
                }
            }
            mCurrentPosition = mediaPlayer.getCurrentPosition();
        }
        // The position is stored in UserInfoProvider whenever the 1000 ms check returns false;
        // mPreparedListener reads it back and seeks there after the next prepare.
        if (!BaseConstants.isFastVideoDoubleClick(1000) && mediaPlayer != null) {
            UserInfoProvider.getInstance().setVideoSeek(mCurrentPosition);
        }
        refreshSpeed();
        // mIsPrepared is set by mPreparedListener, so this block runs once for the first frame
        // after prepare with buffering finished; zeroing mVideoLoadErrorSum here lets a later
        // error get its one retry again.
        if (mIsPrepared && mediaPlayer != null && mIsCookFinish) {
            mVideoLoadErrorSum = 0;
            mIsPrepared = false;//重置 缓存完成
            mVideoLoadErrorSum = 0;//重置
            if (isVisibilityLoading()) {
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:执行onSurfaceTextureUpdated回调，加载完成").append(playerPath).toString());
                setLoadingVisibility(false);
            }
        }
    }


    private void load() {
        // Replaces any previous player, so each call starts a fresh playback of playerPath.
        createPlayer();
        try {
            mediaPlayer.setDataSource(playerPath);
            mediaPlayer.setLooping(mIsLoopPlay);
            setCurrentState(1);
            // Assumes mSurfaceTexture is already set; on the first path that is ensured by calling
            // load() from onSurfaceTextureAvailable.
            mSurface = new Surface(mSurfaceTexture);
            mediaPlayer.setSurface(mSurface);
            // Returns at once; success arrives in mPreparedListener and failure in mErrorListener.
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            //初始化视频、编解码出错、文件不存在等异常出会在此捕获
            ex.printStackTrace();
            // A synchronous failure here is reported the same way as a finished video, so the
            // listener moves on.
            setCurrentState(-1);
            targetState = -1;
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners.onVideoPlayComplete();
            }

            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放开始:").append("TextureView加载失败").append(ex.toString()).toString());
        }
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            //开始播放
            mediaPlayer.start();
            setCurrentState(3);
        }
        // targetState is set even when the player is not yet playable, so mPreparedListener can
        // call start() once prepare finishes.
        targetState = 3;
    }

    @Override
    public void onResume() {
        //回到应用的时候，如果之前不是用户主动停止的状态，则开始播放
        if (!mIsResumePause) {
            start();
        }
    }


    private void createPlayer() {
        // The old player is stopped, detached, reset and released before a new one is built, so
        // only one native player exists at a time.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        IjkMediaPlayer ijkPlayer = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        // A play type of 5 turns off hardware decoding; any other value enables it.
        if (UserInfoProvider.getInstance().getPlayType() == 5) {
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        } else {
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        }
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        // Caps the buffer at 10 * 1024 * 1024 = 10485760 bytes.
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 10L * 1024 * 1024);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audio-track", selected_track);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        // With start-on-prepared at 0 the player does not play by itself after prepare;
        // mPreparedListener starts it only when targetState is 3.
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        // These three format and player options are set on all boards except the three named.
        if(!android.os.Build.BOARD.equals("mt5399") && !android.os.Build.BOARD.equals("AML7366-M6C")&& !android.os.Build.BOARD.equals("mt5505")){
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"mediacodec_mpeg4",1) ;
        }
        ijkPlayer.setAudioTrack(0);
        mediaPlayer = ijkPlayer;

        // Listeners are attached to each new player, since the previous player and its listeners
        // were released above.
        mediaPlayer.setOnPreparedListener(mPreparedListener);
        mediaPlayer.setOnInfoListener(mInfoListener);
        mediaPlayer.setOnCompletionListener(mCompletionListener);
        mediaPlayer.setOnErrorListener(mErrorListener);
        mediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);

    }




    private IMediaPlayer.OnInfoListener mInfoListener = (iMediaPlayer, i, bundle) -> {
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                mIsCookFinish = true;
                setLoadingVisibility(false);
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:缓冲结束").append("==").append(playerPath).toString());
                break;
            // Buffering start falls through into cases 100 and 200, so it also writes their log
            // lines and shows the loading indicator.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:正在缓冲").append("==").append(playerPath).toString());
                // fall through
            case 100:
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:MEDIA_ERROR_SERVER_DIED").append("==").append(playerPath).toString());
                // fall through
            case 200:
                mIsCookFinish = false;
                setLoadingVisibility(true);
                refreshSpeed();
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK").append("==").append(playerPath).toString());
                break;
            default:
                break;
        }
        return false;
    };

    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = (iMediaPlayer, percent) -> {
        mCurrentBufferPercentage = percent;
    };

    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = iMediaPlayer -> {
        mSeekEndTime = System.currentTimeMillis();
    };

    IMediaPlayer.OnPreparedListener mPreparedListener = iMediaPlayer -> {
        mPrepareEndTime = System.currentTimeMillis();
        mIsPrepared = true;
        mIsVideoStart = true;
        mIsCookFinish = true;
        setCurrentState(2);
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:执行mPreparedListener回调").append(playerPath).toString());

        setLoadingVisibility(true);
        refreshSpeed();

        // A stored position of 0 means no seek; otherwise playback resumes at the position saved
        // by onSurfaceTextureUpdated.
        long seek = UserInfoProvider.getInstance().getVideoSeek();
        if (seek != 0) {
            seekTo((int) seek);
        }
        if (targetState == 3) {
            start();
        }
        if(onVideoPreListeners != null){
            onVideoPreListeners.onVideoPlayPre();
        }
    };


    private IMediaPlayer.OnErrorListener mErrorListener = (iMediaPlayer, framework_err, impl_err) -> {
        mVideoLoadErrorSum++;
        // The state is marked -1 before either branch runs, so the retry's reload and start()
        // can set their own state afterwards.
        Log.d(TAG, "Error: " + framework_err + "," + impl_err);
        setCurrentState(-1);
        targetState = -1;
        // The counter goes 0 to 1 on the first error, which reloads the path and starts it; a
        // second error before a frame resets the counter makes it 2, and the video is reported
        // finished instead.
        if (mVideoLoadErrorSum < 2) {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放失败:播放失败次数").append(mVideoLoadErrorSum).append("==").append("framework_err").append(framework_err).append("===").append("impl_err").append(impl_err).append("==").append(playerPath).toString());
            setVideoPath(playerPath);
            start();
        } else {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放失败:自动切换下一首").append(playerPath).toString());
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners.onVideoPlayComplete();
            }
            setLoadingVisibility(false);
        }
        //需要返回true 表示处理Onerror接口后， 不执行OnCompletionListener
        return true;
    };


    private IMediaPlayer.OnCompletionListener mCompletionListener = iMediaPlayer -> {
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放完成:自动切换下一首").append(playerPath).toString());
        setLoadingVisibility(false);
        setCurrentState(5);
        targetState = 5;

        if (onVideoStatusListeners != null) {
            onVideoStatusListeners.onVideoPlayComplete();
        }
    };


    private void initTextureView() {
        // The texture view is created once; later calls keep the same view and listener.
        if (mTextureView == null) {
            mTextureView = new CustomTextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextureView() {
        // Removing first keeps addView from failing when the texture view already sits in the
        // container; index 0 places it beneath the container's other children.
        mContainer.removeView(mTextureView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(mTextureView, 0, layoutParams);
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found, returning null
     * when the chain ends without one.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }


    private int mod = 0;

    public int getMod() {
        return mod;
    }


    public void setTrack(int type){
        // Does nothing until the first player has been created by load().
        if (mediaPlayer != null){
            mediaPlayer.setTrack(type);
        }
    }


}
