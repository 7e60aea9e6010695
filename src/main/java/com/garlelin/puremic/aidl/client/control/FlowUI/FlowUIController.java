/*
 * Singleton that lets an app drive the player with its own UI. It joins three parts: a
 * ControlService for remote commands, an AudioSocketServer that delivers microphone buffers, and a
 * song-service listener installed into static fields of PMSongService. All three are forwarded to
 * one IFlowUIControllerListener. The order of calls is createInstance, then init, then startPlayer
 * and the control calls. init creates the ControlService and starts the socket server, and deinit
 * tears all of it down and clears the singleton.
 */
package com.garlelin.puremic.aidl.client.control.FlowUI;

import android.content.Context;

import com.garlelin.puremic.aidl.client.control.BaseController;
import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.SongInfo;
import com.garlelin.puremic.aidl.client.exception.PuremicPlayerException;
import com.garlelin.puremic.aidl.client.listener.IFlowUIControllerListener;
import com.garlelin.puremic.aidl.client.listener.IPMSongServiceListener;
import com.garlelin.puremic.aidl.client.service.PMSongService;
import com.garlelin.puremic.aidl.client.stream.AudioSocketServer;
import com.garlelin.puremic.aidl.client.stream.AudioSocketServer.OnReadListener;
import com.garlelin.puremic.aidl.client.util.PlayerLauncher;
import com.garlelin.puremic.aidl.client.util.PlayerMode;

/**
 * 绕过播放器的默认UI，实现自定义UI功能。<br>
 * 此类作为app层（Activity）与控制层（control）的连接枢纽，从socket获取麦克风音频数据并回调给监听器。
 */
public class FlowUIController extends BaseController {
	
	/**
	 * 就绪状态
	 */
	public static final int PLAY_STATUS_READY = 0;
	
	/**
	 * 停止状态
	 */
    public static final int PLAY_STATUS_STOP = 1;
    
    /**
     * 播放状态
     */
    public static final int PLAY_STATUS_PLAY = 2;
    
    /**
     * 暂停状态
     */
    public static final int PLAY_STATUS_PAUSE = 3;
    
    /**
     * 错误状态
     */
    public static final int PLAY_STATUS_ERROR = -1;
    
    /**
     * 关闭人声
     */
    public static final int VOCAL_OFF = 0;
    
    /**
     * 打开人声
     */
    public static final int VOCAL_ON = 1;
    
    /**
     * 调节“音乐”音量
     */
    public static final int VOLUME_TYPE_MUSIC = 1;
    
    /**
     * 调节“Mic”音量
     */
    public static final int VOLUME_TYPE_MIC = 2;
    
    /**
     * 调节“Echo”音量
     */
    public static final int VOLUME_TYPE_ECHO = 3;
    
    /**
     * 调节“Key”
     */
    public static final int VOLUME_TYPE_KEY = 4;
	
	/**
	 * Set by createInstance and cleared by deinit, so createInstance after deinit builds a new
	 * controller.
	 */
	private static FlowUIController instance;
	
	/**
	 * Created in init; startPlayer and deinit dereference it, so both need init to have run first.
	 */
	private ControlService controlService;
	
	/**
	 * Every forwarder checks this for null and falls back to false, 0 or null.
	 */
	private IFlowUIControllerListener listener;
	
	private OnReadListener micListener = new OnReadListener() {
		
		@Override
		public void onRead(byte[] data, final int bytes, int type) {
			if (null != listener) {
				listener.onAcceptMicBuffer(data, bytes, type);
			}
		}
	};
	
	/**
	 * Installed into PMSongService by init; only some callbacks reach the app listener.
	 */
	private IPMSongServiceListener songServiceListener = new IPMSongServiceListener() {
		
		@Override
		public boolean deleteOrderSong(int index) {
			if (null != listener) {
				return listener.deleteOrderSong(index);
			}
			return false;
		}
		
		@Override
		public int getOrderSongCount() {
			if (null != listener) {
				return listener.getOrderSongCount();
			}
			return 0;
		}
		
		@Override
		public SongInfo getOrderSongDetailInfo(int index) {
			if (null != listener) {
				return listener.getOrderSongDetailInfo(index);
			}
			return null;
		}
		
		@Override
		public SongInfo getOrderSongInfo(int index) {
			// This always returns null, even with a listener set; only the detail lookup is
			// forwarded.
			return null;
		}
		
		@Override
		public String getUrlBySongId(String songId) {
			if (null != listener) {
				return listener.getUrlBySongId(songId);
			}
			return null;
		}
		
		@Override
		public boolean onKey(boolean isUp, int keyCode) {
			if (null != listener) {
				return listener.onKey(isUp, keyCode);
			}
			return false;
		}
		
		@Override
		public boolean openSongDialog(int index) {
			// This and the topSong, uploadRec and saveRec callbacks always return false, and
			// setPlayingSongInfo ignores its argument, so these requests are not forwarded.
			return false;
		}
		
		@Override
		public void onPlayStatusChanged(int status) {
			if (null != listener) {
				listener.onPlayStatusChanged(status);
			}
		}
		
		@Override
		public void onSaveRecordStatusChanged(int status) {
			if (null != listener) {
				listener.onSaveRecordStatusChanged(status);
			}
		}
		
		@Override
		public void setPlayingSongInfo(SongInfo songInfo) {

		}

		@Override
		public boolean topSong(int position) {
			return false;
		}
		
		@Override
		public boolean uploadRec(RecInfo recInfo) {
			return false;
		}

		@Override
		public boolean saveRec(RecInfo recInfo) {
			return false;
		}
	};
	
	/**
	 * 创建单例
	 * @param context Application上下文
	 * @param appKey 应用key
	 * @return 单例
	 */
	public synchronized static FlowUIController createInstance(Context context, String appKey) {
		// Synchronized so that concurrent first calls create only one instance; later calls ignore
		// their context and appKey.
		if (null == instance) {
			instance = new FlowUIController(context, appKey);
		}
		return instance;
	}
	
	/**
	 * @return 先通过createInstance()方法创建的单例，否则抛出PuremicPlayerException。
	 */
	public static FlowUIController getInstance() {
		// Also throws after deinit, because deinit clears instance.
		if (null == instance) {
			throw new PuremicPlayerException("please create instance first");
		}
		return instance;
	}
	
	/**
	 * @see BaseController
	 * @param context  Application上下文
	 * @param appKey 应用key
	 */
	protected FlowUIController(Context context, String appKey) {
		super(context, appKey);
	}

	@Override
	public void deinit() {
		// Unbinds before the reference is dropped, and PMSongService's static key and listener are
		// reset so they stop pointing at this controller.
		controlService.unbindService();
		controlService = null;
		instance = null;
		context = null;
		appKey = null;
		PMSongService.PrivateKey = null;
		PMSongService.pmSongServiceListener = null;
		listener = null;
		// The read listener is removed before the server stops, so no buffers reach micListener
		// during shutdown.
		AudioSocketServer.getInstance().setReadListener(null);
		AudioSocketServer.getInstance().stopServer();
	}
	
	/**
	 *
	 * @return 流行UI控制服务，init()之前为null
	 */
	public ControlService getControlService() {
        return controlService;
    }
	
	@Override
	public void init() {
		// The key and listener are published through static fields of PMSongService, shared by
		// anything that reads them.
		PMSongService.PrivateKey = appKey;
		PMSongService.pmSongServiceListener = songServiceListener;
		controlService = new ControlService(context);
		// The listener is set before the server starts, so the first buffer already has a
		// receiver.
		AudioSocketServer.getInstance().setReadListener(micListener);
		AudioSocketServer.getInstance().startServer();
	}
	
	public void setFlowUIControllerListener(IFlowUIControllerListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 启动播放器并绑定控制服务
	 * @return 是否成功启动播放器
	 */
	public boolean startPlayer() {
		// Launches the player in FlowUI mode, then requests the bind. The returned value reflects
		// only the launch, since the bind completes later.
		boolean result = PlayerLauncher.startPlayer(context, PlayerMode.FlowUI, null);
		controlService.bindService();
		return result;
	}
}
