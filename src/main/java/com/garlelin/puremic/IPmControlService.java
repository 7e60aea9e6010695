/*
 * Defines the Binder contract for remote-controlling a player, and holds both ends of its wire
 * protocol. A client passes an IBinder to Stub.asInterface. When the service runs in the same
 * process, it gets the service object back. Otherwise it gets a Proxy, which writes the interface
 * token and arguments into a Parcel, calls transact with a fixed code, then reads back an
 * exception marker and the result. On the service side, Stub.onTransact checks the token, reads
 * the arguments in the same order, calls the method a subclass implements and writes the reply.
 * The two ends share only the descriptor string, the code table and the argument order, so all
 * three must change together.
 */
package com.garlelin.puremic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the PureMic player's control service (action
 * com.garlelin.puremic.service.PmControlService), in the form the aidl tool generates. The player
 * sends the microphone audio to the TCP port given by setTcpPort.
 */
public interface IPmControlService extends IInterface {
    /**
     * Sends a package name as a string, and a null name travels as null. Although it returns
     * nothing, the call is still synchronous, so the caller waits for the service and receives any
     * exception the service reports.
     */
    void init(String packageName) throws RemoteException;
    /**
     * The port is passed through unchanged, and no range check happens in Stub or Proxy. Any
     * validation is up to the implementing service.
     */
    void setTcpPort(int port) throws RemoteException;
    /**
     * The int results of this and the following calls are whatever the implementing service
     * returns. Stub and Proxy copy them across without interpreting or checking them.
     */
    int play() throws RemoteException;
    int pause() throws RemoteException;
    int replay() throws RemoteException;
    int playNext() throws RemoteException;
    int playReservedSong(int songIndex) throws RemoteException;
    int stopPlayer() throws RemoteException;
    int saveRecord() throws RemoteException;
    int getPlayStatus() throws RemoteException;
    int getCurrentPlayTime() throws RemoteException;
    int getTotalTime() throws RemoteException;
    int getScore() throws RemoteException;
    /**
     * This is the only call whose result is a String, so both ends use writeString and readString
     * for its reply, and a null result arrives as null.
     */
    String getVersion() throws RemoteException;
    int getVocal() throws RemoteException;
    int setVocal(int vocal) throws RemoteException;
    /**
     * volumeType selects which volume is meant. It is forwarded as a plain int to getVolume,
     * setVolume, getMaxVolume and getMinVolume, with no validation here.
     */
    int getVolume(int volumeType) throws RemoteException;
    int setVolume(int volumeType, int volume) throws RemoteException;
    int getMaxVolume(int volumeType) throws RemoteException;
    int getMinVolume(int volumeType) throws RemoteException;
    int setMp3ExtInfo(String mp3ExtInfo) throws RemoteException;
    /**
     * The four ints travel in the order they are declared. Reordering the parameters here without
     * changing both Proxy and Stub would swap coordinates silently.
     */
    int setPlayerPosition(int left, int top, int width, int height) throws RemoteException;
    /**
     * This is the only 64-bit argument. Both ends must use writeLong and readLong, or every later
     * read in that Parcel would start at the wrong position.
     */
    int setPreLoadTime(long loadTime) throws RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IPmControlService {
        /**
         * Doubles as the token each Proxy call writes before its arguments, the value
         * enforceInterface checks, and the key attachInterface and queryLocalInterface match on. A
         * peer built with a different string rejects every call.
         */
        private static final String DESCRIPTOR = "com.garlelin.puremic.IPmControlService";
        /**
         * Each method is identified on the wire only by its offset from FIRST_CALL_TRANSACTION.
         * For example, getVersion is FIRST_CALL_TRANSACTION + 13. Inserting a method in the middle
         * shifts every later code, so a peer using the old numbering would run a different method
         * with misread arguments.
         */
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setTcpPort = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_replay = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_playNext = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_playReservedSong = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_stopPlayer = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_saveRecord = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getPlayStatus = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getCurrentPlayTime = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getTotalTime = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getScore = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getVocal = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setVocal = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getVolume = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_setVolume = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getMaxVolume = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getMinVolume = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_setMp3ExtInfo = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_setPlayerPosition = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_setPreLoadTime = IBinder.FIRST_CALL_TRANSACTION + 22;

        /**
         * Registers this object under DESCRIPTOR. A queryLocalInterface call on the same binder in
         * this process can then return it directly, which lets asInterface skip the Proxy and the
         * Parcel round trip.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, otherwise a Proxy; null for null. */
        public static IPmControlService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns the attached object only when the binder lives in this process. For a remote
            // binder it yields nothing usable, so the instanceof check fails and a Proxy wraps the
            // binder instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPmControlService) {
                return (IPmControlService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it hands back itself. A Proxy instead hands back
            // the remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatches on the code the Proxy passed to transact. Every handled case returns true
            // to tell the Binder layer the call was consumed.
            switch (code) {
                // Answers the platform's interface query with the descriptor, before any token
                // check, because this request carries no interface token of its own.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_init: {
                    // Reads the token the Proxy wrote first and throws if it differs from
                    // DESCRIPTOR. It must be the first read from data, because the arguments start
                    // after it.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    init(_arg0);
                    // Reached only if init returned normally. If the implementation throws,
                    // control leaves onTransact before the marker is written.
                    reply.writeNoException();
                    return true;
                }
                // setTcpPort returns nothing, so the reply holds only the no-exception marker.
                // This matches the Proxy, which reads an exception marker and nothing more.
                case TRANSACTION_setTcpPort: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    setTcpPort(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = play();
                    reply.writeNoException();
                    // The result follows the no-exception marker because the Proxy calls
                    // readException before readInt. Writing them in the opposite order would make
                    // the client misread the reply.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = pause();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_replay: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = replay();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_playNext: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = playNext();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // songIndex is read as a plain int and passed on with no bounds check. Any range
                // rule belongs to the implementing service.
                case TRANSACTION_playReservedSong: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = playReservedSong(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_stopPlayer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = stopPlayer();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_saveRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = saveRecord();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPlayStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getPlayStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCurrentPlayTime: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getCurrentPlayTime();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTotalTime: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTotalTime();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getScore: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getScore();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    // The String result may be null, since writeString below accepts null and the
                    // Proxy's readString returns it as null.
                    String _result = getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getVocal: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getVocal();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The single int read here is the value the Proxy wrote right after the token. The
                // int written back is the implementation's own result, not an echo of the
                // argument.
                case TRANSACTION_setVocal: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setVocal(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = getVolume(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads volumeType first and volume second, the order setVolume's Proxy writes
                // them. Both are ints, so a swap on either end would go unnoticed and exchange
                // their meanings.
                case TRANSACTION_setVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = setVolume(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMaxVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = getMaxVolume(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMinVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = getMinVolume(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setMp3ExtInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null string written by the Proxy is read back as null and handed to the
                    // implementation unchanged.
                    String _arg0 = data.readString();
                    int _result = setMp3ExtInfo(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the four ints in write order. For example, a client call
                // setPlayerPosition(10, 20, 640, 360) arrives as _arg0=10, _arg1=20, _arg2=640 and
                // _arg3=360, and is passed in the same positions.
                case TRANSACTION_setPlayerPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _result = setPlayerPosition(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setPreLoadTime: {
                    data.enforceInterface(DESCRIPTOR);
                    // Must be readLong to match the Proxy's writeLong. A readInt here would take
                    // only part of the value.
                    long _arg0 = data.readLong();
                    int _result = setPreLoadTime(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Codes this interface does not define go to Binder.onTransact, which handles the
            // platform's own transaction codes and reports any other code as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation used when the service is in another process. Every method
         * follows the same sequence: obtain two Parcels, write the token and arguments, transact,
         * read the exception marker and any result, then recycle both Parcels.
         */
        private static class Proxy implements IPmControlService {
            /**
             * The binder of the remote service, set once in the constructor. Every call goes
             * through it, and no other state is kept, so one Proxy can be shared between callers.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this, so passing it to asInterface
                // again yields a fresh Proxy for the same service.
                return mRemote;
            }

            @Override
            public void init(String packageName) throws RemoteException {
                // Parcels come from a pool, and both are returned in the finally block whether
                // transact succeeds or throws. Neither may be touched after recycle.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come before the arguments, because onTransact's
                    // enforceInterface reads it first.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Flags 0 make the call synchronous, so the thread blocks until the service
                    // replies. transact throws a RemoteException if the service process has gone
                    // away.
                    mRemote.transact(TRANSACTION_init, _data, _reply, 0);
                    // Rethrows any exception the service side recorded in the reply. For a void
                    // call like this one, nothing else follows in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTcpPort(int port) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The port is written as a single int right after the token, the position
                    // where setTcpPort's Stub case reads it.
                    _data.writeInt(port);
                    mRemote.transact(TRANSACTION_setTcpPort, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int play() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token, so the service side reads nothing after
                    // enforceInterface for this code.
                    mRemote.transact(TRANSACTION_play, _data, _reply, 0);
                    _reply.readException();
                    // The result is read after readException, matching the order the Stub wrote
                    // them. The finally block still recycles both Parcels after this value is
                    // taken.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int replay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_replay, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int playNext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_playNext, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int playReservedSong(int songIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // songIndex goes right after the token, the only argument the service side
                    // reads for this code.
                    _data.writeInt(songIndex);
                    mRemote.transact(TRANSACTION_playReservedSong, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int stopPlayer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stopPlayer, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int saveRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_saveRecord, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPlayStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPlayStatus, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCurrentPlayTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The reply is one int after the exception marker. This Proxy assigns no unit
                    // or meaning to it, and passes through what the service returns.
                    mRemote.transact(TRANSACTION_getCurrentPlayTime, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTotalTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getTotalTime, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getScore() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getScore, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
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
                    // Uses readString because the Stub wrote the result with writeString. A null
                    // version string comes back as null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getVocal() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVocal, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setVocal(int vocal) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The vocal value is written as one int after the token, the same position the
                    // Stub reads for setVocal.
                    _data.writeInt(vocal);
                    mRemote.transact(TRANSACTION_setVocal, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getVolume(int volumeType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // volumeType is the only argument, so getVolume, getMaxVolume and getMinVolume
                    // have identical request layouts and differ only in their transaction code.
                    _data.writeInt(volumeType);
                    mRemote.transact(TRANSACTION_getVolume, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setVolume(int volumeType, int volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // volumeType is written before volume. The Stub's setVolume case depends on
                    // this order.
                    _data.writeInt(volumeType);
                    _data.writeInt(volume);
                    mRemote.transact(TRANSACTION_setVolume, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMaxVolume(int volumeType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volumeType);
                    mRemote.transact(TRANSACTION_getMaxVolume, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMinVolume(int volumeType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volumeType);
                    mRemote.transact(TRANSACTION_getMinVolume, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setMp3ExtInfo(String mp3ExtInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null string is allowed here and reaches the implementation as null.
                    _data.writeString(mp3ExtInfo);
                    mRemote.transact(TRANSACTION_setMp3ExtInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setPlayerPosition(int left, int top, int width, int height) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // left, top, width and height are written in that fixed order, which the
                    // Stub's setPlayerPosition case mirrors read for read.
                    _data.writeInt(left);
                    _data.writeInt(top);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    mRemote.transact(TRANSACTION_setPlayerPosition, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setPreLoadTime(long loadTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The long takes the full 64-bit slot that the Stub reads back with readLong,
                    // so large values pass without being truncated.
                    _data.writeLong(loadTime);
                    mRemote.transact(TRANSACTION_setPreLoadTime, _data, _reply, 0);
                    _reply.readException();
                    // The int result follows the exception marker, as in every other int-returning
                    // call here.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
