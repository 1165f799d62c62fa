/*
 * Defines a Binder callback interface for ad events that can be called across processes: show,
 * error with an int code, close, and reward verification with three strings. Stub is the receiving
 * side: onTransact checks the interface token and dispatches each transaction code to the matching
 * method. Proxy is the sending side: it writes the token and arguments into a Parcel, transacts
 * synchronously and rethrows any exception the remote reported. asInterface chooses between the
 * local object and a Proxy. A process-wide default implementation takes over a call when the
 * remote does not handle its code.
 */
package com.meltara.speech.voicereadsdk.entrance;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程通信的回调接口
 */
public interface VoiceAdRemoteListener extends IInterface {
    /**
     * 跨进程通信基类
     */
    abstract class Stub extends Binder implements VoiceAdRemoteListener {
        /**
         * Proxy writes this token and Stub checks it, so both sides must use the same string or
         * enforceInterface throws.
         */
        private static final String DESCRIPTOR = "com.meltara.speech.voicereadsdk.entrance.VoiceAdRemoteListener";

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it when the
            // caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取 VoiceAdRemoteListener：同进程时返回本地对象，否则返回Binder代理
         */
        public static VoiceAdRemoteListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // This is non-null only for a local Stub, and calls then go straight to it without
            // parceling.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof VoiceAdRemoteListener) {
                return (VoiceAdRemoteListener) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * 处理由客户端发送的事务
         *
         * @param code  事务码
         * @param data  提供给被调用方法的参数
         * @param reply 返回方法的返回值
         * @param flags 标识符（0 或者 FLAG_ONEWAY）
         * @return 是否成功处理
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's interface query with DESCRIPTOR.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAdShow: {
                    // A parcel whose leading token is not DESCRIPTOR is rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    this.onAdShow();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAdError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Arguments are read in the order Proxy wrote them; here that is a single int.
                    _arg0 = data.readInt();

                    this.onAdError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAdClose: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onAdClose();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRewardVerify: {
                    data.enforceInterface(DESCRIPTOR);
                    // The three strings must be read in the order Proxy.onRewardVerify writes
                    // them, or the values land in the wrong parameters.
                    String verifyMsg = data.readString();
                    String zfbId = data.readString();
                    String userName = data.readString();
                    this.onRewardVerify(verifyMsg, zfbId, userName);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above go to Binder, which returns false for codes it does not
            // know, and that false drives the Proxy's fallback to the default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements VoiceAdRemoteListener {
            /**
             * This is the fallback shared by every Proxy when transact returns false, and
             * Stub.setDefaultImpl sets it only once.
             */
            public static VoiceAdRemoteListener sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onAdShow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call block until the remote onTransact returns and fills
                    // _reply; a false status means the remote did not handle the code, so the
                    // default implementation, if any, gets the call locally.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAdShow, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onAdShow();
                        return;
                    }
                    // Rethrows an exception the remote wrote into the reply; after
                    // writeNoException this does nothing.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and go back to it whether the call returns or
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAdError(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int follows the token, matching the single readInt in onTransact.
                    _data.writeInt(code);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAdError, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onAdError(code);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAdClose() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAdClose, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onAdClose();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRewardVerify(String verifyMsg, String zfbId, String userName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order verifyMsg, zfbId, userName must match the three readString
                    // calls in onTransact.
                    _data.writeString(verifyMsg);
                    _data.writeString(zfbId);
                    _data.writeString(userName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onRewardVerify, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onRewardVerify(verifyMsg, zfbId, userName);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION, so onAdError is
         * FIRST_CALL_TRANSACTION + 1 and onRewardVerify is + 3; values below that base are not
         * valid call codes.
         */
        public static final int TRANSACTION_onAdShow = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onAdError = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_onAdClose = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_onRewardVerify = (IBinder.FIRST_CALL_TRANSACTION + 3);

        public static VoiceAdRemoteListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(VoiceAdRemoteListener impl) {
            // Once the slot is set, any further call throws, even with null, while a null first
            // call returns false and leaves the slot empty.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    void onAdShow() throws RemoteException;

    void onAdError(int code) throws RemoteException;

    void onAdClose() throws RemoteException;

    void onRewardVerify(String verifyMsg,String zfbId, String userName) throws RemoteException;

    /**
     * 默认的空实现
     */
    class Default implements VoiceAdRemoteListener {
        @Override
        public IBinder asBinder() {
            // No Binder backs this no-op implementation, so asBinder returns null.
            return null;
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdError(int code) {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onRewardVerify(String verifyMsg, String zfbId, String userName) {
        }
    }
}
