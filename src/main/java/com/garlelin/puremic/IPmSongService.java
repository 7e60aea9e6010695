/*
 * Defines a Binder call contract of twenty methods for an order list, the current song, key events
 * and recordings, with both ends of the call built in. A caller gets an object from asInterface:
 * the local Stub subclass if the binder lives in this process, otherwise a Proxy. Each Proxy
 * method writes the interface token and its arguments into a Parcel, sends them under a fixed
 * transaction code and blocks for the reply. Stub.onTransact checks the token, reads the arguments
 * in the same order, calls the implementation and writes a no-exception header before the result.
 * Both ends depend on matching codes and argument order.
 */
package com.garlelin.puremic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Map;

/**
 * Binder interface the PureMic player calls back into the app through (the app's PMSongService),
 * in the form the aidl tool generates: the order list, song URLs, key events and recordings.
 */
public interface IPmSongService extends IInterface {
    String getPackageName() throws RemoteException;
    String getVersion() throws RemoteException;
    void setPlayerState(int state) throws RemoteException;
    void onPlayStatusChanged(int status) throws RemoteException;
    void onSaveRecordStatusChanged(int status) throws RemoteException;
    /**
     * The map crosses processes through Parcel.writeMap and readHashMap, so every key and value
     * must be a type Parcel can write, and a remote caller always receives a HashMap or null.
     */
    Map getPlaySongInfo() throws RemoteException;
    void setPlaySongInfo(String id, String songName, String singer, String url) throws RemoteException;
    int getOrderSongCnt() throws RemoteException;
    Map getOrderSongInfo(int index) throws RemoteException;
    Map getOrderPlaySongInfo(int index) throws RemoteException;
    boolean deleteOrderSong(int index) throws RemoteException;
    boolean setTopSong(int index) throws RemoteException;
    String getUrlById(String id) throws RemoteException;
    /**
     * The boolean goes over the wire as an int, 1 or 0, in both directions, and the return value
     * follows the same rule.
     */
    boolean onKey(boolean isPressed, int keyCode) throws RemoteException;
    String getSignature(int index) throws RemoteException;
    boolean openSongDialog(int type) throws RemoteException;
    void addRecSong(int status, String id) throws RemoteException;
    void uploadRecSong(String id, String recordUrl) throws RemoteException;
    /**
     * Arguments are written and read strictly in this order, strings and ints interleaved;
     * reordering the parameters here without changing both Proxy and Stub makes each side read the
     * wrong field types.
     */
    boolean addRecSongFile(String recId, int time, String recUrl, int duration, String recSourceSongId, String recSourceDataId, int score, String param) throws RemoteException;
    /**
     * Unlike addRecSongFile, this call starts with the int time and only then recId, so the two
     * signatures are not interchangeable even where their fields overlap.
     */
    boolean addRecFile(int time, String recId, int duration, String recUrl, String recSourceSongId) throws RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IPmSongService {
        /**
         * Proxy writes this string as the first item of every request and onTransact checks it, so
         * both processes must use exactly this text; it is also the answer to
         * INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.garlelin.puremic.IPmSongService";
        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, so the position of each
         * constant is the wire protocol: inserting a method in the middle shifts every later code,
         * and a peer built with the old numbering would dispatch, for example, code
         * FIRST_CALL_TRANSACTION + 19 to the wrong method.
         */
        static final int TRANSACTION_getPackageName = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setPlayerState = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onPlayStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onSaveRecordStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getPlaySongInfo = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setPlaySongInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getOrderSongCnt = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getOrderSongInfo = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getOrderPlaySongInfo = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_deleteOrderSong = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setTopSong = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getUrlById = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onKey = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getSignature = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_openSongDialog = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_addRecSong = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_uploadRecSong = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_addRecSongFile = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_addRecFile = IBinder.FIRST_CALL_TRANSACTION + 19;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly in the same process, so local callers skip parceling entirely.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, otherwise a Proxy; null for null. */
        public static IPmSongService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In-process this yields the Stub itself; for a binder from another process it yields
            // null, and a new Proxy is created on every call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPmSongService) {
                return (IPmSongService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so handing it to another process passes this object's
            // transactions to onTransact.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case must read exactly what the matching Proxy method wrote, in the same order,
            // and must write the reply in the order the Proxy reads it.
            switch (code) {
                // The framework asks for the descriptor with this code; it carries no token, so it
                // is answered before any enforceInterface check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getPackageName: {
                    // enforceInterface reads the token Proxy wrote first and throws a
                    // SecurityException when it differs from DESCRIPTOR, so a request meant for
                    // another interface never reaches the implementation.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPackageName();
                    // The no-exception header must come before the result because Proxy calls
                    // readException before reading the value; if the implementation throws, this
                    // line is never reached.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setPlayerState: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any int is accepted and passed on unchanged; this code applies no range
                    // check to the state value.
                    int _arg0 = data.readInt();
                    setPlayerState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    onPlayStatusChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSaveRecordStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    onSaveRecordStatusChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPlaySongInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    Map _result = getPlaySongInfo();
                    reply.writeNoException();
                    // A null map is written with a negative length and comes back as null on the
                    // other side, so callers of getPlaySongInfo must handle null.
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_setPlaySongInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The four strings arrive as id, songName, singer, url, matching the Proxy's
                    // write order; any of them may be null.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    setPlaySongInfo(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getOrderSongCnt: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getOrderSongCnt();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getOrderSongInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Map _result = getOrderSongInfo(_arg0);
                    reply.writeNoException();
                    // Same map rules as getPlaySongInfo; the index is passed through without a
                    // bounds check here, so out-of-range handling is left to the implementation.
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getOrderPlaySongInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Map _result = getOrderPlaySongInfo(_arg0);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_deleteOrderSong: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _result = deleteOrderSong(_arg0);
                    reply.writeNoException();
                    // Booleans are encoded as 1 for true and 0 for false; the Proxy turns any
                    // nonzero int back into true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setTopSong: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _result = setTopSong(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getUrlById: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = getUrlById(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_onKey: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int counts as pressed, so a caller writing 2 still gets true.
                    boolean _arg0 = data.readInt() != 0;
                    int _arg1 = data.readInt();
                    boolean _result = onKey(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getSignature: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _result = getSignature(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_openSongDialog: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _result = openSongDialog(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addRecSong: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    addRecSong(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadRecSong: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    uploadRecSong(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addRecSongFile: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads follow the Proxy's write order: recId, time, recUrl, duration,
                    // recSourceSongId, recSourceDataId, score, param; a string read where an int
                    // was written would desynchronise every later argument.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6 = data.readInt();
                    String _arg7 = data.readString();
                    boolean _result = addRecSongFile(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addRecFile: {
                    data.enforceInterface(DESCRIPTOR);
                    // This call begins with the int time, then recId, duration, recUrl and
                    // recSourceSongId, mirroring the Proxy's addRecFile.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    boolean _result = addRecFile(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of the contract: every method turns its Java call into one synchronous
         * transaction on mRemote and unpacks the reply.
         */
        private static class Proxy implements IPmSongService {
            /**
             * The binder of the remote Stub; all calls go through it and it never changes after
             * construction.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the underlying binder rather than this Proxy means that passing the
                // object on to another process re-sends the original remote binder.
                return mRemote;
            }

            @Override
            public String getPackageName() throws RemoteException {
                // Both parcels come from a shared pool and must be returned with recycle, which
                // the finally block below always does.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to be the first item written so that enforceInterface on the
                    // receiving side reads it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous: this thread blocks until the remote
                    // onTransact returns, and a RemoteException is thrown if the remote process
                    // has died.
                    mRemote.transact(TRANSACTION_getPackageName, _data, _reply, 0);
                    // readException consumes the header written by writeNoException and rethrows
                    // any exception the remote side reported, so a remote failure surfaces here
                    // before any result is read.
                    _reply.readException();
                    // The return value is read before the finally block runs, so the reply parcel
                    // is still valid when readString executes.
                    return _reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws; a recycled parcel must not be touched again.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVersion, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPlayerState(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int is written after the token, matching the single readInt in the
                    // Stub's setPlayerState case.
                    _data.writeInt(state);
                    mRemote.transact(TRANSACTION_setPlayerState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayStatusChanged(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    mRemote.transact(TRANSACTION_onPlayStatusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSaveRecordStatusChanged(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    mRemote.transact(TRANSACTION_onSaveRecordStatusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map getPlaySongInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPlaySongInfo, _data, _reply, 0);
                    _reply.readException();
                    // The proxy's class loader is used to rebuild any values in the map whose
                    // classes need loading; a null map written by the Stub comes back as null.
                    return _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPlaySongInfo(String id, String songName, String singer, String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order id, songName, singer, url must stay in step with the four
                    // readString calls in onTransact.
                    _data.writeString(id);
                    _data.writeString(songName);
                    _data.writeString(singer);
                    _data.writeString(url);
                    mRemote.transact(TRANSACTION_setPlaySongInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getOrderSongCnt() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getOrderSongCnt, _data, _reply, 0);
                    _reply.readException();
                    // The count is whatever the implementation returned; no adjustment is made on
                    // either side of the call.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map getOrderSongInfo(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The index is sent as-is; the Stub does not validate it before calling the
                    // implementation.
                    _data.writeInt(index);
                    mRemote.transact(TRANSACTION_getOrderSongInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map getOrderPlaySongInfo(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(TRANSACTION_getOrderPlaySongInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean deleteOrderSong(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(TRANSACTION_deleteOrderSong, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int reads as true, matching the 1 or 0 written by the Stub.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setTopSong(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(TRANSACTION_setTopSong, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getUrlById(String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    mRemote.transact(TRANSACTION_getUrlById, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean onKey(boolean isPressed, int keyCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is encoded as 1 or 0 because the Stub reads it back with readInt
                    // and a nonzero test.
                    _data.writeInt(isPressed ? 1 : 0);
                    _data.writeInt(keyCode);
                    mRemote.transact(TRANSACTION_onKey, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSignature(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(TRANSACTION_getSignature, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean openSongDialog(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The type value is forwarded unchanged; its meaning is decided by the
                    // implementation.
                    _data.writeInt(type);
                    mRemote.transact(TRANSACTION_openSongDialog, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addRecSong(int status, String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    _data.writeString(id);
                    mRemote.transact(TRANSACTION_addRecSong, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadRecSong(String id, String recordUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    _data.writeString(recordUrl);
                    mRemote.transact(TRANSACTION_uploadRecSong, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addRecSongFile(String recId, int time, String recUrl, int duration, String recSourceSongId, String recSourceDataId, int score, String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // These eight writes must keep exactly this order and these types, since
                    // onTransact reads them back positionally with no field names.
                    _data.writeString(recId);
                    _data.writeInt(time);
                    _data.writeString(recUrl);
                    _data.writeInt(duration);
                    _data.writeString(recSourceSongId);
                    _data.writeString(recSourceDataId);
                    _data.writeInt(score);
                    _data.writeString(param);
                    mRemote.transact(TRANSACTION_addRecSongFile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addRecFile(int time, String recId, int duration, String recUrl, String recSourceSongId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // time comes first here, unlike addRecSongFile, and the Stub's addRecFile case
                    // reads it first to match.
                    _data.writeInt(time);
                    _data.writeString(recId);
                    _data.writeInt(duration);
                    _data.writeString(recUrl);
                    _data.writeString(recSourceSongId);
                    mRemote.transact(TRANSACTION_addRecFile, _data, _reply, 0);
                    _reply.readException();
                    // The reply holds the no-exception header followed by one int, where 1 means
                    // true and 0 means false.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
