/*
 * Client side of a bound audio service. It binds by intent, authenticates with a signed token, and
 * maps two shared memory regions whose sizes the service reports. Control calls for the record,
 * mix, mic and track streams, focus, volume, output and input device go over the binder; each
 * returns a fixed fallback when the service is not connected or throws. Audio data moves through
 * ring buffers in the shared memory. The service fills the mix and mic blocks and advances write
 * counters in one region, while the client copies track data into the other region and advances
 * its own counters there. Events arrive as JSON through a registered callback and are routed to
 * the focus and media session listeners.
 */
package com.garlelin.puremic.aidl.client.control.Audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.garlelin.puremic.IPmAudioService;
import com.garlelin.puremic.PmAudioCallbacks;
import com.garlelin.puremic.aidl.client.entity.InputDeviceInfo;
import com.garlelin.puremic.aidl.client.exception.PuremicPlayerException;
import com.garlelin.puremic.aidl.client.listener.IAudioControllerListener;
import com.garlelin.puremic.aidl.client.listener.IAudioFocusListener;
import com.garlelin.puremic.aidl.client.listener.IMediaSessionListener;
import com.garlelin.puremic.aidl.client.util.MemoryFiles;
import com.garlelin.puremic.aidl.client.util.PuremicLog;
import com.garlelin.puremic.aidl.client.util.RsaSigner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ControlService {
    /**
     * Region written by the service and only read here: the mix block at 0, the mic block at
     * blockSize, then four position fields for track consumed, mix written, mic written and
     * latency.
     */
    private MemoryFile serverWriteFile;
    /**
     * Byte length used to map serverWriteFile, 2 * blockSize + 4 * positionSize; with blockSize
     * 4096 and positionSize 8 that is 8224.
     */
    private int serverWriteFileOffset;

    /**
     * Field holding the client's running total of track bytes written, placed just after the track
     * block in serverReadFile.
     */
    private int trackPosOffset;
    /**
     * Region the client writes: the track block at 0, then its track, mix and mic counters;
     * writePosition always targets this region.
     */
    private MemoryFile serverReadFile;
    /**
     * Mapped length of serverReadFile, blockSize + 3 * positionSize, for example 4096 + 24 = 4120.
     */
    private int serverReadFileOffset;

    /**
     * Client's count of mix bytes consumed; recCreate, recDestroy, mixCreate and mixDestroy reset
     * it to 0.
     */
    private int mixPosOffset;
    /**
     * Client's count of mic bytes consumed; the rec and mic create and destroy calls reset it.
     */
    private int micPosOffset;

    private Context context;

    /**
     * Used only to post the delayed connected notification, so that listener call runs on the main
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPmAudioService service;
    private IAudioControllerListener controllerListener;

    private IAudioFocusListener focusListener;
    private IMediaSessionListener mediaSessionListener;

    private String signKey;

    /**
     * Size in bytes of each ring block as reported by the service; running counters are reduced
     * modulo this value to index into a block.
     */
    private int blockSize;
    /**
     * Width in hex characters of every position field, and the size of the shared read buffer.
     */
    private int positionSize;

    /**
     * initOffsets rebuilds this pattern to zero-pad to positionSize digits; for width 8, the value
     * 4096 is written as 00001000.
     */
    private String positionFormat = "%08x";

    /**
     * Start of the mix and mic blocks inside serverWriteFile, 0 and blockSize.
     */
    private int mixBase;
    private int micBase;
    /**
     * Start of the track block inside serverReadFile.
     */
    private int trackWriteBase;

    /**
     * Service-written fields in serverWriteFile: track bytes consumed, mix bytes written, mic
     * bytes written and track latency, each positionSize apart after the two blocks.
     */
    private int trackDataOffset;
    private int mixWriteOffset;
    private int micWriteOffset;
    private int trackLatencyOffset;

    /**
     * trackHeadPosition uses these to convert bytes to frames; trackCreate overwrites them only
     * when the service is connected.
     */
    private int trackSampleRate = 48000;
    private int trackChannels = 2;

    /**
     * bindAudioService sets this to suppress a second bind request; a successful connect or a
     * disconnect clears it.
     */
    private boolean connecting = false;
    /**
     * Guards connection setup and teardown plus every position read and write, which also share
     * the buffer field.
     */
    private Object serviceLock = new Object();
    /**
     * Serializes readMixData and readMicData against each other; write does not take it.
     */
    private Object dataLock = new Object();
    /**
     * Receives service events as JSON objects with an integer type and a data object. Type 1
     * carries focusChange and type 2 carries status; other types are ignored.
     */
    private PmAudioCallbacks.AudioCallback audioCallback = new PmAudioCallbacks.AudioCallback() {
        @Override
        public void onCallback(String json) {
            try {
                JSONTokener jsonParser = new JSONTokener(json);
                JSONObject orient = new JSONObject(jsonParser);

                // getInt throws JSONException when type is missing, so such messages end in the
                // catch below.
                int type = orient.getInt("type");

                if (type == 1) {
                    JSONObject data = orient.getJSONObject("data");
                    int focus = data.getInt("focusChange");
                    // A null listener drops the event.
                    if (focusListener != null) {
                        focusListener.onAudioFocusChange(focus);
                    }
                } else if (type == 2) {
                    JSONObject data = orient.getJSONObject("data");
                    int status = data.getInt("status");
                    if (mediaSessionListener != null) {
                        mediaSessionListener.onStatusChanged(status);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs the handshake on connect and tears down the mappings on disconnect, both under
     * serviceLock.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, final IBinder service) {
            PuremicLog.log("audio control service onServiceConnected");
            synchronized (serviceLock) {
                // asInterface returns null for a null binder; the early return then skips the
                // delayed listener notification and leaves connecting set.
                IPmAudioService controlService = IPmAudioService.Stub.asInterface(service);
                MemoryFile memoryFile;

                try {
                    if (controlService == null) {
                        PuremicLog.log("onServiceConnected, mControlService == null");
                        return;
                    }
                    // Registration, create and the signed token exchange run before the sizes are
                    // queried. initOffsets must follow the size queries because the mapped lengths
                    // below come from it.
                    controlService.registerCallback(audioCallback);
                    controlService.create(context.getPackageName());

                    // The token is turned into text and signed with the key given to the
                    // constructor; the service receives only the signature.
                    String token = String.valueOf(controlService.getToken());
                    String sign = RsaSigner.sign(token, signKey);
                    controlService.setSignedToken(sign);

                    int blockSize = controlService.getMemoryBlockSize();
                    int positionSize = controlService.getMemoryPositionSize();

                    initOffsets(blockSize, positionSize);

                    // Mapping only when the field is null keeps an existing region on repeated
                    // connects; disconnect nulls both fields, so a reconnect maps fresh ones.
                    if (serverWriteFile == null) {
                        PuremicLog.log("mMemoryFileServerWrite open");
                        ParcelFileDescriptor fd = controlService.getServerWriteDescriptor();
                        if (fd != null) {
                            // mapped for reading and writing
                            serverWriteFile = memoryFile = MemoryFiles.MemoryFileFactory.open(fd, serverWriteFileOffset, 3);
                            try {
                                // Purging is turned off so the shared pages keep their contents; a
                                // failure here is logged and the mapping is still kept.
                                memoryFile.allowPurging(false);
                            } catch (IOException e) {
                                PuremicLog.log("onServiceConnected 1 error: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }

                    if (serverReadFile == null) {
                        PuremicLog.log("mMemoryFileServerRead open");
                        ParcelFileDescriptor fd = controlService.getServerReadDescriptor();
                        if (fd != null) {
                            // Same mapping mode, using the shorter length of the client-written
                            // region.
                            serverReadFile = memoryFile = MemoryFiles.MemoryFileFactory.open(fd, serverReadFileOffset, 3);

                            try {
                                memoryFile.allowPurging(false);
                            } catch (IOException e) {
                                PuremicLog.log("onServiceConnected 2 error: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }

                    // The service is published only after the offsets are set and mapping was
                    // attempted, so callers of getService find the layout already computed.
                    ControlService.this.service = controlService;
                    ControlService.this.connecting = false;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // The listener hears about the connection one second later on the main thread.
                // This also happens when a RemoteException cut setup short and left service null.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (controllerListener != null) {
                            controllerListener.onServiceConnected();
                        }
                    }
                }, 1000);
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            PuremicLog.log("audio control service onServiceDisconnected");
            synchronized (serviceLock) {
                // Clearing service first makes every forwarding method fall back to its default
                // return value.
                ControlService.this.service = null;
                connecting = false;

                // Closing and nulling the regions makes the read and write paths return early on
                // their null checks until the next connect.
                if (serverWriteFile != null) {
                    PuremicLog.log("mMemoryFileServerWrite close");
                    serverWriteFile.close();
                    serverWriteFile = null;
                }

                if (serverReadFile != null) {
                    PuremicLog.log("mMemoryFileServerRead close");
                    serverReadFile.close();
                    serverReadFile = null;
                }

                if (controllerListener != null) {
                    controllerListener.onServiceDisconnected();
                }
            }
        }
    };

    /**
     * Binding starts right away. Until onServiceConnected finishes, forwarded calls return their
     * fallback values and the data paths return 0 or a negative code.
     */
    protected ControlService(Context context, String key) {
        this.context = context;
        this.signKey = key;

        bindAudioService();
    }

    /**
     * Expects a JSON array of objects with id, name and checked fields; checked is true only for
     * the string 1. Any exception stops parsing and returns the devices added so far, and with no
     * service the list is empty.
     */
    private List<InputDeviceInfo> getInputDevices() {
        PuremicLog.log("audio control service, getInputDevices");
        List<InputDeviceInfo> infoList = new ArrayList<>();
        IPmAudioService pmAudioService = getService();
        if (pmAudioService != null) {
            try {
                String devArr = pmAudioService.getSupportInputDevices();
                JSONTokener parseJson = new JSONTokener(devArr);
                JSONArray arr = new JSONArray(parseJson);
                for (int i = 0; i < arr.length(); i++) {
                    // optJSONObject yields null for an element that is not an object; the next
                    // line then throws, and the catch ends the loop.
                    JSONObject inputObj = arr.optJSONObject(i);
                    InputDeviceInfo info = new InputDeviceInfo();
                    info.setId(inputObj.optString("id"));
                    info.setName(inputObj.optString("name"));
                    info.setChecked("1".equals(inputObj.optString("checked")));
                    infoList.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PuremicLog.log("audio control service, getInputDevices:size=" + infoList.size());
        return infoList;
    }

    private void bindAudioService() {
        // Prevents a second bind while one is pending.
        if (connecting) {
            return;
        }
        connecting = true;

        // The implicit intent is restricted to one package, so it resolves only to that package's
        // service.
        Intent intent = new Intent("com.garlelin.puremic.PmAudioService");
        intent.setPackage("com.garlelin.puremic");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // Lays out the shared memory: data blocks first, followed by the position fields.
    private void initOffsets(int blockSize, int positionSize) {
        // Example with blockSize 4096 and positionSize 8: the service region fields sit at 8192,
        // 8200, 8208 and 8216 with length 8224, and the client fields at 4096, 4104 and 4112 with
        // length 4120.
        this.blockSize = blockSize;
        this.positionSize = positionSize;
        this.mixBase = 0;
        this.micBase = blockSize;

        this.trackWriteBase = 0;
        this.trackDataOffset = blockSize * 2;
        this.mixWriteOffset = this.trackDataOffset + positionSize;
        this.micWriteOffset = this.mixWriteOffset + positionSize;
        this.trackLatencyOffset = this.micWriteOffset + positionSize;

        this.serverWriteFileOffset = this.trackDataOffset + positionSize * 4;

        this.trackPosOffset = blockSize;
        this.mixPosOffset = this.trackPosOffset + positionSize;
        this.micPosOffset = this.mixPosOffset + positionSize;

        this.serverReadFileOffset = blockSize * 1 + positionSize * 3;

        this.positionFormat = "%0" + this.positionSize + "x";
    }

    /**
     * Formats value as zero-padded hex and writes it into serverReadFile at offset, whichever
     * field is meant. Does nothing before a connect or after a disconnect, and IO errors are only
     * logged.
     */
    private void writePosition(int offset, long value) {
        if (serverReadFile != null) {
            try {
                synchronized (serviceLock) {
                    byte[] positionBytes = String.format(positionFormat, value).getBytes();
                    if (buffer == null) {
                        buffer = new byte[positionSize];
                    }
                    serverReadFile.writeBytes(positionBytes, 0, offset, positionBytes.length);
                }
            } catch (IOException e) {
                PuremicLog.log("writePosition error: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Scratch buffer shared by readPosition, sized to positionSize on first use and guarded by
     * serviceLock.
     */
    private byte[] buffer;

    // Positions are stored as fixed-width hex text; a failed parse is retried up to five times.
    private long readPosition(MemoryFile fd, int offset, int index) {
        // An unmapped region reads as position 0.
        if (fd == null) {
            return 0;
        }
        // index counts attempts: calls with index 0 to 4 try to parse, and the call with index 5
        // gives up with 0.
        if (index >= 5) {
            return 0;
        }

        try {
            synchronized (serviceLock) {
                if (buffer == null) {
                    buffer = new byte[positionSize];
                }
                fd.readBytes(buffer, offset, 0, buffer.length);

                // A field whose bytes sum to 0, as in a region never written, reads as position 0
                // without parsing.
                int temp = 0;
                for (byte b : buffer) {
                    temp += b;
                }

                if (temp == 0) {
                    return 0;
                }

                // The bytes become text in the default charset. A field the other process is
                // updating can fail to parse; the retry sleeps 1 ms while still holding
                // serviceLock.
                String cmd = new String(buffer);
                try {
                    long position = Long.parseLong(cmd, 16);

                    return position;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    PuremicLog.log("readPosition, try "+index);
                    return readPosition(fd, offset, index + 1);
                }
            }
        } catch (IOException e) {
            PuremicLog.log("readPosition error: " + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null until the handshake completes and after a disconnect; callers keep a local copy
     * so the check and the call see the same object.
     */
    private IPmAudioService getService() {
        return service;
    }

    protected void setControllerListener(IAudioControllerListener listener) {
        this.controllerListener = listener;
    }

    /**
     * Tells the service to drop the callback and destroy its session, then unbinds. A
     * RemoteException skips destroy but not the unbind, and the key and context are dropped after
     * the unbind that still needs the context.
     */
    protected void release() {
        PuremicLog.log("audio control service release");
        if (service != null) {
            try {
                service.unregisterCallback(audioCallback);
                service.destroy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        context.unbindService(serviceConnection);

        signKey = null;

        context = null;
    }

    /**
     * Both consumed counters return to 0 before the session is created. The result is -1 when
     * there is no service or the binder call fails.
     */
    public int recCreate(int recSampleRate, int recChannel, int recBufSize) {
        PuremicLog.log("audio control service, recCreate, sampleRate=" + recSampleRate + ", channel=" + recChannel + ", bufSize=" + recBufSize);
        writePosition(micPosOffset, 0);
        writePosition(mixPosOffset, 0);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.recCreate(recSampleRate, recChannel, recBufSize);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Resets the same two counters before the remote destroy; -1 when unbound.
     */
    public int recDestroy() {
        PuremicLog.log("audio control service, recDestroy");
        writePosition(micPosOffset, 0);
        writePosition(mixPosOffset, 0);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.recDestroy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Falls back to 0 when unbound or on binder failure.
     */
    public int recGetMinBuf(int sampleRate, int channel) {
        PuremicLog.log("audio control service, recGetMinBuf, sampleRate=" + sampleRate + ", channel=" + channel);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.recGetMinBuf(sampleRate, channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Silently does nothing when unbound.
     */
    public void abandonAudioFocus() {
        PuremicLog.log("abandonAudioFocus");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                service.abandonAudioFocus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when unbound or on binder failure.
     */
    public int requestAudioFocus(String client) {
        PuremicLog.log("requestAudioFocus:" + client);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.requestAudioFocus(client);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * -1 when unbound or on binder failure; otherwise the service's status code is passed through.
     */
    public int getHandShakeStatus() {
        PuremicLog.log("audio control service, getHandShakeStatus");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.getHandShakeStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Receives the device type string sent by setRcMicAvailable; -1 when unbound.
     */
    private int setInputDevice(String type) {
        PuremicLog.log("audio control service, setInputDevice");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.setInputDevice(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Counts bytes the service has written to the mix block but the client has not consumed. When
     * the written counter is behind the consumed one the result wraps: blockSize 4096, read 4000
     * and write 100 give 196.
     */
    public int getMixDataSize() {
        long readPos = readPosition(serverReadFile, mixPosOffset, 0);
        long writePos = readPosition(serverWriteFile, mixWriteOffset, 0);

        if (writePos >= readPos)
            return (int)(writePos - readPos);
        else {
            return (int)(blockSize - readPos + writePos);
        }
    }

    /**
     * Copies at most res.length available mix bytes out of the ring and advances the consumed
     * counter by the amount copied. Returns that count, or 0 when nothing is available, the region
     * is unmapped or a read fails; a null array throws.
     */
    public int readMixData(byte[] res) {
        synchronized (dataLock) {
            if (res == null) {
                throw new PuremicPlayerException("readMixData中data不能为null");
            }

            if (serverWriteFile == null) {
                return 0;
            }
            long readPos = readPosition(serverReadFile, mixPosOffset, 0);
            long writePos = readPosition(serverWriteFile, mixWriteOffset, 0);

            // The counters are running totals, so their difference is the backlog; read 10000 and
            // write 10500 give 500 available.
            int avail = (int) (writePos - readPos);
            int writeLen = Math.min(res.length, avail); // 避免size越过最新的时钟点
            if (writeLen <= 0) {
                return 0;
            }

            try {
                // The counter is reduced modulo blockSize to find the ring slot. With blockSize
                // 4096, read 8000 starts at 3904, so 500 bytes split into 192 from the end and 308
                // from the start.
                int newReadPos = (int) (readPos % blockSize);
                if (newReadPos + writeLen > blockSize) {
                    int rightAvail = blockSize - newReadPos;
                    serverWriteFile.readBytes(res, mixBase + newReadPos, 0, rightAvail);
                    serverWriteFile.readBytes(res, mixBase, rightAvail, writeLen - rightAvail);
                } else {
                    serverWriteFile.readBytes(res, mixBase + newReadPos, 0, writeLen);
                }
                // The counter advances only after the copy succeeds; a failure leaves it
                // unchanged, so the same bytes are read again next time.
                writePosition(mixPosOffset, readPos + writeLen);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            return writeLen;
        }
    }

    /**
     * Same computation as getMixDataSize on the mic counters, except that the counters are cast to
     * int before subtracting.
     */
    public int getMicDataSize() {
        int readPos = (int) (readPosition(serverReadFile, micPosOffset, 0));
        int writePos = (int) (readPosition(serverWriteFile, micWriteOffset, 0));

        if (writePos >= readPos)
            return writePos - readPos;
        else {
            return blockSize - readPos + writePos;
        }
    }

    /**
     * Mic counterpart of readMixData, with the same bounds, wrap handling and counter update,
     * reading from the mic block.
     */
    public int readMicData(byte[] data) {
        synchronized (dataLock) {
            if (data == null) {
                throw new PuremicPlayerException("readMicData中data不能为null");
            }
            if (serverWriteFile == null) {
                PuremicLog.log("readMicData, FileServerWrite is null");
                return 0;
            }

            long readPos = readPosition(serverReadFile, micPosOffset, 0);
            long writePos = readPosition(serverWriteFile, micWriteOffset, 0);

            int avail = (int) (writePos - readPos);
            int writeLen = Math.min(data.length, avail); // 避免size越过最新的时钟点
            if (writeLen <= 0) {
                return 0;
            }

            try {
                int newReadPos = (int) (readPos % blockSize);
                if (newReadPos + writeLen > blockSize) {
                    int rightAvail = blockSize - newReadPos;
                    serverWriteFile.readBytes(data, micBase + newReadPos, 0, rightAvail);
                    serverWriteFile.readBytes(data, micBase, rightAvail, writeLen - rightAvail);
                } else {
                    serverWriteFile.readBytes(data, micBase + newReadPos, 0, writeLen);
                }
                writePosition(micPosOffset, readPos + writeLen);
            } catch (Exception e) {
                PuremicLog.log("readMicData error: "+e.getMessage());
                e.printStackTrace();
                return 0;
            }
            return writeLen;
        }
    }

    /**
     * Adds the service's latency field to the bytes the client wrote that the service has not
     * consumed; latency 3000, client 50000 and service 48000 give 5000.
     */
    public int trackGetLatency() {
        long latency = readPosition(serverWriteFile, trackLatencyOffset, 0);
        long writePos = readPosition(serverWriteFile, trackDataOffset, 0);
        long readPos = readPosition(serverReadFile, trackPosOffset, 0);
        long delayMoment = latency + readPos - writePos;
        return (int) (delayMoment);
    }

    /**
     * Estimates frames played. The latency field is rescaled from 48000 to the track rate, then
     * subtracted from the service's consumed byte count along with a tenth of a second of 2-byte
     * samples. The rest is divided by channels * 2 and clamped at 0. At 44100 Hz stereo, latency
     * 9600 and 1000000 bytes give 8820, then 991180, minus 17640, so 243385.
     */
    public long trackHeadPosition() {
        long latency = readPosition(serverWriteFile, trackLatencyOffset, 0);
        latency = latency * trackSampleRate / 48000;
        long writePos = readPosition(serverWriteFile, trackDataOffset, 0);
        long diff = writePos - latency;
        diff -= (trackSampleRate * trackChannels * 2 / 10);
        long result = (diff / trackChannels / 2);
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    /**
     * Falls back to 0 when unbound or on binder failure.
     */
    public int trackGetMinBuf(int sampleRate, int channel) {
        PuremicLog.log("audio control service, trackGetMinBuf， sampleRate=" + sampleRate + ", channel=" + channel);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.trackGetMinBuf(sampleRate, channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Starts the write with no attempts used.
     */
    public int write(byte[] res, int length) {
        return write(res, length, 0);
    }

    /**
     * Copies length bytes from res into the track ring and advances the client's written counter.
     * Returns 0 on success, -1 when a region is unmapped or res is null, -2 when free space is
     * below length, and -3 after six failed attempts; failTime counts the attempts already made.
     */
    public int write(byte[] res, int length, int failTime) {
        if (serverWriteFile == null || serverReadFile == null || res == null) {
            PuremicLog.log("write fail -1");
            return -1;
        }

        long writePos = readPosition(serverWriteFile, trackDataOffset, 0);
        long newWritePos = readPosition(serverReadFile, trackPosOffset, 0);

        // Free space is the block size minus the bytes written but not yet consumed; blockSize
        // 4096, consumed 8000 and written 9000 leave 3096.
        long leftBufSize = (blockSize - (newWritePos - writePos));
        if (leftBufSize < length) {
            PuremicLog.log("left buffer is small, wirte fail -2");
            return -2;
        }

        try {
            // The slot is found modulo blockSize. Written 8000 lands at 3904, so a 400-byte write
            // puts 192 bytes at the end and the remaining 208, taken from res offset 192, at the
            // start.
            int newReadPos = (int) (newWritePos % blockSize);
            if (newReadPos + length > blockSize) {
                int rightAvail = blockSize - newReadPos;
                serverReadFile.writeBytes(res, 0, trackWriteBase + newReadPos, rightAvail);
                serverReadFile.writeBytes(res, blockSize - newReadPos, trackWriteBase,  length - (blockSize - newReadPos));
            } else {
                serverReadFile.writeBytes(res, 0, trackWriteBase + newReadPos, length);
            }

            // The counter is written after the data, so it covers only bytes already copied.
            writePosition(trackPosOffset, newWritePos + length);

        } catch (Exception e) {
            PuremicLog.log("write fail -3, retry:"+failTime);
            if (failTime >= 5) {
                return -3;
            } else {
                // Retries the whole write and re-reads both counters.
                return write(res, length, failTime+1);
            }
        }

        return 0;
    }

    /**
     * Same free-space formula as write but without mapping checks; unmapped regions read as 0 and
     * give blockSize.
     */
    public int trackGetAvail() {
        long writePos = readPosition(serverWriteFile, trackDataOffset, 0);
        long newWritePos = readPosition(serverReadFile, trackPosOffset, 0);
        int length = (int)(blockSize  - (newWritePos - writePos));
        return length;
    }

    /**
     * -1 when unbound or on binder failure.
     */
    public int setOutput(int chn) {
        PuremicLog.log("audio control service, setOutput, output=" + chn);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.setOutput(chn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Falls back to 2 when unbound or on binder failure.
     */
    public int getOutput() {
        PuremicLog.log("audio control service, getOutput");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.getOutput();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 2;
    }

    /**
     * Resets only the mix consumed counter, while recCreate resets the mic counter too.
     */
    public int mixCreate(int sampleRate, int channel, int bufSize) {
        PuremicLog.log("audio control service, mixCreate, sampleRate=" + sampleRate + ", channel=" + channel + ", bufSize=" + bufSize);
        writePosition(mixPosOffset, 0);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.mixCreate(sampleRate, channel, bufSize);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Resets the mix consumed counter before the remote destroy.
     */
    public int mixDestroy() {
        PuremicLog.log("audio control service, mixDestroy");
        writePosition(mixPosOffset, 0);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.mixDestroy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Resets the mic consumed counter before asking the service.
     */
    public int micCreate(int micSampleRate, int micChannel, int micBufSize) {
        PuremicLog.log("audio control service, micCreate, sampleRate=" + micSampleRate + ", channel="+micChannel+", bufSize="+micBufSize);
        writePosition(micPosOffset, 0);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.micCreate(micSampleRate, micChannel, micBufSize);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Resets the mic consumed counter before the remote destroy.
     */
    public int micDestroy() {
        PuremicLog.log("audio control service, micDestroy");
        writePosition(micPosOffset, 0);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.micDestroy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * The client written counter is reset even without a service; the rate and channel count are
     * stored for trackHeadPosition only when the service is present.
     */
    public int trackCreate(int sampleRate, int channel, int bufSize) {
        PuremicLog.log("audio control service, trackCreate， sampleRate=" + sampleRate + ", channel=" + channel + ", bufSize="+ bufSize);
        writePosition(trackPosOffset, 0);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                this.trackSampleRate = sampleRate;
                this.trackChannels = channel;
                return service.trackCreate(sampleRate, channel, bufSize);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Resets the client's track counter before destroying.
     */
    public int trackDestroy() {
        PuremicLog.log("audio control service, trackDestroy");
        writePosition(trackPosOffset, 0);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.trackDestroy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Forwards as-is; -1 when unbound.
     */
    public int pause() {
        PuremicLog.log("audio control service, pause");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int resume() {
        PuremicLog.log("audio control service, resume");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.resume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * True when any reported device is flagged by isRC; an unbound service gives an empty list and
     * false.
     */
    public boolean rcMicExist() {
        PuremicLog.log("audio control service, rcMicExist");
        List<InputDeviceInfo> infoList = getInputDevices();
        for (InputDeviceInfo info : infoList) {
            if (info.isRC()) {
                PuremicLog.log("audio control service, rcMicExist:true");
                return true;
            }
        }
        PuremicLog.log("audio control service, rcMicExist:false");
        return false;
    }

    /**
     * Reports the checked state of the first RC device; false when there are no devices or no RC
     * device.
     */
    public boolean getRcMicAvailable() {
        PuremicLog.log("audio control service, getRcMicAvailable");
        List<InputDeviceInfo> infoList = getInputDevices();

        if (infoList.size() <= 0) {
            PuremicLog.log("audio control service, getRcMicAvailable: false, devices count <= 0");
            return false;
        }

        for (InputDeviceInfo info : infoList) {
            if (info.isRC()) {
                PuremicLog.log("audio control service, getRcMicAvailable, isRc:"+info.isRC());
                return info.isChecked();
            }
        }

        PuremicLog.log("audio control service, getRcMicAvailable: no rc mic");
        return false;
    }

    /**
     * Selects RC for true and USB for false. Only a service result of 0 counts as success, so the
     * unbound fallback of -1 gives false.
     */
    public boolean setRcMicAvailable(boolean value) {
        PuremicLog.log("audio control service, setRcMicAvailable, available=" + value);
        int ret = setInputDevice(value ? "RC" : "USB");
        return ret == 0;
    }

    /**
     * -1 when unbound or on binder failure.
     */
    public int getMicStatus() {
        PuremicLog.log("audio control service, getMicStatus");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.getMicStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * null when unbound or on binder failure.
     */
    public String getVersion() {
        PuremicLog.log("audio control service, getVersion");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.getVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Raw latency field from the service region, without the rescaling done in trackHeadPosition;
     * 0 when unmapped.
     */
    public int getDelayTime() {
        PuremicLog.log("audio control service, getDelay");
        int reallyLatency = (int)readPosition(serverWriteFile, trackLatencyOffset, 0);
        return reallyLatency;
    }

    /**
     * Forwards as-is; -1 when unbound.
     */
    public int resumePlay() {
        PuremicLog.log("audio control service, resumPlay");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.resumePlay();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int pausePlay() {
        PuremicLog.log("audio control service, pausePlay");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.pausePlay();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * audioCallback reads this for type 1 events; null stops delivery.
     */
    public void setOnFocusChangedListener(IAudioFocusListener listener) {
        this.focusListener = listener;
    }

    /**
     * audioCallback reads this for type 2 events; null stops delivery.
     */
    public void setOnMediaSessionListener(IMediaSessionListener listener) {
        this.mediaSessionListener = listener;
    }

    /**
     * Falls back to 0 when unbound or on binder failure.
     */
    public int isMultipleOutput() {
        PuremicLog.log("audio control service, isMultipleOutput");
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.isMultipleOutput();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Falls back to 0, while setVolume falls back to -1.
     */
    public int getVolume(int type) {
        PuremicLog.log("audio control service, getVolume="+type);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.getVolume(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int setVolume(int type, int value) {
        PuremicLog.log("audio control service, setVolume: type=" + type + ", vol=" + value);
        IPmAudioService service = getService();
        if (service != null) {
            try {
                return service.setVolume(type, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

}
