package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

/**
 * Binder interface for player callbacks. Stub receives the calls, and Proxy sends them across
 * processes.
 */
public interface IMusicPlayListener extends IInterface {
    abstract class Stub extends Binder implements IMusicPlayListener {
        /**
         * Each call is synchronous (flags 0): it blocks until the other side replies, and
         * readException rethrows a failure raised there. Both parcels are recycled in finally,
         * even when transact throws.
         */
        private static class Proxy implements IMusicPlayListener {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onMusicChanged(Music music) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (music != null) {
                        // A 1 or 0 flag goes before the Music so that null can be sent. onTransact
                        // reads the same flag before calling CREATOR.
                        obtain.writeInt(1);
                        music.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onProgressUpdate(int i, int i2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Argument order must match onTransact, which reads i first and i2 second.
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onStateChanged(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onTitleChanged(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(str);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        private static final String DESCRIPTOR = "com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener";
        /**
         * Proxy and onTransact share these codes. Changing only one side sends calls to the wrong
         * method.
         */
        static final int TRANSACTION_onMusicChanged = 3;
        static final int TRANSACTION_onProgressUpdate = 1;
        static final int TRANSACTION_onStateChanged = 4;
        static final int TRANSACTION_onTitleChanged = 2;

        public Stub() {
            // Registers this object so that asInterface finds it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder returns null. An in-process Stub is returned directly, and anything else
         * is wrapped in a Proxy.
         */
        public static IMusicPlayListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IMusicPlayListener)) ? new Proxy(iBinder) : (IMusicPlayListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case TRANSACTION_onProgressUpdate /*1*/:
                    // Rejects any parcel whose token is not DESCRIPTOR, before any argument is
                    // read.
                    parcel.enforceInterface(DESCRIPTOR);
                    onProgressUpdate(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onTitleChanged /*2*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    onTitleChanged(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onMusicChanged /*3*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    onMusicChanged(parcel.readInt() != 0 ? (Music) Music.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onStateChanged /*4*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    onStateChanged(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                // Replies with the descriptor alone, without checking a token or writing an
                // exception header.
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled here fall through to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }

    void onMusicChanged(Music music) throws RemoteException;

    void onProgressUpdate(int i, int i2) throws RemoteException;

    void onStateChanged(int i) throws RemoteException;

    void onTitleChanged(String str) throws RemoteException;
}
