/*
 * Marshals calls to an audio service. Stub is the service-side binder whose onTransact unpacks
 * each request into the abstract methods; Proxy is the client-side object that packs the same
 * calls into parcels. A client passes the service's binder to Stub.asInterface and uses whichever
 * object comes back. Each remote call blocks until the reply arrives. The request holds the
 * interface token, then the arguments in declaration order; the reply holds an exception header,
 * then the result, if there is one. Both sides must agree on codes, token and order, or calls
 * reach the wrong method or are refused.
 */
package com.garlelin.puremic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the PureMic audio service (action com.garlelin.puremic.PmAudioService), in the
 * form the aidl tool generates. The client signs the token it is given with its app key; audio data
 * itself travels through the two shared-memory descriptors, not through these calls.
 */
public interface IPmAudioService extends IInterface {
    /**
     * Every method can throw RemoteException on the client side, including DeadObjectException
     * once the service process has gone away.
     */
    void registerCallback(PmAudioCallbacks callback) throws RemoteException;
    /**
     * The callback given here crosses as a binder, so the service can only pair it with a
     * registered one through that binder, not by object identity.
     */
    void unregisterCallback(PmAudioCallbacks callback) throws RemoteException;
    void create(String packageName) throws RemoteException;
    void destroy() throws RemoteException;
    int getToken() throws RemoteException;
    void setSignedToken(String signedToken) throws RemoteException;
    int getHandShakeStatus() throws RemoteException;
    int getMemoryBlockSize() throws RemoteException;
    int getMemoryPositionSize() throws RemoteException;
    /**
     * Across processes each call hands the caller a new descriptor that the caller owns and must
     * close; either may be null.
     */
    ParcelFileDescriptor getServerWriteDescriptor() throws RemoteException;
    ParcelFileDescriptor getServerReadDescriptor() throws RemoteException;
    String getSupportInputDevices() throws RemoteException;
    int setInputDevice(String type) throws RemoteException;
    int getMicStatus() throws RemoteException;
    String getVersion() throws RemoteException;
    int setOutput(int output) throws RemoteException;
    int getOutput() throws RemoteException;
    int isMultipleOutput() throws RemoteException;
    int getVolume(int type) throws RemoteException;
    int setVolume(int type, int value) throws RemoteException;
    /**
     * The sizing and create methods take sampleRate, channel and bufSize as plain ints; neither
     * Stub nor Proxy checks them, so the implementation is the only place that can validate them.
     */
    int trackGetMinBuf(int sampleRate, int channel) throws RemoteException;
    int trackCreate(int sampleRate, int channel, int bufSize) throws RemoteException;
    int trackDestroy() throws RemoteException;
    int mixCreate(int sampleRate, int channel, int bufSize) throws RemoteException;
    int mixDestroy() throws RemoteException;
    int micCreate(int sampleRate, int channel, int bufSize) throws RemoteException;
    int micDestroy() throws RemoteException;
    int recGetMinBuf(int sampleRate, int channel) throws RemoteException;
    int recCreate(int sampleRate, int channel, int bufSize) throws RemoteException;
    int recDestroy() throws RemoteException;
    int pause() throws RemoteException;
    int resume() throws RemoteException;
    int pausePlay() throws RemoteException;
    int resumePlay() throws RemoteException;
    int requestAudioFocus(String client) throws RemoteException;
    void abandonAudioFocus() throws RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IPmAudioService {
        /**
         * Written first into every request and checked by enforceInterface, so a parcel meant for
         * another interface is refused; the string must be identical on both sides.
         */
        private static final String DESCRIPTOR = "com.garlelin.puremic.IPmAudioService";
        /**
         * Each code is FIRST_CALL_TRANSACTION, which is 1, plus the method's index, so this one is
         * 1 and getToken is 5. Both sides must use the same numbering, and inserting a method in
         * the middle shifts every later code.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_create = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_destroy = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getToken = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setSignedToken = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getHandShakeStatus = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getMemoryBlockSize = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getMemoryPositionSize = IBinder.FIRST_CALL_TRANSACTION + 8;
        /**
         * getServerWriteDescriptor travels as code 10 and getServerReadDescriptor as 11. Stub and
         * Proxy both use these constants rather than raw numbers, which keeps them in step within
         * this file.
         */
        static final int TRANSACTION_getServerWriteDescriptor = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getServerReadDescriptor = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getSupportInputDevices = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setInputDevice = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getMicStatus = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setOutput = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getOutput = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_isMultipleOutput = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getVolume = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_setVolume = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_trackGetMinBuf = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_trackCreate = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_trackDestroy = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_mixCreate = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_mixDestroy = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_micCreate = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_micDestroy = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_recGetMinBuf = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_recCreate = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_recDestroy = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_pausePlay = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_resumePlay = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_requestAudioFocus = IBinder.FIRST_CALL_TRANSACTION + 34;
        /**
         * The last code is 36; a method appended after it would take 37 and leave every earlier
         * code untouched.
         */
        static final int TRANSACTION_abandonAudioFocus = IBinder.FIRST_CALL_TRANSACTION + 35;

        public Stub() {
            // attachInterface lets queryLocalInterface find this object, so a client in the same
            // process gets the Stub itself back from asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, otherwise a Proxy; null for null. */
        public static IPmAudioService asInterface(IBinder obj) {
            // A null binder gives null rather than a Proxy around nothing, so callers must check
            // the result before use.
            if (obj == null) {
                return null;
            }
            // Finds the attached object only when the binder is a Stub in this process with the
            // same descriptor; a remote binder gives null and falls through to a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPmAudioService) {
                // In-process calls go straight to the Stub's methods without parceling, so
                // arguments and results are shared objects. A ParcelFileDescriptor returned here
                // is the service's own instance rather than a copy, so closing it closes the
                // service's descriptor too.
                return (IPmAudioService) iin;
            }
            // A new Proxy is made on every call; proxies for the same binder share nothing but the
            // remote binder.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, whereas Proxy hands out the remote one.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers IBinder.getInterfaceDescriptor; there is no token check, because the
                // caller is asking which interface this is.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback: {
                    // enforceInterface throws SecurityException when the request's token is not
                    // DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a strong binder, which keeps the client's object
                    // alive while the service holds it. It is turned back into a PmAudioCallbacks
                    // through AudioCallback.asInterface.
                    PmAudioCallbacks _arg0 = PmAudioCallbacks.AudioCallback.asInterface(data.readStrongBinder());
                    registerCallback(_arg0);
                    // Even void methods write the exception header, because the proxy always calls
                    // readException on the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The object built here may differ from the one registerCallback received, so
                    // stored callbacks are best matched by comparing their asBinder() values.
                    PmAudioCallbacks _arg0 = PmAudioCallbacks.AudioCallback.asInterface(data.readStrongBinder());
                    unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_create: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null packageName written by the client reads back as null.
                    String _arg0 = data.readString();
                    create(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_destroy: {
                    data.enforceInterface(DESCRIPTOR);
                    // Calls with no arguments still carry the token, so enforceInterface runs
                    // first here as it does for every other code.
                    destroy();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getToken: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getToken();
                    // writeNoException must precede the result, because the client's readException
                    // consumes that header before readInt; swapping them would make the client
                    // read the marker as the value.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSignedToken: {
                    data.enforceInterface(DESCRIPTOR);
                    // The signed token arrives as any String, null included; all checking is left
                    // to setSignedToken.
                    String _arg0 = data.readString();
                    setSignedToken(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHandShakeStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getHandShakeStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMemoryBlockSize: {
                    data.enforceInterface(DESCRIPTOR);
                    // getMemoryBlockSize and getMemoryPositionSize each return one int, written
                    // after the exception header like every other int getter.
                    int _result = getMemoryBlockSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMemoryPositionSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getMemoryPositionSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getServerWriteDescriptor: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelFileDescriptor _result = getServerWriteDescriptor();
                    reply.writeNoException();
                    // A leading 1 or 0 tells the client whether a descriptor follows, so a null
                    // result survives the trip; the proxy reads this int first.
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE makes ParcelFileDescriptor close the
                        // service's own descriptor once it has been written. The implementation
                        // must therefore return one it no longer needs, such as a dup, or it loses
                        // its copy.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getServerReadDescriptor: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelFileDescriptor _result = getServerReadDescriptor();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        // The same flag applies here: returning a long-lived descriptor field
                        // directly would close it after the first remote call.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getSupportInputDevices: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSupportInputDevices();
                    reply.writeNoException();
                    // writeString accepts null, so an implementation with nothing to report may
                    // return null and the proxy passes it on.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setInputDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // setInputDevice takes a String and returns an int, so the reply carries only
                    // that int after the exception header.
                    int _result = setInputDevice(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMicStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getMicStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setOutput: {
                    data.enforceInterface(DESCRIPTOR);
                    // The single int argument is read from the position where the proxy wrote it,
                    // right after the token.
                    int _arg0 = data.readInt();
                    int _result = setOutput(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getOutput: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getOutput();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isMultipleOutput: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = isMultipleOutput();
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
                case TRANSACTION_setVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order the proxy wrote them, type first and value
                    // second; reordering either side silently swaps them.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = setVolume(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_trackGetMinBuf: {
                    data.enforceInterface(DESCRIPTOR);
                    // trackGetMinBuf and recGetMinBuf read sampleRate, then channel; neither side
                    // checks the values.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = trackGetMinBuf(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_trackCreate: {
                    data.enforceInterface(DESCRIPTOR);
                    // The three ints are read as sampleRate, channel, bufSize, the same layout as
                    // mixCreate, micCreate and recCreate.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _result = trackCreate(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_trackDestroy: {
                    data.enforceInterface(DESCRIPTOR);
                    // The destroy-style calls take no arguments but still send back the int the
                    // implementation returns.
                    int _result = trackDestroy();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_mixCreate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // Same three-int layout as trackCreate, under code 24.
                    int _result = mixCreate(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_mixDestroy: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = mixDestroy();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_micCreate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // Code 26, with the same sampleRate, channel, bufSize order.
                    int _result = micCreate(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_micDestroy: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = micDestroy();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_recGetMinBuf: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = recGetMinBuf(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_recCreate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // Code 29, with the same three-int order as the other create calls.
                    int _result = recCreate(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_recDestroy: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = recDestroy();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    // pause, resume, pausePlay and resumePlay share this shape: token check, no
                    // arguments, one int back.
                    int _result = pause();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = resume();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_pausePlay: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = pausePlay();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_resumePlay: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = resumePlay();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_requestAudioFocus: {
                    data.enforceInterface(DESCRIPTOR);
                    // The client string is the only argument; a null one reads back as null.
                    String _arg0 = data.readString();
                    int _result = requestAudioFocus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_abandonAudioFocus: {
                    data.enforceInterface(DESCRIPTOR);
                    // abandonAudioFocus returns void, so the reply holds only the exception
                    // header, which the proxy still reads.
                    abandonAudioFocus();
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes go to Binder.onTransact, which handles system codes such as dump and
            // returns false for any code it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation, used when the service lives in another process. Each method
         * packs its arguments into a Parcel, sends it with mRemote.transact and unpacks the reply;
         * it holds no state beyond the binder.
         */
        private static class Proxy implements IPmAudioService {
            /**
             * The service's binder: every call goes through it, and asBinder hands it out.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(PmAudioCallbacks callback) throws RemoteException {
                // Both parcels come from the Parcel pool and go back to it in the finally block on
                // every path, including exceptions; neither may be used after recycle.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder instead of failing here.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags of 0 make this a two-way call, so the thread blocks until the
                    // service's onTransact returns and the reply is filled.
                    mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    // readException rethrows an exception the service wrote into the reply, such
                    // as the SecurityException from enforceInterface or a RuntimeException thrown
                    // by the implementation, so failures surface here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(PmAudioCallbacks callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sending the binder of the same callback object is what lets the service pair
                    // this call with the earlier registerCallback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void create(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // packageName is sent as given, null included, under code 3.
                    _data.writeString(packageName);
                    mRemote.transact(TRANSACTION_create, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 4, with only the token as payload.
                    mRemote.transact(TRANSACTION_destroy, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getToken, _data, _reply, 0);
                    _reply.readException();
                    // The int is read before finally recycles _reply, so the value is already held
                    // when the parcel goes back to the pool.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSignedToken(String signedToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The signed token crosses as a plain String under code 6; nothing on this
                    // side checks its form.
                    _data.writeString(signedToken);
                    mRemote.transact(TRANSACTION_setSignedToken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getHandShakeStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 7; the reply carries the exception header followed by one int.
                    mRemote.transact(TRANSACTION_getHandShakeStatus, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMemoryBlockSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 8. If readException throws, the method ends there and readInt is never
                    // reached.
                    mRemote.transact(TRANSACTION_getMemoryBlockSize, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMemoryPositionSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 9, with the same reply shape as getMemoryBlockSize.
                    mRemote.transact(TRANSACTION_getMemoryPositionSize, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ParcelFileDescriptor getServerWriteDescriptor() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getServerWriteDescriptor, _data, _reply, 0);
                    _reply.readException();
                    // Reads the 1 or 0 marker the stub wrote; 0 gives null. Otherwise the
                    // descriptor is new in this process, and the caller must close it when done.
                    return _reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ParcelFileDescriptor getServerReadDescriptor() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getServerReadDescriptor, _data, _reply, 0);
                    _reply.readException();
                    // Same as getServerWriteDescriptor but under code 11; the two descriptors are
                    // separate objects with separate lifetimes.
                    return _reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSupportInputDevices() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSupportInputDevices, _data, _reply, 0);
                    _reply.readException();
                    // Code 12; returns null when the service wrote null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setInputDevice(String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 13: the token, then the type string; the int result follows the
                    // exception header.
                    _data.writeString(type);
                    mRemote.transact(TRANSACTION_setInputDevice, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMicStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getMicStatus, _data, _reply, 0);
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
                    // Code 15; the version comes back as a String, null if the service returned
                    // null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setOutput(int output) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 16, with one int in and one int out.
                    _data.writeInt(output);
                    mRemote.transact(TRANSACTION_setOutput, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getOutput() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getOutput, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int isMultipleOutput() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 18; the answer comes as an int, and this side gives it no boolean
                    // meaning.
                    mRemote.transact(TRANSACTION_isMultipleOutput, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getVolume(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 19; type is the only argument.
                    _data.writeInt(type);
                    mRemote.transact(TRANSACTION_getVolume, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setVolume(int type, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // type is written before value, matching the stub's read order, under code 20.
                    _data.writeInt(type);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_setVolume, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int trackGetMinBuf(int sampleRate, int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 21: sampleRate, then channel, the same order recGetMinBuf uses.
                    _data.writeInt(sampleRate);
                    _data.writeInt(channel);
                    mRemote.transact(TRANSACTION_trackGetMinBuf, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int trackCreate(int sampleRate, int channel, int bufSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 22: three ints in the order sampleRate, channel, bufSize, which the
                    // stub reads back in exactly this order.
                    _data.writeInt(sampleRate);
                    _data.writeInt(channel);
                    _data.writeInt(bufSize);
                    mRemote.transact(TRANSACTION_trackCreate, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int trackDestroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 23, with no arguments.
                    mRemote.transact(TRANSACTION_trackDestroy, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mixCreate(int sampleRate, int channel, int bufSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Code 24, with the same three-int layout as trackCreate.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sampleRate);
                    _data.writeInt(channel);
                    _data.writeInt(bufSize);
                    mRemote.transact(TRANSACTION_mixCreate, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int mixDestroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_mixDestroy, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int micCreate(int sampleRate, int channel, int bufSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 26, with the same layout.
                    _data.writeInt(sampleRate);
                    _data.writeInt(channel);
                    _data.writeInt(bufSize);
                    mRemote.transact(TRANSACTION_micCreate, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int micDestroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_micDestroy, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int recGetMinBuf(int sampleRate, int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 28, with the same wire layout as trackGetMinBuf.
                    _data.writeInt(sampleRate);
                    _data.writeInt(channel);
                    mRemote.transact(TRANSACTION_recGetMinBuf, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int recCreate(int sampleRate, int channel, int bufSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 29, with the same three ints as trackCreate.
                    _data.writeInt(sampleRate);
                    _data.writeInt(channel);
                    _data.writeInt(bufSize);
                    mRemote.transact(TRANSACTION_recCreate, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int recDestroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_recDestroy, _data, _reply, 0);
                    _reply.readException();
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
                    // Codes 31 to 34, for pause, resume, pausePlay and resumePlay, are token-only
                    // requests that each return one int.
                    mRemote.transact(TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int resume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_resume, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int pausePlay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_pausePlay, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int resumePlay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_resumePlay, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int requestAudioFocus(String client) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 35; client is sent as a String, with null allowed.
                    _data.writeString(client);
                    mRemote.transact(TRANSACTION_requestAudioFocus, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void abandonAudioFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 36; the call still waits for the reply even though nothing comes back
                    // but the exception header.
                    mRemote.transact(TRANSACTION_abandonAudioFocus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
