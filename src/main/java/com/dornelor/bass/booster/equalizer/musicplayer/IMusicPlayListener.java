/*
 * Binder interface for four player callbacks, written in the pattern Android generates from AIDL.
 * A caller holding a remote IBinder gets a Proxy from asInterface. Each Proxy method writes the
 * interface token and its arguments into a Parcel and calls transact with a fixed code. In the
 * receiving process, Stub.onTransact checks the token, reads the arguments in the same order and
 * calls the concrete implementation. The codes are 1 for progress, 2 for title, 3 for music and 4
 * for state, and both sides must agree on them and on argument order.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public interface IMusicPlayListener extends IInterface {
    abstract class Stub extends Binder implements IMusicPlayListener {
        private static class Proxy implements IMusicPlayListener {
            /**
             * The binder that every call is sent through.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onMusicChanged(Music music) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (music != null) {
                        // A leading 1 or 0 flags whether a Music follows, so onTransact can pass
                        // null for 0 without reading further.
                        data.writeInt(1);
                        music.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call that waits for the reply.
                    this.remote.transact(3, data, reply, 0);
                    // Rethrows on this side any exception the receiver recorded in the reply.
                    reply.readException();
                } finally {
                    // Recycled in finally, so the pooled Parcels are released even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onProgressUpdate(int totalProgress, int currentProgress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Argument order must match onTransact, which reads totalProgress first.
                    data.writeInt(totalProgress);
                    data.writeInt(currentProgress);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onStateChanged(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onTitleChanged(String title) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(title);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Written first into every request and checked by enforceInterface; it is also the key
         * that attachInterface registers for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener";
        static final int TRANSACTION_onMusicChanged = 3;
        static final int TRANSACTION_onProgressUpdate = 1;
        static final int TRANSACTION_onStateChanged = 4;
        static final int TRANSACTION_onTitleChanged = 2;

        /**
         * Registering this object under DESCRIPTOR lets asInterface find it when the binder lives
         * in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder belongs to this
         * process and implements the interface, and otherwise a Proxy that sends each call over
         * transact.
         */
        public static IMusicPlayListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return (local == null || !(local instanceof IMusicPlayListener)) ? new Proxy(binder) : (IMusicPlayListener) local;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true for the four known codes and for the descriptor query; any other code is
         * passed on to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onProgressUpdate /*1*/:
                    // Rejects any data whose token is not DESCRIPTOR, before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    onProgressUpdate(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onTitleChanged /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    onTitleChanged(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMusicChanged /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the flag written by the Proxy, and only a non-zero flag builds a Music
                    // through its CREATOR.
                    onMusicChanged(data.readInt() != 0 ? (Music) Music.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStateChanged /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    onStateChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                // Answers the standard descriptor query with DESCRIPTOR, without checking a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void onMusicChanged(Music music) throws RemoteException;

    void onProgressUpdate(int totalProgress, int currentProgress) throws RemoteException;

    void onStateChanged(int state) throws RemoteException;

    void onTitleChanged(String title) throws RemoteException;
}
