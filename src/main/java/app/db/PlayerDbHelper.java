/*
 * Creates and upgrades the SQLite file player.db, at schema version 3, which PlayerDatabase reads
 * and writes.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayerDbHelper extends SQLiteOpenHelper {

	public PlayerDbHelper(Context context) {
		// Raising this version makes SQLiteOpenHelper call onUpgrade on existing databases, so a
		// new table must be added to both onCreate and onUpgrade.
		super(context, "player.db", null, 3);
	}

	/**
	 * Runs only when the database file is new and creates all five tables; only SONGLIST.id and
	 * DOWNLOAD.id are UNIQUE, which is what lets the "insert or ignore" writes skip duplicates
	 * there.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists SONGLIST(id varchar(100) UNIQUE, "
                + "title varchar(100))");
		db.execSQL("create table if not exists MENU(menu_id varchar(100), "
                + "id varchar(100), author varchar(100), title varchar(100), "
                + "lrc varchar(100), pic varchar(100), url varchar(100))");
		db.execSQL("create table if not exists DRIVE(id varchar(100), "
                + "name varchar(100))");
		db.execSQL("create table if not exists DRIVECOPY(id varchar(100), "
                + "name varchar(100))");
		db.execSQL("create table if not exists DOWNLOAD(id varchar(100) UNIQUE, "
                + "author varchar(100), title varchar(100), lrc varchar(100),"
                + " pic varchar(100), url varchar(100))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each step adds the tables introduced by that schema version
		if(oldVersion < 2) {
			db.execSQL("create table if not exists DRIVE(id varchar(100), "
                    + "name varchar(100))");
			db.execSQL("create table if not exists DOWNLOAD(id varchar(100) UNIQUE, "
                    + "author varchar(100), title varchar(100), lrc varchar(100),"
                    + " pic varchar(100), url varchar(100))");
		}
		// These are separate ifs, not else-if, so every missed step runs: from version 1 both
		// blocks run, and from version 2 only this one.
		if(oldVersion < 3) {
			db.execSQL("create table if not exists DRIVECOPY(id varchar(100), "
                    + "name varchar(100))");
		}
	}
}
