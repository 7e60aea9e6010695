/*
 * Gives the app a remote control over the player's control service, bound over Android IPC. The
 * connection is made lazily: the first call that finds no proxy asks to bind, and the connection
 * callbacks fill or clear the shared pmControlService and bindingService fields. Once connected,
 * the service receives this app's package name and the TCP port from AudioSocketServer. Every
 * public method gets the proxy through getBoundService, forwards its arguments and returns the
 * remote result. When no proxy is available, or when a RemoteException is thrown, it returns 0
 * (null for getVersion), so callers cannot tell that case from a real 0.
 */
package com.garlelin.puremic.aidl.client.control.FlowUI;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.garlelin.puremic.IPmControlService;
import com.garlelin.puremic.aidl.client.entity.Mp3ExtInfo;
import com.garlelin.puremic.aidl.client.stream.AudioSocketServer;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

public class ControlService {

	/**
	 * Used for binding, unbinding and the package name sent on connect.
	 */
	private Context context;
	/**
	 * Null until onServiceConnected runs, and again after a disconnect or unbindService.
	 */
	private IPmControlService pmControlService;
	/**
	 * True from a bind request until a connection callback or unbindService, so repeated calls to
	 * bindService while a bind is pending send only one request.
	 */
	private boolean bindingService = false;

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			PuremicLog.log("flow ui control service onServiceConnected");
			pmControlService = IPmControlService.Stub.asInterface(service);
			// Clearing the flag lets a later disconnect start a new bind through bindService.
			bindingService = false;
			try {
				// Both calls share one try block, so if init throws, setTcpPort is not sent and
				// the proxy stays set without the port.
				pmControlService.init(context.getPackageName());
				pmControlService.setTcpPort(AudioSocketServer.getInstance().getPort2());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			PuremicLog.log("flow ui control service onServiceDisconnected");
			// With the proxy cleared, the next public call goes through bindService again.
			pmControlService = null;
			bindingService = false;
		}
	};

	protected ControlService(Context context) {
		this.context = context;
	}

	/**
	 * Blocks the calling thread for one second when the service is not bound yet. The main thread
	 * does not wait, as onServiceConnected is delivered there and cannot run during the wait.
	 */
	private IPmControlService getBoundService() {
		// A local copy keeps the null check and the returned value consistent even if a connection
		// callback changes the field in between.
		IPmControlService pmControlService = this.pmControlService;
		if (null == pmControlService) {
			// 未连接时发起绑定，并等待一秒让连接建立
			bindService();
			// On the main thread the first call therefore still returns null, and the public
			// method falls back to 0 or null.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Re-read after the wait; this is still null if the connection did not arrive within
			// the second.
			pmControlService = this.pmControlService;
		}
		return pmControlService;
	}

	/**
	 * Resets pmControlService and bindingService, so the next call through getBoundService()
	 * starts a fresh bind instead of using the old proxy.
	 */
	protected void unbindService() {
		// The binding is released before the fields are reset, so the old callbacks stop before
		// the proxy is dropped.
		this.context.unbindService(serviceConnection);
		pmControlService = null;
		bindingService = false;
	}

	protected void bindService() {
		PuremicLog.log("flow ui startBindService, mBindingService:" + bindingService);
		// A pending bind is not requested twice; the connection callback will set the proxy.
		if (bindingService) {
			return;
		}
		bindingService = true;
		Intent intent = new Intent("com.garlelin.puremic.service.PmControlService");
		// The explicit package makes the intent explicit, which bindService requires from Android
		// 5.0 on.
		intent.setPackage("com.garlelin.puremic");
        // BIND_AUTO_CREATE starts the service if needed; the result arrives later through
        // serviceConnection, not as part of this call.
        this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public int getCurrentPlayTime() {
		// Same pattern as every method below: get the proxy, forward the call, or fall back to 0
		// on no proxy or RemoteException.
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getCurrentPlayTime();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public int getMaxVolume(int volumeType) {
		PuremicLog.log("flow ui control service getMaxVolume, type:" + volumeType);
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getMaxVolume(volumeType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public int getMinVolume(int volumeType) {
		PuremicLog.log("flow ui control service getMinVolume, type:" + volumeType);
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getMinVolume(volumeType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int getPlayStatus() {
		PuremicLog.log("flow ui control service getPlayStatus");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getPlayStatus();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int getScore() {
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getScore();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int getTotalTime() {
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getTotalTime();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public String getVersion() {
		PuremicLog.log("flow ui control service getVersion");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getVersion();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// Unlike the int methods, the fallback here is null.
		return null;
	}

	public int getVocal() {
		PuremicLog.log("flow ui control service getVocal");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getVocal();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public int getVolume(int volumeType) {
		PuremicLog.log("flow ui control service getVolume, type:" + volumeType);
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.getVolume(volumeType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int pause() {
		PuremicLog.log("flow ui control service pause");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.pause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public int play() {
		PuremicLog.log("flow ui control service play");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.play();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public int playNext() {
		PuremicLog.log("flow ui control service playNext");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.playNext();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * songIndex is forwarded unchecked; any range check happens on the service side.
	 */
	public int playReservedSong(int songIndex) {
		PuremicLog.log("flow ui control service playReservedSong, position:" + songIndex);
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.playReservedSong(songIndex);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int replay() {
		PuremicLog.log("flow ui control service replay");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.replay();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public int saveRecord() {
		PuremicLog.log("flow ui control service saveRecord");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.saveRecord();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int setMp3ExtInfo(Mp3ExtInfo mp3Info) {
		PuremicLog.log("flow ui control service setMp3ExtInfo");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				// A null mp3Info is sent as an empty string, never as null; otherwise it goes as
				// its JSON text.
				return pmControlService.setMp3ExtInfo(null != mp3Info ? mp3Info.toJsonString() : "");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int setPlayerPosition(int left, int top, int width, int height) {
		PuremicLog.log("flow ui control service setPlayerPosition, left:" + left + ", top:" + top + ", width:" + width + ", height:" + height);
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.setPlayerPosition(left, top, width, height);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public int setPreLoadTime(long loadTime) {
		PuremicLog.log("flow ui control service setPreLoadTime, time:" + loadTime);
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.setPreLoadTime(loadTime);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int setVocal(int vocal) {
		PuremicLog.log("flow ui control service setVocal, vocal:" + vocal);
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.setVocal(vocal);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public int setVolume(int volumeType, int volume) {
		PuremicLog.log("flow ui control service setVolume, type:" + volumeType + ", value:" + volume);
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				return pmControlService.setVolume(volumeType, volume);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public int stopPlayer() {
		PuremicLog.log("flow ui control service stopPlayer");
		IPmControlService pmControlService = getBoundService();
		if (null != pmControlService) {
			try {
				int stopResult = pmControlService.stopPlayer();
				// The binding is released only after stopPlayer returns normally; if it throws,
				// the binding stays. After this, the next call binds again through
				// getBoundService.
				unbindService(); //停止播放后解绑服务
				return stopResult;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

}
