/*
 * Opens a prebuilt SQLite file named picdic. When no such file exists, createDataBase lets the
 * helper create an empty one and then overwrites it with the asset of the same name. openDataBase
 * keeps a second handle in mDataBase, and close releases it together with the helper's own.
 * DB_PATH is static and filled by the constructor, and every file operation here relies on it.
 */
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PicVocAccessDatabaseHelper extends SQLiteOpenHelper {

	private static String DB_PATH = "";

	/**
	 * A stored file with a lower version makes the helper run onUpgrade on its next open.
	 */
	private static final int DATABASE_VERSION = 8;
	public static final String COLUMN_ID = "id";
	public static final String CAT_TABLE = "categories";
	public static final String VOC_LIKE = "like";
	public static final String VOC_NOTE = "note";
	public static final String VOC_MEAN = "en_us_mean";
	public static final String VOC_EN = "en_us";
	public static final String VOC_AUDIO = "en_us_audio";
	public static final String VOC_TYPE = "en_us_type";
	public static final String VOC_PRONUN = "en_us_pr";
	public static final String TABLE_VOC = "vocabularies";
	public static final String TABLE_CAT_VOC = "voc_cat";
	public static final String TYPE_TITLE = "title";
	public static final String TYPE_DESC = "description";
	public static final String TYPE_TYPE = "type";
	public static final String STORY_CONTENT_EN = "content_en";
	public static final String STORY_VOTE = "vote";
	public static final String STORY_IS_VOTED = "is_voted";


	public SQLiteDatabase myDataBase;
	private final Context mContext;
	private SQLiteDatabase mDataBase;

	public PicVocAccessDatabaseHelper(Context context) {
		super(context, "picdic", null, DATABASE_VERSION);
		DB_PATH = context.getDatabasePath("picdic").getParent() + "/";
		this.mContext = context;
	}

	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// Opening and closing a writable handle makes the helper create the file at that path
			// and record its version before the asset bytes replace it.
			this.getWritableDatabase().close();

			copyDataBase();
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		File dbFile = new File(DB_PATH + "picdic");
		return dbFile.exists();
	}

	private void copyDataBase() throws IOException {
		InputStream myInput = mContext.getAssets().open("picdic");

		// Path to the just created empty db
		String outFileName = DB_PATH + "picdic";

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
		// actually read into the 1024-byte buffer.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public boolean openDataBase() throws SQLException {
		// CREATE_IF_NECESSARY turns a missing file into a new empty database rather than an
		// exception.
		mDataBase = SQLiteDatabase.openDatabase(DB_PATH + "picdic", null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		return mDataBase != null;
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null)
			mDataBase.close();
		super.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The steps are cumulative: from version 2 the version-3 and version-4 blocks both run,
		// adding sync, numb_vote and is_pro, while versions 4 to 7 change nothing. Exceptions are
		// swallowed so that an existing column does not abort the upgrade.
		if (oldVersion < 2) {
			try {
				db.execSQL("ALTER TABLE \"vocabularies\" ADD 'learn' INTEGER;");
			} catch (Exception e) {
			}

		}
		if (oldVersion < 3) {
			try {
				db.execSQL("ALTER TABLE \"vocabularies\" ADD 'sync' INTEGER;");
				db.execSQL("ALTER TABLE \"vocabularies\" ADD 'numb_vote' INTEGER;");
			} catch (Exception e) {
			}
		}
		if (oldVersion < 4) {
			try {
				db.execSQL("ALTER TABLE \"vocabularies\" ADD 'is_pro' INTEGER;");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Left empty because the tables come from the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

}
