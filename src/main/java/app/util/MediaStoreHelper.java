/*
 * Reads the device's MediaStore audio tables and turns their rows into Music, Album and Artist
 * beans, or into per-folder counts. Every reader follows one pattern: query a content URI, walk
 * the cursor, and map columns by name. On any exception it prints the error and returns what it
 * has collected so far, and the cursor is closed in finally. The Media-table readers other than
 * getAllMusic keep only rows whose is_music is 1. Files whose parent folder is named google_drive
 * are dropped, or kept only when PlayerDatabase reports a copy, depending on the reader and
 * preference.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.db.PlayerDatabase;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Album;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Artist;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MediaStoreHelper {

    /**
     * Deletes the row whose path equals url; other files sharing the title stay. Failures are only
     * printed.
     */
    public static void deleteMusic(Context context, String url, String title) {
        try {
            // The selection compares the _data column, which holds the file path, with the bound
            // url. The count of deleted rows is not checked, so a path with no row changes nothing
            // and reports nothing.
            context.getContentResolver().delete(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    "_data=?",
                    new String[]{url}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds music whose stored path contains query as a substring, sorted by title_key; for
     * example 'Rock' matches '/sdcard/Music/Rock/a.mp3'. A percent or underscore inside query is
     * not escaped, so it acts as a LIKE wildcard.
     */
    public static ArrayList<Music> searchMusicByPath(Context context, String query) {
        ArrayList<Music> searchMusic = new ArrayList<Music>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "_data", "artist", "title", "album_id", "is_music"},
                    "_data like ?",
                    new String[]{"%" + query + "%"},
                    "title_key"
            );
            // A null cursor makes this call throw; the catch below then returns the still-empty
            // list.
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("is_music")) == 1) {
                    Music music = new Music();
                    music.url = cursor.getString(cursor.getColumnIndex("_data"));
                    music.id = cursor.getString(cursor.getColumnIndex("_id"));
                    music.author = cursor.getString(cursor.getColumnIndex("artist"));
                    music.title = cursor.getString(cursor.getColumnIndex("title"));
                    music.albumId = cursor.getString(cursor.getColumnIndex("album_id"));
                    // Title and artist get the same cleanup: the literal '<unknown>' or empty text
                    // becomes the localized unknown string. The artist test puts the constant
                    // first, so a null artist stays null. A null title throws and ends the scan
                    // with the rows read so far.
                    if (music.title.equals("<unknown>") || music.title.equals("")) {
                        music.title = context.getString(R.string.unknown);
                    }
                    if ("<unknown>".equals(music.author) || "".equals(music.author)) {
                        music.author = context.getString(R.string.unknown);
                    }
                    searchMusic.add(music);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before this return, so the cursor is closed on the
            // error path too.
            return searchMusic;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return searchMusic;
    }

    /**
     * Reads every column of the albums table sorted by album_key, with no row filtered out.
     * album_art comes back null when that column is null for the album.
     */
    public static ArrayList<Album> getAlbums(Context context) {
        ArrayList<Album> artists = new ArrayList<Album>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    "album_key"
            );
            while (cursor.moveToNext()) {
                Album album = new Album();
                album.id = cursor.getString(cursor.getColumnIndex("_id"));
                album.name = cursor.getString(cursor.getColumnIndex("album"));
                album.author = cursor.getString(cursor.getColumnIndex("artist"));
                album.pic = cursor.getString(cursor.getColumnIndex("album_art"));
                // Unlike the Music readers, an empty album name becomes the raw text '<unknown>'
                // rather than the localized string.
                if (album.name.equals("")) {
                    album.name = "<unknown>";
                }
                artists.add(album);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return artists;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return artists;
    }

    /**
     * Looks up one album's cover path by appending albumId to the albums URI, so albumId 42 gives
     * the albums URI followed by '/42'. The result is empty text when no row comes back or the
     * query fails, and null when the row's album_art is null.
     */
    public static String getAlbumArt(ContentResolver contentResolver, String albumId) {
        String albumArt = "";
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                    Uri.parse(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI.toString() + File.separator + albumId),
                    new String[]{"album_art"},
                    null,
                    null,
                    null
            );
            // On a fresh cursor, moveToNext lands on the first row, and only that row is read.
            if (cursor.moveToNext()) {
                // Index 0 is album_art, the only column in the projection.
                albumArt = cursor.getString(0);
            }
        } catch (Exception e) {
            // Failures go to ErrorLog with the album id instead of being printed as in the other
            // readers.
            ErrorLog.logError(albumId + " has no cover e=" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return albumArt;
    }

    /**
     * Returns one artist's music sorted by title_key. artistId is joined into the selection text,
     * so '17' yields 'artist_id=17', and it must be a bare numeric id for the where clause to
     * parse.
     */
    public static ArrayList<Music> getMusicByArtist(Context context, String artistId) {
        ArrayList<Music> musicByArtist = new ArrayList<Music>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "_data", "artist", "title", "album_id", "is_music"},
                    "artist_id=" + artistId,
                    null,
                    "title_key"
            );
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("is_music")) == 1) {
                    String url = cursor.getString(cursor.getColumnIndex("_data"));
                    // Any file whose immediate parent folder is named google_drive is left out,
                    // whatever the download preference says. Only the folder name is compared, not
                    // the full path.
                    if (new File(url).getParentFile().getName().equals("google_drive")) {
                        continue;
                    }
                    Music music = new Music();
                    music.url = url;
                    music.id = cursor.getString(cursor.getColumnIndex("_id"));
                    music.author = cursor.getString(cursor.getColumnIndex("artist"));
                    music.title = cursor.getString(cursor.getColumnIndex("title"));
                    music.albumId = cursor.getString(cursor.getColumnIndex("album_id"));
                    if (music.title.equals("<unknown>") || music.title.equals("")) {
                        music.title = context.getString(R.string.unknown);
                    }
                    if ("<unknown>".equals(music.author) || "".equals(music.author)) {
                        music.author = context.getString(R.string.unknown);
                    }
                    musicByArtist.add(music);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return musicByArtist;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musicByArtist;
    }

    /**
     * Uses the same mapping and google_drive exclusion as getMusicByArtist, with albumId joined
     * into 'album_id=' the same way.
     */
    public static ArrayList<Music> getMusicByAlbum(Context context, String albumId) {
        ArrayList<Music> musicByArtist = new ArrayList<Music>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "_data", "artist", "title", "album_id", "is_music"},
                    "album_id=" + albumId,
                    null,
                    "title_key"
            );
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("is_music")) == 1) {
                    String url = cursor.getString(cursor.getColumnIndex("_data"));
                    if (new File(url).getParentFile().getName().equals("google_drive")) {
                        continue;
                    }
                    Music music = new Music();
                    music.url = url;
                    music.id = cursor.getString(cursor.getColumnIndex("_id"));
                    music.author = cursor.getString(cursor.getColumnIndex("artist"));
                    music.title = cursor.getString(cursor.getColumnIndex("title"));
                    music.albumId = cursor.getString(cursor.getColumnIndex("album_id"));
                    if (music.title.equals("<unknown>") || music.title.equals("")) {
                        music.title = context.getString(R.string.unknown);
                    }
                    if ("<unknown>".equals(music.author) || "".equals(music.author)) {
                        music.author = context.getString(R.string.unknown);
                    }
                    musicByArtist.add(music);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return musicByArtist;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musicByArtist;
    }

    /**
     * Matches the query against artist or title. The download preference is read once before the
     * query; as in getAllMusic, in download-only mode a google_drive file is listed only when
     * PlayerDatabase reports it downloaded.
     */
    public static ArrayList<Music> searchMusic(Context context, String query) {
        boolean isDownloadAll = PreferenceUtils.getBoolean(context, "_drive_download_only_", false);
        ArrayList<Music> searchMusic = new ArrayList<Music>();
        Cursor cursor = null;
        try {
            // The same pattern is bound to both placeholders, so 'lo' matches an artist 'Lou' or a
            // title 'Hello'.
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "_data", "artist", "title", "album_id", "is_music"},
                    "artist like ? OR title like ?",
                    new String[]{"%" + query + "%", "%" + query + "%"},
                    "title_key"
            );
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("is_music")) == 1) {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    // Because of short-circuit order, PlayerDatabase is consulted only while the
                    // preference is on and only for google_drive files. It receives the bare file
                    // name, not the path.
                    if (isDownloadAll &&
                            new File(path).getParentFile().getName().equals("google_drive")
                            && !PlayerDatabase.getInstance().hasDriveCopy(context, new File(path).getName())) {
                        continue;
                    }
                    Music music = new Music();
                    music.url = path;
                    music.id = cursor.getString(cursor.getColumnIndex("_id"));
                    music.author = cursor.getString(cursor.getColumnIndex("artist"));
                    music.title = cursor.getString(cursor.getColumnIndex("title"));
                    music.albumId = cursor.getString(cursor.getColumnIndex("album_id"));
                    if (music.title.equals("<unknown>") || music.title.equals("")) {
                        music.title = context.getString(R.string.unknown);
                    }
                    if ("<unknown>".equals(music.author) || "".equals(music.author)) {
                        music.author = context.getString(R.string.unknown);
                    }
                    searchMusic.add(music);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return searchMusic;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return searchMusic;
    }

    /**
     * Reads every column of the artists table sorted by artist_key, and turns an empty name into
     * the literal '<unknown>'.
     */
    public static ArrayList<Artist> getArtists(Context context) {
        ArrayList<Artist> artists = new ArrayList<Artist>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    "artist_key"
            );
            while (cursor.moveToNext()) {
                Artist artist = new Artist();
                artist.id = cursor.getString(cursor.getColumnIndex("_id"));
                artist.name = cursor.getString(cursor.getColumnIndex("artist"));
                if (artist.name.equals("")) {
                    artist.name = "<unknown>";
                }
                artists.add(artist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return artists;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return artists;
    }

    /**
     * Counts music files per parent folder name, leaving out google_drive. Keys are folder names
     * only, so '/a/Rock' and '/b/Rock' add to one 'Rock' entry. For /x/Rock/1.mp3, /x/Rock/2.mp3
     * and /y/Jazz/3.mp3 the map is {Rock=2, Jazz=1}. The title sort has no effect on the HashMap.
     */
    public static Map<String, Integer> getFolderMusicCounts(Context context) {
        Map<String, Integer> musicCounts = new HashMap<String, Integer>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data", "is_music"},
                    null,
                    null,
                    "title"
            );
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("is_music")) == 1) {
                    String url = cursor.getString(cursor.getColumnIndex("_data"));
                    String parent = new File(url).getParentFile().getName();
                    if (parent.equals("google_drive")) {
                        continue;
                    }
                    if (musicCounts.containsKey(parent)) {
                        musicCounts.put(parent, musicCounts.get(parent) + 1);
                    } else {
                        musicCounts.put(parent, 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return musicCounts;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musicCounts;
    }

    /**
     * Lists every row of the audio table sorted by plain title, without the is_music filter the
     * other readers apply. When includeDrive is false, google_drive files are dropped. Otherwise,
     * with the download-only preference on, a google_drive file stays only if PlayerDatabase has a
     * copy of its name.
     */
    public static ArrayList<Music> getAllMusic(Context context, boolean includeDrive) {
        ArrayList<Music> musics = new ArrayList<Music>();
        Cursor cursor = null;
        boolean is_download_only = PreferenceUtils.getBoolean(context, "_drive_download_only_", false);
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "_data", "artist", "title", "album_id", "is_music"},
                    null,
                    null,
                    "title"
            );
            // keeps its last value when the folder of a file cannot be read
            boolean isema = false;
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("_data"));
                // Has three states: true or false from the folder name, or null when reading the
                // parent's name throws, for example when the path has no parent.
                Boolean inDriveFolder = null;
                try {
                    inDriveFolder = new File(url).getParentFile().getName().equals("google_drive");
                } catch (Exception ignored) {
                }
                if (inDriveFolder != null) {
                    if (inDriveFolder) {
                        // This is set before the skip checks, so even a skipped drive file leaves
                        // it true for a following row whose folder cannot be read.
                        isema = true;
                        if (!includeDrive) {
                            continue;
                        }
                        if (is_download_only) {
                            // If the PlayerDatabase lookup throws, the file is kept, as if a copy
                            // existed.
                            try {
                                if (!PlayerDatabase.getInstance().hasDriveCopy(context, new File(url).getName())) {
                                    continue;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        isema = false;
                    }
                }
                Music music = new Music();
                music.url = url;
                music.isDrive = isema;
                music.id = cursor.getString(cursor.getColumnIndex("_id"));
                music.author = cursor.getString(cursor.getColumnIndex("artist"));
                music.title = cursor.getString(cursor.getColumnIndex("title"));
                music.albumId = cursor.getString(cursor.getColumnIndex("album_id"));
                if (music.title.equals("<unknown>") || music.title.equals("")) {
                    music.title = context.getString(R.string.unknown);
                }
                if ("<unknown>".equals(music.author) || "".equals(music.author)) {
                    music.author = context.getString(R.string.unknown);
                }
                musics.add(music);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return musics;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musics;
    }
}
