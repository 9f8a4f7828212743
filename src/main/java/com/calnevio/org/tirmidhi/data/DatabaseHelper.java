/*
 * Copies a prebuilt SQLite database from the app assets into the app's database folder and answers
 * queries against it. createDataBase copies the asset only when the file cannot be opened.
 * openDataBase must run after it, because it sets the handle that query uses, and close releases
 * that handle. onUpgrade copies the asset again when the version given to the constructor (10) is
 * higher than the stored one.
 */
package com.calnevio.org.tirmidhi.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "tirmidhi";
    private final Context myContext;
    private String DB_PATH = null;
    private SQLiteDatabase myDataBase;

    DatabaseHelper(final Context context) {
        super(context, DB_NAME, null, 10);
        myContext = context;
        // DB_PATH is the folder that holds the database file. It ends in a slash so DB_NAME can be
        // appended directly.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("Path 1", DB_PATH);

    }

    void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper first creates the database file at the helper's path, and
            // copyDataBase then overwrites it with the asset.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // An IOException is rethrown as an Error, so callers see an unchecked failure
                // rather than the declared IOException.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * The file counts as present only if SQLite can open it read-only. Any SQLiteException on open
     * is treated as "not there yet".
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = getDatabaseFilePath();
        OutputStream myOutput = new FileOutputStream(outFileName);
        // Copies the asset in 8 KB chunks and stops when read returns 0 or -1.
        byte[] buffer = new byte[8192];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Gets the helper's real database path by opening a readable handle and closing it again.
     */
    private String getDatabaseFilePath() {
        SQLiteDatabase db = this.getReadableDatabase();
        String filePath = db.getPath();
        db.close();
        return filePath;
    }

    void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The selection string is used as raw SQL, with no bound arguments, grouping or having.
     * myDataBase stays null until openDataBase has run.
     */
    public Cursor query(String tableName, String[] columns, String selection, String sortOrder) {

        return this.myDataBase.query(tableName, columns, selection, null, null, null, sortOrder);
    }

    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DB_NAME);
    }
}
