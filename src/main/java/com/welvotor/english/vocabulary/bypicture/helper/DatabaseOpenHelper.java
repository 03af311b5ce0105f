/*
 * Prepares a prebuilt SQLite database for the greenDAO layer and migrates its schema. The
 * constructor stores the file name and directory in static fields, then calls createDataBase. That
 * method uses databaseExists to test whether the file opens. If it does not, the helper creates an
 * empty database, and copyDataBase then overwrites it with the asset of the same name. Upgrades
 * arriving through the framework callback are wrapped and passed to the greenDAO overload, which
 * applies steps according to the starting version.
 */
package com.welvotor.english.vocabulary.bypicture.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.welvotor.english.vocabulary.bypicture.entities.DaoMaster;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCatDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTestDao;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper extends DaoMaster.DevOpenHelper {
    /**
     * These fields are static, so databaseExists and copyDataBase use the path and name from the
     * most recently constructed helper.
     */
    private static String DB_PATH;
    private static String DB_NAME;
    private Context context;
    
    public DatabaseOpenHelper(Context context, String name) {
        super(context, name);
        this.context = context;
        DB_NAME = name;
        DB_PATH = context.getDatabasePath(name).getParent() + "/";
        try {
            createDataBase();
        } catch (Exception e) {
            // Any exception that escapes createDataBase becomes an Error here, but copy failures
            // never arrive because copyDataBase catches its own I/O exceptions.
            throw new Error("Unable to create database");
        }
    }
    
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v("database_upgrade", "Upgrade from: " + oldVersion + " to " + newVersion);
		onUpgrade(wrap(db), oldVersion, newVersion);
	}
	
	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {
		// The cases fall through. Starting at 3, 4 or 5 creates the speaking-test table and then
		// adds both Ordering columns, starting at 6 only adds the columns, and any other version
		// changes nothing.
		switch (oldVersion) {
	    case 3:
	    case 4:
	    case 5:
	        SpeakingTestDao.createTable(db, true);
	    case 6:
	        db.execSQL("ALTER TABLE categories ADD COLUMN '" + PicVocCatDao.Properties.Ordering.columnName + "' INTEGER;");
	        db.execSQL("ALTER TABLE vocabularies ADD COLUMN '" + PicVocVocDao.Properties.Ordering.columnName + "' INTEGER;");
	    default:
	    	break;
		}
		
		Log.i("greenDAO_upgrade", "Upgrading schema from version " + oldVersion + " to "
				+ newVersion + " by creating new tables");
	}
	
	public void createDataBase() {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            // Opening and closing a writable database makes the file exist before the asset bytes
            // are written over it.
            getWritableDatabase().close();
            copyDataBase();
        }
    }

    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            // A file that cannot be opened read-only throws SQLiteException and is treated as
            // absent.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        	e.printStackTrace();
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    public void copyDataBase() {
    	byte[] buffer = new byte[1024];
        OutputStream myOutput = null;
        int length;
        String path = DB_PATH + DB_NAME;
        try {
			InputStream myInput = context.getAssets().open(DB_NAME);
			myOutput = new FileOutputStream(path);
			// The copy runs in 1024-byte chunks until read reports the end of the stream, and I/O
			// errors are printed, not rethrown.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
				myOutput.flush();
			}

			myInput.close();
			myOutput.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
}
