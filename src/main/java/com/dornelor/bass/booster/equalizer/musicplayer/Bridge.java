/*
 * Carries the player service's 21 operations across a binder as numbered transactions. A client
 * turns the service's IBinder into a Bridge with Stub.asInterface; each Proxy call writes the
 * interface token and arguments into a Parcel, sends it with a fixed code and reads back an
 * exception marker and any result. On the service side Stub.onTransact checks the token, reads the
 * arguments in the same order, calls the matching abstract method and writes the reply. Codes and
 * field order are written out by hand on both sides, so a change must be made in Proxy and
 * onTransact together.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.List;

/**
 * Binder interface of the player service. Stub receives the calls, and Proxy sends them across
 * processes. Lists of Music arrive as ArrayLists.
 */
public interface Bridge extends IInterface {
    /**
     * Base class for the service's implementation: a Binder that answers incoming transactions and
     * leaves all 21 operations abstract.
     */
    abstract class Stub extends Binder implements Bridge {
        /**
         * Private, so callers only reach it through asInterface.
         */
        private static class Proxy implements Bridge {
            /**
             * Binder of the remote Stub; every call goes through its transact.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Returns the wrapped remote binder, not this object, so it can be handed on or
             * compared with other binders.
             */
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Code 1. The listener travels as its binder, or as a null binder when the listener is
             * null, which onTransact turns back into null.
             */
            public void addPlayListener(IMusicPlayListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The finally block recycles both parcels whether transact or readException
                // throws, and every Proxy method repeats this pattern.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 makes a two-way call that blocks until the service's onTransact has
                    // filled the reply.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception recorded in the reply; on a normal return it just
                    // consumes the marker written by writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 2, marshalled exactly like addPlayListener.
             */
            public void removePlayListener(IMusicPlayListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 3. writeTypedList sends the count and then each Music; a null list is sent as
             * count -1 and arrives as null.
             */
            public void setPlayList(List<Music> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(list);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 4, a single long whose unit is left to the implementation.
             */
            public void setFadeDuration(long duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(duration);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 5; the index is sent as is, with no range check on this side.
             */
            public void playAt(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(index);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 6 sends only the interface token and reads no result, as do codes 7, 11, 14 and
             * 15.
             */
            public void playOrPause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void playPrevious() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 8. After the exception marker the reply holds an int flag: 1 followed by the
             * Music, or 0 for no current music, which becomes null here.
             */
            public Music getCurrentMusic() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    return (reply.readInt() != 0 ? Music.CREATOR.createFromParcel(reply) : null);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 9; a count of -1 in the reply gives null instead of an empty list.
             */
            public List<Music> getPlayList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(9, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(Music.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10, one int read after the exception marker.
             */
            public int getAudioSessionId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void playNext() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 12; the paths come back as an ArrayList of strings, or null when the service
             * returned null.
             */
            public List<String> getPlayListPaths() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(12, data, reply, 0);
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 13; the position int is passed through unchanged.
             */
            public void seekTo(int position) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(position);
                    this.remote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(14, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void clear() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(15, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 16; the state is a plain string, and a null written by the service reads back
             * as null.
             */
            public String getPlayState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(16, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 17. A 1 flag precedes the Music's own fields, a null music sends just 0, and
             * onTransact's case 17 must read the flag first.
             */
            public void appendMusic(Music music) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (music != null) {
                        data.writeInt(1);
                        music.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(17, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 18, same flag-then-Music layout as appendMusic.
             */
            public void addNext(Music music) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (music != null) {
                        data.writeInt(1);
                        music.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(18, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 19; its single string argument is written unchanged.
             */
            public void setPlayMode(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    this.remote.transact(19, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 20, same flag-then-Music layout as appendMusic.
             */
            public void removeMusic(Music music) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (music != null) {
                        data.writeInt(1);
                        music.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(20, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 21, list written the same way as in setPlayList.
             */
            public void appendToPlayList(List<Music> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(list);
                    this.remote.transact(21, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Written first into every request and checked by enforceInterface, and also the key under
         * which attachInterface registers a local Stub; both sides must use the identical string.
         */
        private static final String DESCRIPTOR = "com.dornelor.bass.booster.equalizer.musicplayer.Bridge";

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface find it when
         * client and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder returns null. An in-process Stub is returned directly, and anything else
         * is wrapped in a Proxy.
         */
        public static Bridge asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Finds an object only when a Stub was attached under DESCRIPTOR in this process.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Returning the Stub itself means in-process calls reach its methods directly, with no
            // Parcel and no transaction code involved.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof Bridge)) ? new Proxy(iBinder) : (Bridge) queryLocalInterface;
        }

        /**
         * The Stub is itself the Binder, so it returns this.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches an incoming call: the code picks the operation, arguments are read in the
         * order Proxy wrote them, and the reply always gets the no-exception marker before any
         * result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's descriptor query is answered without reading a token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 21 are left to Binder's own handling; code 22, for example, never
            // reaches the switch.
            if (code < 1 || code > 21) {
                return super.onTransact(code, data, reply, flags);
            }
            // Consumes and checks the token Proxy wrote first; it must come before any argument
            // read, since the token sits ahead of the arguments in the parcel.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1:
                    // readStrongBinder gives the caller's listener binder and asInterface wraps
                    // it, so a null binder yields a null listener.
                    addPlayListener(IMusicPlayListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    // Same decoding as case 1, handed to removePlayListener.
                    removePlayListener(IMusicPlayListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    // Rebuilds the list as an ArrayList, or null when the Proxy sent a count of
                    // -1.
                    setPlayList(data.createTypedArrayList(Music.CREATOR));
                    reply.writeNoException();
                    return true;
                case 4:
                    // Reads the long written by Proxy.setFadeDuration.
                    setFadeDuration(data.readLong());
                    reply.writeNoException();
                    return true;
                case 5:
                    // The index arrives unchecked; any range handling is up to the implementation.
                    playAt(data.readInt());
                    reply.writeNoException();
                    return true;
                case 6:
                    playOrPause();
                    reply.writeNoException();
                    return true;
                case 7:
                    playPrevious();
                    reply.writeNoException();
                    return true;
                // The marker comes first because Proxy calls readException before reading the flag
                // and Music.
                case 8:
                    Music result8 = getCurrentMusic();
                    reply.writeNoException();
                    if (result8 != null) {
                        reply.writeInt(1);
                        result8.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 9:
                    // A null list from getPlayList is written as count -1 and reaches the Proxy as
                    // null.
                    List<Music> result9 = getPlayList();
                    reply.writeNoException();
                    reply.writeTypedList(result9);
                    return true;
                case 10:
                    int result10 = getAudioSessionId();
                    reply.writeNoException();
                    // The session id follows the marker, as Proxy.getAudioSessionId expects.
                    reply.writeInt(result10);
                    return true;
                case 11:
                    playNext();
                    reply.writeNoException();
                    return true;
                case 12:
                    List<String> result12 = getPlayListPaths();
                    reply.writeNoException();
                    // Counterpart of createStringArrayList in Proxy.getPlayListPaths.
                    reply.writeStringList(result12);
                    return true;
                case 13:
                    seekTo(data.readInt());
                    reply.writeNoException();
                    return true;
                case 14:
                    stop();
                    reply.writeNoException();
                    return true;
                case 15:
                    clear();
                    reply.writeNoException();
                    return true;
                case 16:
                    String result16 = getPlayState();
                    reply.writeNoException();
                    // writeString accepts null, which Proxy.getPlayState reads back as null.
                    reply.writeString(result16);
                    return true;
                case 17:
                    // Reads the flag Proxy wrote; 0 passes null to appendMusic, otherwise the
                    // Music is rebuilt from the bytes that follow.
                    appendMusic((data.readInt() != 0 ? Music.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                case 18:
                    // Same flag-then-Music decoding as case 17.
                    addNext((data.readInt() != 0 ? Music.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                case 19:
                    // The string goes to setPlayMode unchanged, null included.
                    setPlayMode(data.readString());
                    reply.writeNoException();
                    return true;
                case 20:
                    removeMusic((data.readInt() != 0 ? Music.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                case 21:
                    // Same decoding as case 3, but handed to appendToPlayList.
                    appendToPlayList(data.createTypedArrayList(Music.CREATOR));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Declared in the same order as transaction codes 1 to 21, but the codes are written out by
     * hand, so reordering these declarations renumbers nothing.
     */
    void addPlayListener(IMusicPlayListener listener) throws RemoteException;

    void removePlayListener(IMusicPlayListener listener) throws RemoteException;

    void setPlayList(List<Music> list) throws RemoteException;

    void setFadeDuration(long duration) throws RemoteException;

    void playAt(int index) throws RemoteException;

    void playOrPause() throws RemoteException;

    void playPrevious() throws RemoteException;

    Music getCurrentMusic() throws RemoteException;

    List<Music> getPlayList() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    void playNext() throws RemoteException;

    List<String> getPlayListPaths() throws RemoteException;

    void seekTo(int position) throws RemoteException;

    void stop() throws RemoteException;

    void clear() throws RemoteException;

    String getPlayState() throws RemoteException;

    /**
     * Music arguments here and in addNext and removeMusic may be null; the flag int carries that
     * across the binder.
     */
    void appendMusic(Music music) throws RemoteException;

    void addNext(Music music) throws RemoteException;

    void setPlayMode(String path) throws RemoteException;

    void removeMusic(Music music) throws RemoteException;

    void appendToPlayList(List<Music> list) throws RemoteException;
}
