/*
 * Keeps the player's song lists and their songs, downloaded songs, and two id/name tables in one
 * SQLite database, through a single shared instance. Each method asks getHelper for the database,
 * runs one statement with ? placeholders, and for reads copies cursor rows into Music or Songlist
 * objects. Every read catches any exception, prints it and returns what it has, so a failure shows
 * up as an empty or partial list, null or false. Every write except addMenuSong lets exceptions
 * reach the caller. The tables come from PlayerDbHelper's onCreate and onUpgrade.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import java.util.ArrayList;
import java.util.List;

public class PlayerDatabase {
	
	/**
	 * Created on the first getInstance call and then reused; public and static, so all callers
	 * share it.
	 */
	public static PlayerDatabase instance = null;
	public PlayerDbHelper helper = null;
	
	/**
	 * Double-checked locking: the outer test skips the lock once the instance exists, and the
	 * inner test under the class lock stops two threads that both saw null from each building one.
	 */
	public static PlayerDatabase getInstance() {
		if(instance == null) {
			synchronized(PlayerDatabase.class) {
				if(instance == null) {
					instance = new PlayerDatabase();
				}
			}
		}
		return instance;
	}
	
	/**
	 * The helper is built from whichever Context arrives first and is then kept; later contexts
	 * are ignored, so every method works on the same helper and database file.
	 */
	public final PlayerDbHelper getHelper(Context context) {
		if(helper == null) {
			helper = new PlayerDbHelper(context);
		}
		return helper;
	}
	
	public void insertDriveCopy(Context context , String id, String name) {
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		// DRIVECOPY declares no UNIQUE column, so "or ignore" finds no duplicate to skip, and
		// repeating a call adds another row.
		database.execSQL("insert or ignore into DRIVECOPY"
                + "(id, name) values(?,?)" , new String[]{id, name});
	}

	public void insertSonglist(Context context, String id, String title) {
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		// SONGLIST.id is UNIQUE, so inserting an id that already exists is skipped silently and
		// the old title stays; renaming goes through updateSonglistTitle.
		database.execSQL("insert or ignore into SONGLIST"
                + "(id, title) values(?,?)" , new String[]{id, title});
	}
	
	public void updateSonglistTitle(Context context, String id, String title) {
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		database.execSQL("update SONGLIST set title=? where id=?",
                new String[]{title, id});
	}

	/**
	 * Returns the id of the first DRIVE row whose name matches, or null when none match or the
	 * query fails; names are not unique, so with duplicates the row SQLite returns first wins.
	 */
	public String getDriveId(Context context, String name){
		SQLiteDatabase database = null;
		Cursor cursor = null;
		String id = null;
		try {
			database = getHelper(context).getReadableDatabase();
			cursor = database.rawQuery("select id from DRIVE where name=?",
                    new String[]{name});
			if (cursor.moveToFirst()) {
				id = cursor.getString(cursor.getColumnIndex("id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return id;
	}

	/**
	 * Builds one Music per MENU row filed under menuId, copying all six columns; an unknown menuId
	 * gives an empty list, never null.
	 */
	public ArrayList<Music> getMenuSongs(Context context, String menuId){
		ArrayList<Music> list = new ArrayList<Music>();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try{
			database = getHelper(context).getReadableDatabase();
			cursor = database.rawQuery("select * from MENU where menu_id=?",
                    new String[]{menuId});
			while(cursor.moveToNext()){
				Music music = new Music();
				music.id 	 = cursor.getString(cursor.getColumnIndex("id"));
				music.author = cursor.getString(cursor.getColumnIndex("author"));
				music.title  = cursor.getString(cursor.getColumnIndex("title"));
				music.lrc 	 = cursor.getString(cursor.getColumnIndex("lrc"));
				music.pic 	 = cursor.getString(cursor.getColumnIndex("pic"));
				music.url 	 = cursor.getString(cursor.getColumnIndex("url"));
				list.add(music);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return list;
	}
	
	public void deleteDriveCopy(Context context, String id) {
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		database.execSQL("delete from  DRIVECOPY where id=?",
                new String[]{id});
	}

	/**
	 * Lists every downloaded song as Music with the same six fields as getMenuSongs; there is no
	 * ORDER BY, so the order is whatever SQLite returns.
	 */
	public ArrayList<Music> getDownloads(Context context){
		ArrayList<Music> list = new ArrayList<Music>();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try{
			database = getHelper(context).getWritableDatabase();
			cursor = database.rawQuery("select * from DOWNLOAD", null);
			while(cursor.moveToNext()){
				Music music = new Music();
				music.id 	 = cursor.getString(cursor.getColumnIndex("id"));
				music.title  = cursor.getString(cursor.getColumnIndex("title"));
				music.author = cursor.getString(cursor.getColumnIndex("author"));
				music.pic 	 = cursor.getString(cursor.getColumnIndex("pic"));
				music.url 	 = cursor.getString(cursor.getColumnIndex("url"));
				music.lrc 	 = cursor.getString(cursor.getColumnIndex("lrc"));
				list.add(music);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return list;
	}
	
	public void insertDrive(Context context, String id, String name) {
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		database.execSQL("insert or ignore into DRIVE"
                + "(id, name) values(?,?)", new String[]{id, name});
	}
	
	/**
	 * Returns every song list with only id and title filled; a list's songs are fetched separately
	 * with getMenuSongs.
	 */
	public ArrayList<Songlist> getSonglists(Context context){
		ArrayList<Songlist> list = new ArrayList<Songlist>();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try{
			database = getHelper(context).getReadableDatabase();
			cursor = database.rawQuery("select * from SONGLIST", null);
			while(cursor.moveToNext()){
				Songlist songlist = new Songlist();
				songlist.id    = cursor.getString(cursor.getColumnIndex("id"));
				songlist.title = cursor.getString(cursor.getColumnIndex("title"));
				list.add(songlist);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * Deletes the list row and then each MENU row filed under the same id, so the list's songs go
	 * with it.
	 */
	public void deleteSonglist(Context context, String id){
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		database.execSQL("delete from SONGLIST where id=?", new String[]{id});
		database.execSQL("delete from MENU where menu_id=?", new String[]{id});
	}

	/**
	 * Matches the argument against DRIVECOPY's name column, not its id; returns true when at least
	 * one row matches, false when none do or the query throws.
	 */
	public boolean hasDriveCopy(Context context, String id){
		SQLiteDatabase database = null;
		Cursor cursor = null;
		int size = 0;
		try {
			database = getHelper(context).getReadableDatabase();
			cursor = database.rawQuery("select id from DRIVECOPY where name=?",
                    new String[]{id});
			size = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return size > 0;
	}
	
	/**
	 * MENU has no UNIQUE constraint, so this lookup is what keeps one song from appearing twice in
	 * one list: the insert runs only when no row has both this song id and this list id.
	 */
	public void addMenuSong(Context context, String songlistId, Music music){
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try{
			boolean needInsert = true;
			try {
				database = getHelper(context).getReadableDatabase();
				cursor = database.rawQuery("select * from MENU where id=?"
                        + " and menu_id=?",
						new String[]{music.id, songlistId});
				if(cursor.getCount() > 0) {
					needInsert = false;
				}
			} catch (Exception e) {
				// If the lookup throws, needInsert stays true and the insert is still tried.
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			
			if(needInsert) {
				database = getHelper(context).getWritableDatabase();
				database.execSQL("insert into MENU(menu_id, id, author,"
                        + " title, lrc, pic, url) values(?,?,?,?,?,?,?)", 
						new String[]{songlistId, music.id, music.author, music.title, music.lrc, music.pic, music.url});
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	
	public void deleteDownload(Context context, String id){
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		database.execSQL("delete from DOWNLOAD where id=?", new String[]{id});
	}
	
	/**
	 * Removes the song only from the given list; the same song id in other lists stays.
	 */
	public void deleteMenuSong(Context context, String songlistId, String id){
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		database.execSQL("delete from MENU where menu_id=? and id=?",
                new String[]{songlistId, id});
	}

	/**
	 * There is no WHERE clause, so this removes every DRIVE row.
	 */
	public void clearDrive(Context context){
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		database.execSQL("delete from DRIVE");
	}
	
	/**
	 * DOWNLOAD.id is UNIQUE, so adding a song id that is already stored is skipped and the first
	 * row's fields stay.
	 */
	public void addDownload(Context context, Music music){
		SQLiteDatabase database = getHelper(context).getWritableDatabase();
		database.execSQL("insert or ignore into DOWNLOAD"
                + "(id, author, title, lrc, pic, url) values(?,?,?,?,?,?)", 
				new String[]{music.id, music.author, music.title, music.lrc, music.pic, music.url});
	}
	
	/**
	 * True when any stored download has exactly this url, false when none do or the query throws.
	 */
	public boolean hasDownloadUrl(Context context, String url){
		SQLiteDatabase database = null;
		Cursor cursor = null;
		int size = 0;
		try {
			database = getHelper(context).getWritableDatabase();
			cursor = database.rawQuery("select id from DOWNLOAD where url=?",
					new String[]{url});
			size = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return size > 0;
	}
}
