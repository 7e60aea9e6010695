/*
 * Defines a Binder IPC contract for a microphone and audio service, with one local Stub that
 * receives calls and one Proxy that sends them across processes. Client code gets an instance from
 * Stub.asInterface. Each Proxy method writes the interface token and its arguments into a Parcel,
 * sends it with a numeric transaction code, then reads back an exception header, an int result
 * and, for array arguments, the refilled arrays. Stub.onTransact reverses this: it switches on the
 * code, reads the arguments in the same order, calls the abstract method and writes the reply.
 * Both sides must agree on the descriptor, the codes and the field order of every message.
 */
package com.zenrevo.whaleymicsdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method takes the caller's appName as its first argument, so the service can key per-caller
 * state by it. Each method can throw RemoteException when the Binder call fails. All but the two
 * callback methods return an int chosen by the implementation.
 */
public interface IZenrevoMicSDKServiceEx extends IInterface {
    /**
     * The client IBinder travels as a strong binder, so the service receives a live reference to
     * an object in the caller's process rather than a copy of data.
     */
    int WMSEx_Create(String appName, int type, String ipAddress, IBinder client) throws RemoteException;

    /**
     * One of only two void methods, so the reply carries just the exception status and no result
     * int.
     */
    void WMSEx_RegisterCallback(String appName, IZenrevoMicSDKCallBack callback) throws RemoteException;

    /**
     * Takes only appName, so at most one registration per name can be targeted by this call.
     */
    void WMSEx_UnRegisterCallback(String appName) throws RemoteException;

    /**
     * Spelling of the name is part of the Java contract; renaming it breaks every implementer and
     * caller.
     */
    int WMSEx_Distroy(String appName) throws RemoteException;

    /**
     * The token comes back as a plain int result, not as a string or byte array.
     */
    int WMSEx_GetToken (String appName) throws RemoteException;

    /**
     * The signed token is sent as a String and the service answers with an int.
     */
    int WMSEx_SetSignedToken (String appName, String signedToken) throws RemoteException;

    /**
     * Read-only query keyed by appName; the meaning of the int is defined by the implementation.
     */
    int WMSEx_GetHandShakeStatus(String appName) throws RemoteException;

    /**
     * Same shape as the handshake query: appName in, one int out.
     */
    int WMSEx_GetMicStatus(String appName) throws RemoteException;

    /**
     * streamType and value travel as two ints after appName, in that order.
     */
    int WMSEx_SetVolume(String appName, int streamType, int value) throws RemoteException;

    /**
     * Sends only the stream type; the volume comes back as the int result.
     */
    int WMSEx_GetVolume(String appName, int streamType) throws RemoteException;

    /**
     * Pairs with WMSEx_TrackCreate: same sampleRate and channelCount arguments, without the
     * format.
     */
    int WMSEx_TrackGetMinBuf(String appName, int sampleRate, int channelCount) throws RemoteException;

    /**
     * Four arguments on the wire: appName, then sampleRate, channelCount and pcmFormat as ints in
     * that order.
     */
    int WMSEx_TrackCreate(String appName, int sampleRate, int channelCount, int pcmFormat) throws RemoteException;

    int WMSEx_TrackGetLatency(String appName) throws RemoteException;

    /**
     * outData crosses the boundary twice: the whole array is sent, size travels as a separate int,
     * and the Stub writes the array back so the Proxy can overwrite the caller's buffer with it.
     */
    int WMSEx_Write(String appName, byte[] outData, int size) throws RemoteException;

    int WMSEx_TrackGetAvail(String appName) throws RemoteException;

    int WMSEx_TrackDestroy(String appName) throws RemoteException;

    int WMSEx_Pause(String appName) throws RemoteException;

    int WMSEx_RecStop(String appName) throws RemoteException;

    int WMSEx_RecStart(String appName) throws RemoteException;

    int WMSEx_Resume(String appName) throws RemoteException;

    /**
     * type is an int and both path and defName are strings; the Stub reads them in exactly this
     * order.
     */
    int WMSEx_SaveRec(String appName, int type, String path, String defName) throws RemoteException;

    int WMSEx_StopSaveRec(String appName) throws RemoteException;

    int WMSEx_RecGetMinBuf(String appName, int sampleRate, int channelCount) throws RemoteException;

    int WMSEx_RecCreate(String appName, int sampleRate, int channelCount, int pcmFormat) throws RemoteException;

    int WMSEx_RecGetAvail(String appName) throws RemoteException;

    int WMSEx_SetRecMode(String appName, int pcmFormat) throws RemoteException;

    /**
     * Despite the read direction, inData is also sent in full to the service; its contents are
     * then written back and copied into the caller's array after the call returns.
     */
    int WMSEx_Read(String appName, byte[] inData, int size) throws RemoteException;

    int WMSEx_RecDestroy(String appName) throws RemoteException;

    /**
     * The int returned here is independent of the arrays passed to WMSEx_DevSupportList; nothing
     * in this interface ties the two together.
     */
    int WMSEx_DevSupportListCount(String appName) throws RemoteException;

    /**
     * All three arrays are in-out: sent to the service, then refilled in place from the reply. The
     * caller's arrays must be the same length as those the service writes back, or the Proxy's
     * read fails.
     */
    int WMSEx_DevSupportList(String appName, int[] deviceId, String[] deviceName, boolean[] active) throws RemoteException;

    int WMSEx_SelectedDEVIndex(String appName) throws RemoteException;

    /**
     * Takes a device id as an int, the same element type as the deviceId array filled by
     * WMSEx_DevSupportList.
     */
    int WMSEx_SelectedRecDev(String appName, int id) throws RemoteException;


    /**
     * A service implementation extends this class and supplies the 32 abstract methods; Binder
     * delivers incoming calls to onTransact, which unpacks them and calls those methods on this
     * object.
     */
    abstract class Stub extends Binder implements IZenrevoMicSDKServiceEx {
        /**
         * Written as the first field of every request and checked by enforceInterface on receipt,
         * so this string must be identical in the client and the service builds.
         */
        private static final String DESCRIPTOR = "com.zenrevo.whaleymicsdk.service.IZenrevoMicSDKServiceEx";
        /**
         * Codes run from 1 to 32 with no gaps, and Stub and Proxy both use these constants.
         * Renumbering or reordering changes which method a peer built against the old numbering
         * ends up calling.
         */
        static final int TRANSACTION_WMSEx_Create = 1;
        static final int TRANSACTION_WMSEx_RegisterCallback = 2;
        static final int TRANSACTION_WMSEx_UnRegisterCallback = 3;
        static final int TRANSACTION_WMSEx_Distroy = 4;
        static final int TRANSACTION_WMSEx_GetToken = 5;
        static final int TRANSACTION_WMSEx_SetSignedToken = 6;
        static final int TRANSACTION_WMSEx_GetHandShakeStatus = 7;
        static final int TRANSACTION_WMSEx_GetMicStatus = 8;
        static final int TRANSACTION_WMSEx_SetVolume = 9;
        static final int TRANSACTION_WMSEx_GetVolume = 10;
        static final int TRANSACTION_WMSEx_TrackGetMinBuf = 11;
        static final int TRANSACTION_WMSEx_TrackCreate = 12;
        static final int TRANSACTION_WMSEx_TrackGetLatency = 13;
        static final int TRANSACTION_WMSEx_Write = 14;
        static final int TRANSACTION_WMSEx_TrackGetAvail = 15;
        static final int TRANSACTION_WMSEx_TrackDestroy = 16;
        static final int TRANSACTION_WMSEx_Pause = 17;
        static final int TRANSACTION_WMSEx_RecStop = 18;
        static final int TRANSACTION_WMSEx_RecStart = 19;
        static final int TRANSACTION_WMSEx_Resume = 20;
        static final int TRANSACTION_WMSEx_SaveRec = 21;
        static final int TRANSACTION_WMSEx_StopSaveRec = 22;
        static final int TRANSACTION_WMSEx_RecGetMinBuf = 23;
        static final int TRANSACTION_WMSEx_RecCreate = 24;
        static final int TRANSACTION_WMSEx_RecGetAvail = 25;
        static final int TRANSACTION_WMSEx_SetRecMode = 26;
        static final int TRANSACTION_WMSEx_Read = 27;
        static final int TRANSACTION_WMSEx_RecDestroy = 28;
        static final int TRANSACTION_WMSEx_DevSupportListCount = 29;
        static final int TRANSACTION_WMSEx_DevSupportList = 30;
        static final int TRANSACTION_WMSEx_SelectedDEVIndex = 31;
        static final int TRANSACTION_WMSEx_SelectedRecDev = 32;


        /**
         * attachInterface registers this object under DESCRIPTOR, which lets queryLocalInterface
         * return it directly when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same object for an in-process binder registered
         * under DESCRIPTOR, and a new Proxy wrapping the binder in every other case.
         */
        public static IZenrevoMicSDKServiceEx asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface yields a non-null result only when the binder was attached
                // in this process with a matching descriptor.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // An in-process call therefore skips Parcel marshalling entirely, while a remote
                // binder gets a fresh Proxy on each asInterface call.
                return (IZenrevoMicSDKServiceEx) (iin != null && iin instanceof IZenrevoMicSDKServiceEx ? (IZenrevoMicSDKServiceEx) iin : new Proxy(obj));
            }
        }

        /**
         * Returning this exposes the Stub itself as the Binder that clients hold.
         */
        public IBinder asBinder() {
            return this;
        }



        /**
         * Dispatches on the transaction code. Each case checks the token, reads arguments in the
         * order the Proxy wrote them, calls the implementation, then writes the no-exception
         * header followed by any outputs. A true return tells Binder the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {

                // Answers the platform's interface query with DESCRIPTOR and skips
                // enforceInterface, since that query carries no interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_WMSEx_Create: {
                    // enforceInterface reads the token from the front of the Parcel and throws
                    // SecurityException if it does not equal DESCRIPTOR, which stops a Parcel
                    // built for another interface from being misread.
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    int _argType = data.readInt();
                    String _argIPAddr = data.readString();
                    // Reads the client binder last because the Proxy writes it after ipAddress;
                    // changing either side's order would shift every field.
                    IBinder _argClient = data.readStrongBinder();

                    int _createResult = this.WMSEx_Create(_argAppName, _argType, _argIPAddr, _argClient);
                    // The exception header has to come before the result int, because the Proxy
                    // calls readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_RegisterCallback: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    // The raw binder is wrapped through the callback type's own asInterface before
                    // it reaches the implementation.
                    IZenrevoMicSDKCallBack _argCallback = IZenrevoMicSDKCallBack.Stub.asInterface(data.readStrongBinder());

                    // No result is written after the header, matching the void signature and the
                    // Proxy, which reads nothing after readException.
                    WMSEx_RegisterCallback(_argAppName, _argCallback);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_WMSEx_UnRegisterCallback: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Only appName is read for this code, so the request carries the token and one
                    // string.
                    WMSEx_UnRegisterCallback(_argAppName);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_WMSEx_Distroy: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // The int from the implementation is sent back unchanged as the only payload
                    // after the header.
                    int _distroyResult = this.WMSEx_Distroy(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_distroyResult);
                    return true;
                }

                case TRANSACTION_WMSEx_GetToken: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Same reply layout as other int methods: header, then one int.
                    int _argResult = this.WMSEx_GetToken (_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_argResult);

                    return true;
                }

                case TRANSACTION_WMSEx_SetSignedToken: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    // The signed token is read as the second string, directly after appName.
                    String _argSignedToken = data.readString();

                    int _argResult = this.WMSEx_SetSignedToken(_argAppName, _argSignedToken);
                    reply.writeNoException();
                    reply.writeInt(_argResult);

                    return true;
                }

                case TRANSACTION_WMSEx_GetHandShakeStatus: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Plain query: one string in, one int out.
                    int _createResult = this.WMSEx_GetHandShakeStatus(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_GetMicStatus: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Identical layout to the handshake status case with a different code.
                    int _createResult = this.WMSEx_GetMicStatus(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_SetVolume: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    // Stream type is read before the value; for example, a request written as
                    // "app", 3, 10 reaches the implementation as streamType 3 and value 10.
                    int _argStreamType = data.readInt();
                    int _argValue = data.readInt();

                    int _createResult = this.WMSEx_SetVolume(_argAppName, _argStreamType, _argValue);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_GetVolume: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    // This int occupies the stream type slot written by the Proxy and is passed on
                    // as the streamType argument.
                    int _argValue = data.readInt();

                    int _createResult = this.WMSEx_GetVolume(_argAppName, _argValue);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_TrackGetMinBuf: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    int _argSampleRate = data.readInt();
                    int _argChannelCount = data.readInt();

                    // sampleRate precedes channelCount on the wire, matching the Proxy's write
                    // order.
                    int _createResult = this.WMSEx_TrackGetMinBuf(_argAppName, _argSampleRate, _argChannelCount);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_TrackCreate: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    int _argSampleRate = data.readInt();
                    int _argChannelCount = data.readInt();
                    // The fourth int is the format; the Proxy for WMSEx_TrackCreate writes it
                    // last.
                    int _argPcmFormat = data.readInt();

                    int _createResult = this.WMSEx_TrackCreate(_argAppName, _argSampleRate, _argChannelCount, _argPcmFormat);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_TrackGetLatency: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // No arguments beyond appName; the latency figure is the int result.
                    int _createResult = this.WMSEx_TrackGetLatency(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_Write: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    // createByteArray allocates a new array of the length the sender wrote, so the
                    // implementation receives its own array, not the client's buffer.
                    byte[] _argOutData = data.createByteArray();
                    int _argSize = data.readInt();

                    // size is passed alongside the array; nothing here checks it against the
                    // array's length.
                    int _createResult = this.WMSEx_Write(_argAppName, _argOutData, _argSize);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    // The array is written after the result, so any changes the implementation
                    // made to it flow back to the Proxy, which reads the int first and the array
                    // second.
                    reply.writeByteArray(_argOutData);
                    return true;
                }

                case TRANSACTION_WMSEx_TrackGetAvail: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Another single-string query whose int result is forwarded unchanged.
                    int _createResult = this.WMSEx_TrackGetAvail(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_TrackDestroy: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Uses the same one-string request and one-int reply as the other teardown
                    // calls.
                    int _createResult = this.WMSEx_TrackDestroy(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_Pause: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Only appName is needed to select what is paused.
                    int _createResult = this.WMSEx_Pause(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_RecStop: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Same shape as WMSEx_Pause, dispatched on its own code.
                    int _createResult = this.WMSEx_RecStop(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_RecStart: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Same shape as WMSEx_RecStop.
                    int _createResult = this.WMSEx_RecStart(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_Resume: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Same shape as WMSEx_Pause, dispatched under code 20.
                    int _createResult = this.WMSEx_Resume(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }


                case TRANSACTION_WMSEx_SaveRec: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    int _argType = data.readInt();
                    String _argPath = data.readString();
                    // Read order is appName, type, path, defName, mirroring the Proxy's writes.
                    String _argDefName = data.readString();

                    int _createResult = this.WMSEx_SaveRec(_argAppName, _argType, _argPath, _argDefName);
                    reply.writeNoException();
                    // Only the int result follows the header; neither path nor defName is echoed
                    // back.
                    reply.writeInt(_createResult);

                    return true;
                }

                case TRANSACTION_WMSEx_StopSaveRec: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Takes only appName and returns one int.
                    int _createResult = this.WMSEx_StopSaveRec(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);

                    return true;
                }

                case TRANSACTION_WMSEx_RecGetMinBuf: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    int _argSampleRate = data.readInt();
                    int _argChannelCount = data.readInt();

                    // Mirrors the track minimum-buffer case under a different code.
                    int _createResult = this.WMSEx_RecGetMinBuf(_argAppName, _argSampleRate, _argChannelCount);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_RecCreate: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    int _argSampleRate = data.readInt();
                    int _argChannelCount = data.readInt();
                    int _argPcmFormat = data.readInt();

                    // The fourth int is handed to the implementation as pcmFormat; on the Proxy
                    // side it is written from a parameter named mode.
                    int _createResult = this.WMSEx_RecCreate(_argAppName, _argSampleRate, _argChannelCount, _argPcmFormat);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_RecGetAvail: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Single-string request, single-int reply.
                    int _createResult = this.WMSEx_RecGetAvail(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_SetRecMode: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    // The format is a single int read after appName.
                    int _argPcmFormat = data.readInt();

                    int _createResult = this.WMSEx_SetRecMode(_argAppName, _argPcmFormat);
                    reply.writeNoException();
                    reply.writeInt(_createResult);

                    return true;
                }

                case TRANSACTION_WMSEx_Read: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    // As with writes, the array sent by the client is recreated here at the length
                    // the Proxy wrote.
                    byte[] _argInData = data.createByteArray();
                    int _argSize = data.readInt();

                    int _createResult = this.WMSEx_Read(_argAppName, _argInData, _argSize);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    // Writing the array back after the result is what carries data filled in by
                    // the implementation back to the caller.
                    reply.writeByteArray(_argInData);

                    return true;
                }

                case TRANSACTION_WMSEx_RecDestroy: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Teardown for the record path; same layout as WMSEx_TrackDestroy.
                    int _createResult = this.WMSEx_RecDestroy(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_DevSupportListCount: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Returns one int with no array traffic.
                    int _createResult = this.WMSEx_DevSupportListCount(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_DevSupportList: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    int[] _argDeviceId = data.createIntArray();
                    String[] _argDeviceName = data.createStringArray();
                    // The three arrays are read in the order int, string, boolean, each with its
                    // own length prefix written by the Proxy.
                    boolean[] _argActive = data.createBooleanArray();

                    int _createResult = this.WMSEx_DevSupportList(_argAppName, _argDeviceId, _argDeviceName, _argActive);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    // Reply order is result, ids, names, flags; the Proxy reads them back in
                    // exactly this sequence.
                    reply.writeIntArray(_argDeviceId);
                    reply.writeStringArray(_argDeviceName);
                    reply.writeBooleanArray(_argActive);
                    return true;
                }

                case TRANSACTION_WMSEx_SelectedDEVIndex: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();

                    // Simple query returning one int for the name.
                    int _createResult = this.WMSEx_SelectedDEVIndex(_argAppName);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

                case TRANSACTION_WMSEx_SelectedRecDev: {
                    data.enforceInterface(DESCRIPTOR);

                    String _argAppName = data.readString();
                    // The int is the id chosen by the caller and is passed straight through.
                    int _argDeviceId = data.readInt();

                    int _createResult = this.WMSEx_SelectedRecDev(_argAppName, _argDeviceId);
                    reply.writeNoException();
                    reply.writeInt(_createResult);
                    return true;
                }

            }

            // Codes not listed above go to Binder's default handling, which covers the platform's
            // built-in codes and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);

        }

        private static class Proxy implements IZenrevoMicSDKServiceEx {

            /**
             * Set once in the constructor and used for every transaction.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the Proxy, so asInterface on it yields
             * another Proxy rather than this object.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Always reports the Stub's descriptor without any remote call.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }


            /**
             * Request layout: token, appName, type, ipAddress, client binder; reply layout:
             * exception header, int result.
             */
            public int WMSEx_Create(String appName, int type, String ipAddress, IBinder client) throws RemoteException {

                // Two pooled Parcels are taken for each call and must be returned with recycle,
                // which the finally block does on every exit path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    // Must be the first write so the Stub's enforceInterface finds the token at
                    // the start of the data.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);
                    _data.writeInt(type);
                    _data.writeString(ipAddress);
                    _data.writeStrongBinder(client);

                    // Flag 0 makes this a two-way call: the thread blocks until the service has
                    // run the method and filled _reply.
                    this.mRemote.transact(TRANSACTION_WMSEx_Create, _data, _reply, 0);

                    // Rethrows an exception the service wrote into the reply; on success it
                    // consumes the header so the next read lands on the result.
                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    // Recycling in finally also happens when transact or readException throws, so
                    // a failed call does not leak pooled Parcels.
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Void call: sends appName and the callback binder, and reads only the exception
             * header back.
             */
            public void WMSEx_RegisterCallback(String appName, IZenrevoMicSDKCallBack callback) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    // A null callback is sent as a null binder instead of calling asBinder on
                    // null.
                    _data.writeStrongBinder(callback != null?callback.asBinder():null);

                    this.mRemote.transact(TRANSACTION_WMSEx_RegisterCallback, _data, _reply, 0);

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends appName only; there is no result to read.
             */
            public void WMSEx_UnRegisterCallback(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_UnRegisterCallback, _data, _reply, 0);

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the int that the Stub writes after the no-exception header.
             */
            public int WMSEx_Distroy(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_Distroy, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Same request and reply shape as WMSEx_Distroy, under code 5.
             */
            public int WMSEx_GetToken (String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_GetToken, _data, _reply, 0);

                    _reply.readException();

                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Writes both strings after the token; the Stub reads the signed token second.
             */
            public int WMSEx_SetSignedToken (String appName, String signedToken) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    _data.writeString(signedToken);

                    this.mRemote.transact(TRANSACTION_WMSEx_SetSignedToken, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Single-string request returning the service's int.
             */
            public int WMSEx_GetHandShakeStatus(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_GetHandShakeStatus, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Same as the handshake query apart from the transaction code.
             */
            public int WMSEx_GetMicStatus(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_GetMicStatus, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * For example, a call with "app", 3, 10 writes the token, "app", 3, then 10, and
             * returns whatever int the service answers.
             */
            public int WMSEx_SetVolume(String appName, int streamType, int value) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    _data.writeInt(streamType);
                    _data.writeInt(value);

                    this.mRemote.transact(TRANSACTION_WMSEx_SetVolume, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Writes appName and the stream type; the volume arrives as the result int.
             */
            public int WMSEx_GetVolume(String appName, int streamType) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    _data.writeInt(streamType);

                    this.mRemote.transact(TRANSACTION_WMSEx_GetVolume, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Sends sampleRate then channelCount; the order must match the Stub's reads.
             */
            public int WMSEx_TrackGetMinBuf(String appName, int sampleRate, int channelCount) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    _data.writeInt(sampleRate);
                    _data.writeInt(channelCount);

                    this.mRemote.transact(TRANSACTION_WMSEx_TrackGetMinBuf, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Writes four values after the token, ending with pcmFormat.
             */
            public int WMSEx_TrackCreate(String appName, int sampleRate, int channelCount, int pcmFormat) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    _data.writeInt(sampleRate);
                    _data.writeInt(channelCount);
                    _data.writeInt(pcmFormat);

                    this.mRemote.transact(TRANSACTION_WMSEx_TrackCreate, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Request carries only the token and appName.
             */
            public int WMSEx_TrackGetLatency(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_TrackGetLatency, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Request: token, appName, the full outData array, size. Reply: header, result, then
             * the array as the service left it.
             */
            public int WMSEx_Write(String appName, byte[] outData, int size) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);
                    // The whole array is written whatever size says, so the request grows with the
                    // buffer's length, not with size.
                    _data.writeByteArray(outData);
                    _data.writeInt(size);

                    this.mRemote.transact(TRANSACTION_WMSEx_Write, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();
                    // Copies the returned bytes into the caller's outData in place; if the
                    // returned array's length differs from outData's, Parcel throws instead of
                    // copying.
                    _reply.readByteArray(outData);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Single-string query under code 15.
             */
            public int WMSEx_TrackGetAvail(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_TrackGetAvail, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Sends appName and returns the teardown result int.
             */
            public int WMSEx_TrackDestroy(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_TrackDestroy, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Same one-string pattern, code 17.
             */
            public int WMSEx_Pause(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_Pause, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Same one-string pattern, code 18.
             */
            public int WMSEx_RecStop(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_RecStop, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Same one-string pattern, code 19.
             */
            public int WMSEx_RecStart(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_RecStart, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Same one-string pattern, code 20.
             */
            public int WMSEx_Resume(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_Resume, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Writes type between appName and path; swapping path and defName here would silently
             * swap them in the service.
             */
            public int WMSEx_SaveRec(String appName, int type, String path, String defName) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    _data.writeInt(type);
                    _data.writeString(path);
                    _data.writeString(defName);

                    this.mRemote.transact(TRANSACTION_WMSEx_SaveRec, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Sends appName and returns one int; nothing else is exchanged.
             */
            public int WMSEx_StopSaveRec(String appName) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_StopSaveRec, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Mirrors WMSEx_TrackGetMinBuf with code 23.
             */
            public int WMSEx_RecGetMinBuf(String appName, int sampleRate, int channelCount) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    _data.writeInt(sampleRate);
                    _data.writeInt(channelCount);

                    this.mRemote.transact(TRANSACTION_WMSEx_RecGetMinBuf, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * The parameter is named mode here, but it is written as the fourth int, the slot the
             * Stub passes on as pcmFormat.
             */
            public int WMSEx_RecCreate(String appName, int sampleRate, int channelCount, int mode) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    _data.writeInt(sampleRate);
                    _data.writeInt(channelCount);
                    _data.writeInt(mode);

                    this.mRemote.transact(TRANSACTION_WMSEx_RecCreate, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * One-string query returning an int, code 25.
             */
            public int WMSEx_RecGetAvail(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_RecGetAvail, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Writes the format int straight after appName.
             */
            public int WMSEx_SetRecMode(String appName, int pcmFormat) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);
                    _data.writeInt(pcmFormat);

                    this.mRemote.transact(TRANSACTION_WMSEx_SetRecMode, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Request: token, appName, inData, size. Reply: header, result, then the array that
             * the Stub writes back.
             */
            public int WMSEx_Read(String appName, byte[] inData, int size) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(appName);
                    // The caller's buffer is sent in full even though this is the read path, so a
                    // 4096-byte buffer puts 4096 bytes plus a length prefix into the request.
                    _data.writeByteArray(inData);
                    _data.writeInt(size);

                    this.mRemote.transact(TRANSACTION_WMSEx_Read, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();
                    // Overwrites inData with the returned bytes; a length mismatch between the
                    // returned array and inData makes Parcel throw.
                    _reply.readByteArray(inData);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Teardown for the record path; returns the service's int.
             */
            public int WMSEx_RecDestroy(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_RecDestroy, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * One-string request returning a count-like int; it does not touch any arrays.
             */
            public int WMSEx_DevSupportListCount(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_DevSupportListCount, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Sends the three arrays with length prefixes and then reads them back into the same
             * objects, so the caller sees the service's values in its own arrays.
             */
            public int WMSEx_DevSupportList(String appName, int[] deviceId, String[] deviceName, boolean[] active) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);
                    // Arrays are written in the order ids, names, flags, the order in which the
                    // Stub recreates them.
                    _data.writeIntArray(deviceId);
                    _data.writeStringArray(deviceName);
                    _data.writeBooleanArray(active);

                    this.mRemote.transact(TRANSACTION_WMSEx_DevSupportList, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();
                    // Each read refills the existing array and requires the returned length to
                    // equal the caller's; a different length throws from Parcel.
                    _reply.readIntArray(deviceId);
                    _reply.readStringArray(deviceName);
                    _reply.readBooleanArray(active);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Returns the service's int for the current selection, using code 31.
             */
            public int WMSEx_SelectedDEVIndex(String appName) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);

                    this.mRemote.transact(TRANSACTION_WMSEx_SelectedDEVIndex, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

            /**
             * Writes the chosen id as one int after appName and returns the service's answer, code
             * 32.
             */
            public int WMSEx_SelectedRecDev(String appName, int id) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _createResult;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appName);
                    _data.writeInt(id);

                    this.mRemote.transact(TRANSACTION_WMSEx_SelectedRecDev, _data, _reply, 0);

                    _reply.readException();
                    _createResult = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _createResult;
            }

        }
    }


}
