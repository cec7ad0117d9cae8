/*
 * Defines the schema of two tables that hold user data as text and creates or adds them. A new
 * database gets only the user_list table in onCreate, while an upgrade to LebaoDataBase.VERSION
 * adds that table to an older file.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LebaoDBOpenHelper extends SQLiteOpenHelper {

    public static final String USER = "user";
    public static final String USERLIST = "user_list";

    // 创建用户表
    public static final String CREATE_USER = "create table " + USER + " ("
            + "Id integer primary key autoincrement,"
            + "user_data text,type text)";

    // 创建用户列表
    public static final String CREATE_USERLIST = "create table if not exists " + USERLIST + " ("
            + "Id integer primary key autoincrement,"
            + "user_data text,account text,type text)";


    public LebaoDBOpenHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USERLIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The step is chosen by the target version alone, so oldVersion plays no part. The "if not
        // exists" in CREATE_USERLIST lets the VERSION branch run on a file that already has the
        // table.
        switch (newVersion) {
            case 1:
                db.execSQL(CREATE_USER);
                break;
            case LebaoDataBase.VERSION:
                db.execSQL(CREATE_USERLIST);
                break;
        }
    }
}
