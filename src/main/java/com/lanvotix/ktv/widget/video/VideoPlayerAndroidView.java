/*
 * Plays a video path with an AndroidMediaPlayer that draws onto a CustomTextureView inside a child
 * FrameLayout. The first setVideoPath call, made while playerPath is "", builds the views, and the
 * player is created only once the surface texture becomes available. Later paths reload the player
 * at once on the same stored texture. Player callbacks update numeric state codes, the loading
 * indicator and a download-speed readout, and onSurfaceTextureUpdated tracks and saves the
 * position. A first playback error reloads the path, and a second one tells onVideoStatusListeners
 * the video is complete.
 */
package com.lanvotix.ktv.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.net.TrafficStats;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.lanvotix.ktv.ApplicationManager;
import com.lanvotix.ktv.R;
import com.lanvotix.ktv.base.BaseVideoView;
import com.dorrenor.base.BaseConstants;
import com.dorrenor.provider.UserInfoProvider;
import com.dorrenor.utils.FilesUtils;
import com.dorrenor.utils.StrUtils;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayerAndroidView extends BaseVideoView implements TextureView.SurfaceTextureListener {
    private String TAG = "VideoPlayerView";
    private static final int DEFAULT_RADIOS = 10;
    /**
     * Set in initVideoView from the first styled attribute of VideoPlayerTextureView; keeps 10
     * when no attributes are given.
     */
    private int mRadios = DEFAULT_RADIOS;//圆角弧度
    private Context mContext;
    private FrameLayout mContainer;
    private CustomTextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    /**
     * Cleared while the player reports buffering; onSurfaceTextureUpdated hides the loading
     * indicator only while this is true.
     */
    private Boolean mIsCookFinish = true;
    /**
     * Byte count and time of the previous showDownloadSpeed sample; both start at 0.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    public VideoPlayerAndroidView(Context context) {
        super(context);
        initVideoView(context, null);
    }

    public VideoPlayerAndroidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context, attrs);
    }

    public VideoPlayerAndroidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context, attrs);
    }

    private void initVideoView(Context context, AttributeSet attrs) {
        mContext = context;
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoPlayerTextureView);
            // Index 0 is the first attribute in the styleable, and the default of 10 is used as
            // pixels. The TypedArray must be recycled after this read.
            mRadios = typedArray.getDimensionPixelSize(0, DEFAULT_RADIOS);
            typedArray.recycle();
        }
    }

    @Override
    public void setVideoPath(String path) {
        // An empty path is reported as a finished video and logged, and playerPath is left
        // unchanged.
        if (StrUtils.isEmpty(path)) {
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners.onVideoPlayComplete();
            }
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                    .append("视频播放开始:").append("AndroidView路径为空").toString());
            return;
        }
        // On the first call the view tree is built, and loading waits for
        // onSurfaceTextureAvailable because no SurfaceTexture exists yet. On later calls load()
        // runs at once and reuses the stored mSurfaceTexture.
        if (TextUtils.equals("", playerPath)) {
            playerPath = path;
            createTextureView();
            initTextureView();
            addTextureView();
        } else {
            playerPath = path;
            load();
        }
        super.setVideoPath(path);
    }

    /**
     * 创建图像视图，用于显示媒体播放器画面
     */
    private void createTextureView() {
        // The container fills this view, and the texture view is later placed inside it.
        mContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mContainer, params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        setLoadingVisibility(true);
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                .append("视频播放AndroidView:onSurfaceTextureAvailable回调").append("==").append(playerPath).toString());
        // Only the first texture starts loading. On a later availability, such as after the view
        // is reattached, the kept texture is set back so the player's surface stays valid.
        if (mSurfaceTexture == null) {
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
        // Only the Surface wrapper is released. Returning false keeps the SurfaceTexture alive, so
        // onSurfaceTextureAvailable can reuse it.
        if (mSurface != null) {
            mSurface.release();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // When the 3-second check passes, a position unchanged since the last frame schedules the
        // delayed video-listener message, and a changed position cancels it. mCurrentPosition
        // still holds the previous frame's value here.
        if (BaseConstants.isFastVideoCheckDoubleClick(3000)) {
            if (mCurrentPosition == mediaPlayer.getCurrentPosition()) {
                sendVideoListenerHandlerDelay();
            } else {
                removeVideoListenerHandlerDelay();
            }
        }
        mCurrentPosition = mediaPlayer.getCurrentPosition();
        // The saved position is what mPreparedListener seeks to after the next prepare.
        if (!BaseConstants.isFastVideoDoubleClick(1000)) {
            UserInfoProvider.getInstance().setVideoSeek(mCurrentPosition);
        }
        showDownloadSpeed();
        // mIsPrepared is set by mPreparedListener and cleared here, so this runs once per prepare,
        // on the first frame drawn while not buffering. It also resets the error count that
        // mErrorListener uses to decide on a retry.
        if (mIsPrepared && mIsCookFinish) {
            mVideoLoadErrorSum = 0;
            mIsPrepared = false;
            mVideoLoadErrorSum = 0;
            if (isVisibilityLoading()) {
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                        .append("视频播放AndroidView:onSurfaceTextureUpdated完成回调").append("==").append(playerPath).toString());
                setLoadingVisibility(false);
            }
        }
    }

    private void showDownloadSpeed() {
        if (isVisibilityLoading()) {
            long totalRxBytes = getTotalRxBytes();
            long nowTimeStamp = System.currentTimeMillis();
            // Gives bytes per second as bytes received × 1000 / elapsed ms; for example, 500000
            // bytes in 250 ms gives 2000000. Equal timestamps divide by the current time instead
            // of zero. On the first call both stored values are 0, so the divisor is the full
            // current epoch time and the result is near zero.
            long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp == lastTimeStamp ? nowTimeStamp : nowTimeStamp - lastTimeStamp));
            lastTimeStamp = nowTimeStamp;
            lastTotalRxBytes = totalRxBytes;
            refreshSpeed(speed);
        }
    }

    private long getTotalRxBytes() {
        // A result of TrafficStats.UNSUPPORTED is mapped to 0, so the speed sum never adds that
        // marker.
        return TrafficStats.getUidRxBytes(ApplicationManager.instance.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getUidRxBytes(ApplicationManager.instance.getApplicationInfo().uid);
    }

    /**
     * Each load replaces the player and wraps mSurfaceTexture in a new Surface. State 1 is set
     * before prepareAsync, and mPreparedListener later sets state 2. Any exception sets state -1,
     * stops the pending start, and reports the video as complete.
     */
    private void load() {
        createPlayer();
        try {
            mediaPlayer.setDataSource(playerPath);
            mediaPlayer.setLooping(mIsLoopPlay);
            setCurrentState(1);
            mSurface = new Surface(mSurfaceTexture);
            mediaPlayer.setSurface(mSurface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            setCurrentState(-1);
            targetState = -1;
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners.onVideoPlayComplete();
            }
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                    .append("视频播放开始:").append("AndroidView加载失败").append(e.toString()).toString());
        }
    }

    @Override
    public void start() {
        // Starts only if the base class allows it now. targetState 3 is recorded either way, so
        // mPreparedListener starts playback once preparation finishes.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            setCurrentState(3);
        }
        targetState = 3;
    }

    @Override
    public void onResume() {
        // Skips the restart when mIsResumePause is set.
        if (!mIsResumePause) {
            start();
        }
    }

    private void createPlayer() {
        // The previous player is stopped and released before being replaced, and each new instance
        // gets the same listeners.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.setDisplay(null);
            mediaPlayer.release();
        }
        mediaPlayer = new AndroidMediaPlayer();
        mediaPlayer.setOnPreparedListener(mPreparedListener);
        mediaPlayer.setOnInfoListener(mInfoListener);
        mediaPlayer.setOnCompletionListener(mCompletionListener);
        mediaPlayer.setOnErrorListener(mErrorListener);
        mediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
    }

    private void initTextureView() {
        // The texture view is created once and reused across paths, with this view as its surface
        // listener.
        if (mTextureView == null) {
            mTextureView = new CustomTextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextureView() {
        // Removing it first allows adding it again, since a view that already has a parent cannot
        // be added. Index 0 puts it beneath any other children of the container.
        mContainer.removeView(mTextureView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(mTextureView, 0, layoutParams);
    }

    /**
     * Unwraps nested ContextWrapper base contexts until it finds an Activity; returns null for a
     * null context or when none is found.
     */
    public static Activity getActivity(Context mContext) {
        if (mContext == null) {
            return null;
        } else if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else if (mContext instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) mContext).getBaseContext());
        }
        return null;
    }

    private int mod = 0;

    public void setMod(int mod) {
        this.mod = mod;
    }

    public int getMod() {
        return mod;
    }

    public void setTrack(int track) {
        // Before the first load there is no player, and the track request is dropped.
        if (mediaPlayer != null) {
            mediaPlayer.setTrack(track);
        }
    }

    /**
     * 视频加载缓冲
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = (iMediaPlayer, i) -> {
        mCurrentBufferPercentage = i;
    };
    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = iMediaPlayer -> {
        mSeekEndTime = System.currentTimeMillis();
    };
    /**
     * 视频加载成功
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = iMediaPlayer -> {
        // Shows the loading indicator until onSurfaceTextureUpdated sees the first frame with
        // mIsPrepared set. A non-zero saved position is sought first, and playback starts if
        // targetState is 3 or 4.
        mIsPrepared = true;
        mIsVideoStart = true;
        mIsCookFinish = true;
        mPrepareEndTime = System.currentTimeMillis();
        setCurrentState(2);
        setLoadingVisibility(true);
        showDownloadSpeed();
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                .append("视频播放AndroidView:mPreparedListener回调").append("==").append(playerPath).toString());
        long videoSeek = UserInfoProvider.getInstance().getVideoSeek();
        if (videoSeek != 0) {
            seekTo((int) videoSeek);
        }
        if (targetState == 3 || targetState == 4) {
            start();
        }
        if (onVideoPreListeners != null) {
            onVideoPreListeners.onVideoPlayPre();
        }
    };
    private IMediaPlayer.OnInfoListener mInfoListener = (iMediaPlayer, i, i1) -> {
        // BUFFERING_START and SERVER_DIED have no break. Buffering start therefore writes all
        // three log lines, and both cases fall through to marking buffering and showing the speed.
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START://缓冲开始
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                        .append("视频播放:正在缓冲").append("==").append(playerPath).toString());
            case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                        .append("视频播放:MEDIA_ERROR_SERVER_DIED").append("==").append(playerPath).toString());
            case IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                mIsCookFinish = false;
                setLoadingVisibility(true);
                showDownloadSpeed();
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                        .append("视频播放:MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK").append("==").append(playerPath).toString());
                break;
            // Ends buffering, so the next frame can also hide the indicator through mIsCookFinish.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲结束
                mIsCookFinish = true;
                setLoadingVisibility(false);
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                        .append("视频播放:缓冲结束").append("==").append(playerPath).toString());
                break;
        }
        return false;
    };

    /**
     * 错误监听
     */
    private IMediaPlayer.OnErrorListener mErrorListener = (iMediaPlayer, what, extra) -> {
        // The first error (count 1) reloads the same non-empty path through load(), and start()
        // sets targetState to 3 so the reload plays once prepared. A second error before a frame
        // resets the count (2 → 0), reports completion and hides loading. Returning true reports
        // the error as handled.
        mVideoLoadErrorSum++;
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                .append("视频播放失败:播放失败次数").append(mVideoLoadErrorSum).append("==framework_err").append(what).append("===impl_err").append(extra).append("==").append(playerPath).toString());
        // The error state is set first, so a retried load and start() replace it with their own.
        setCurrentState(-1);
        targetState = -1;
        if (mVideoLoadErrorSum < 2) {
            setVideoPath(playerPath);  //不自动切换下一首
            start();
        } else {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                    .append("视频播放失败:自动切换下一首").append(playerPath).toString());
            mVideoLoadErrorSum = 0;
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners.onVideoPlayComplete();
            }
            setLoadingVisibility(false);
        }
        return true;
    };
    /**
     * Ends in state 5 for both current and target state, so a later prepare does not start
     * playback on its own; listeners then move on.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = iMediaPlayer -> {
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                .append("视频播放完成:自动切换下一首").append(playerPath).toString());
        setLoadingVisibility(false);
        setCurrentState(5);
        targetState = 5;
        if (onVideoStatusListeners != null) {
            onVideoStatusListeners.onVideoPlayComplete();
        }
    };
}
