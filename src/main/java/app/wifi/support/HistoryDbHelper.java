/*
 * Opens an SQLite database of five tables, each with an autoincrementing integer key and two TEXT
 * columns, and creates them when the file is first made. An upgrade drops all five tables and
 * rebuilds them empty, so stored rows are lost.
 */
package app.wifi.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade on existing installs, which empties
     * every table.
     */
    private static final int DATABASE_VERSION=1;
    /**
     * Name of the database file that the helper opens, or creates in the app's database directory.
     */
    private static final String DATABASE_NAME="DUAL_BROWSER";


    public HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Runs only when the database file does not exist yet, so every table must be created
        // here.
        String query ="CREATE TABLE double_browserhistory(id INTEGER PRIMARY KEY AUTOINCREMENT,website_url TEXT,weburl_address TEXT)";
        String query1 ="CREATE TABLE table_historyurl(topbrowserid INTEGER PRIMARY KEY AUTOINCREMENT,multiplebrowser_title TEXT,url_browserid TEXT)";
        String query2 ="CREATE TABLE url_history(single_privateid INTEGER PRIMARY KEY AUTOINCREMENT,url_privatetitle TEXT,double_url TEXT)";
        String query3 ="CREATE TABLE myhistorytable(bottombrowser INTEGER PRIMARY KEY AUTOINCREMENT,myurl_historytitle TEXT,dual_bottomurlhistory TEXT)";
        String query4 ="CREATE TABLE SINGLEPRIVATE_TABLE(dual_privateid INTEGER PRIMARY KEY AUTOINCREMENT,WEBSITE_TITLE TEXT,WEBSITE_URL TEXT)";
        sqLiteDatabase.execSQL(query);
        sqLiteDatabase.execSQL(query1);
        sqLiteDatabase.execSQL(query2);
        sqLiteDatabase.execSQL(query3);
        sqLiteDatabase.execSQL(query4);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String quer="DROP TABLE IF EXISTS double_browserhistory";
        sqLiteDatabase.execSQL(quer);
        String quer1="DROP TABLE IF EXISTS table_historyurl";
        sqLiteDatabase.execSQL(quer1);
        String quer2="DROP TABLE IF EXISTS url_history";
        sqLiteDatabase.execSQL(quer2);
        String quer3="DROP TABLE IF EXISTS myhistorytable";
        sqLiteDatabase.execSQL(quer3);
        String quer4="DROP TABLE IF EXISTS SINGLEPRIVATE_TABLE";
        sqLiteDatabase.execSQL(quer4);
        // Recreating after the drops leaves the same five empty tables that a fresh install gets.
        onCreate(sqLiteDatabase);
    }
}
