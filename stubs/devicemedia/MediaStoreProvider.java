/*
 * The helper below is given no database name, so SQLite keeps these tables in memory and every row
 * is lost with the process, while the device's media store keeps its rows on disk.
 */
package devicemedia;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's media store (a device part that Robolectric lacks): a small
 * SQLite-backed provider for the "media" authority. Runs and tests register it and insert a row
 * for each audio file they create (_data, title, artist, album, is_music); it fills in the keys
 * and the artist and album ids, and answers the app's queries on audio media, albums and
 * artists, its deletes and its ringtone updates. The media scanner (MediaScannerConnection)
 * hands it each scanned path: a new audio file gets a row, named after the file, and a file that
 * is gone loses its row.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final int MEDIA = 1, MEDIA_ID = 2, ALBUMS = 3, ALBUM_ID = 4, ARTISTS = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (String volume : new String[]{"external", "internal"}) {
            MATCHER.addURI("media", volume + "/audio/media", MEDIA);
            MATCHER.addURI("media", volume + "/audio/media/#", MEDIA_ID);
            MATCHER.addURI("media", volume + "/audio/albums", ALBUMS);
            MATCHER.addURI("media", volume + "/audio/albums/#", ALBUM_ID);
            MATCHER.addURI("media", volume + "/audio/artists", ARTISTS);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table audio (_id integer primary key autoincrement, _data text unique,"
                        + " title text, title_key text, artist text, artist_id integer, artist_key text,"
                        + " album text, album_id integer, album_key text, duration integer,"
                        + " is_music integer default 1, is_ringtone integer default 0,"
                        + " is_notification integer default 0, is_alarm integer default 0)");
                db.execSQL("create view albums as select album_id as _id, album, artist, null as album_art,"
                        + " album_key, count(*) as numsongs from audio group by album_id");
                db.execSQL("create view artists as select artist_id as _id, artist, artist_key,"
                        + " count(*) as number_of_tracks from audio group by artist_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        boolean byId = false;
        // Only audio media, album and artist URIs are matched here, so an image, video, playlist
        // or genre URI that the device's media store would serve throws IllegalArgumentException
        // instead.
        switch (MATCHER.match(uri)) {
            case MEDIA:
                builder.setTables("audio");
                break;
            case MEDIA_ID:
                builder.setTables("audio");
                byId = true;
                break;
            case ALBUMS:
                builder.setTables("albums");
                break;
            case ALBUM_ID:
                builder.setTables("albums");
                byId = true;
                break;
            case ARTISTS:
                builder.setTables("artists");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (byId) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{String.valueOf(ContentUris.parseId(uri))});
        }
        return builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != MEDIA) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues(values);
        String title = row.getAsString("title");
        String artist = row.containsKey("artist") ? row.getAsString("artist") : "<unknown>";
        String album = row.containsKey("album") ? row.getAsString("album") : "";
        row.put("artist", artist);
        row.put("album", album);
        row.put("title_key", key(title));
        row.put("artist_key", key(artist));
        row.put("album_key", key(album));
        row.put("artist_id", idFor(db, "artist", artist, "artist_id"));
        row.put("album_id", idFor(db, "album", album, "album_id"));
        long id = db.insertOrThrow("audio", null, row);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    /** The id that rows with this artist or album already have, or the next free one. */
    private static long idFor(SQLiteDatabase db, String column, String value, String idColumn) {
        try (Cursor cursor = db.rawQuery("select " + idColumn + " from audio where " + column + "=? union all"
                + " select ifnull(max(" + idColumn + "), 0) + 1 from audio", new String[]{value})) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private static String key(String name) {
        return name == null ? null : name.trim().toLowerCase();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != MEDIA) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return helper.getWritableDatabase().delete("audio", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != MEDIA) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return helper.getWritableDatabase().update("audio", values, selection, selectionArgs);
    }

    private static final List<String> AUDIO = Arrays.asList("mp3", "flac", "wav", "ogg", "m4a", "aac", "ape", "amr", "mid");

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return super.call(method, arg, extras);
        }
        File file = new File(arg);
        Uri media = Uri.parse("content://media/external/audio/media");
        Uri uri = null;
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (!file.exists()) {
            delete(media, "_data=?", new String[]{file.getAbsolutePath()});
        } else if (AUDIO.contains(extension)) {
            try (Cursor row = query(media, new String[]{"_id"}, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
                if (row.moveToFirst()) {
                    uri = Uri.withAppendedPath(media, row.getString(0));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("_data", file.getAbsolutePath());
                    values.put("title", name.substring(0, name.lastIndexOf('.')));
                    values.put("album", file.getParentFile().getName());
                    uri = insert(media, values);
                }
            }
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, uri);
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type for any URI, unlike the device's media store, which reports a type
        // for its audio directory and item URIs.
        return null;
    }
}
