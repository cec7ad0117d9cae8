/*
 * Stores user info as Gson JSON in the user_list table, tagged by account, through one shared
 * instance. Callers must call openDB before saving or loading, since db stays null until then.
 * setCurAccount picks the account that the no-argument loadUserInfo reads.
 */
package com.velneto.ui.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velneto.model.user.UserInfoModel;

public class LebaoDataBase {
    public static final int VERSION = 416;
    public static final String DB_NAME = "lebaost.db";

    private static volatile LebaoDataBase lebaoDataBase;
    private LebaoDBOpenHelper tbdbOpenHelper;
    private SQLiteDatabase db;
    private String curAccount = "";
    private Gson gson ;

    public LebaoDataBase(Context context) {
        gson = new GsonBuilder().create();
        tbdbOpenHelper = new LebaoDBOpenHelper(context, DB_NAME, null,
                VERSION);
    }

    public String getCurAccount() {
        return curAccount;
    }

    public void setCurAccount(String account) {
        curAccount = account;
    }

    /**
     * Synchronized so that first calls made at the same time build only one instance; later calls
     * ignore the context they pass.
     */
    public synchronized static LebaoDataBase getInstance(Context context) {
        if (lebaoDataBase == null) {
            lebaoDataBase = new LebaoDataBase(context);
        }
        return lebaoDataBase;
    }

    public void closeDB() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    public void openDB() {
        // On first open, getWritableDatabase makes the helper run onCreate or onUpgrade.
        db = tbdbOpenHelper.getWritableDatabase();
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfoModel model) {
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("user_data", gson.toJson(model, UserInfoModel.class));
            values.put("account", model.getData().getAccount());
            values.put("type", "leader");
            // The row holds no Id, and account has no unique constraint, so each save adds a new
            // row rather than matching an existing one.
            db.replace(LebaoDBOpenHelper.USERLIST, null, values);
        }
    }

    /**
     * 读取用户信息
     */
    public UserInfoModel loadUserInfo() {
        // Returns null when no current account is set, whether it is the initial empty string or
        // null.
        if(TextUtils.isEmpty(curAccount)){
            return null;
        }
        Cursor cursor = db.rawQuery("select * from "
                        + LebaoDBOpenHelper.USERLIST + " WHERE account = ?",
                new String[]{curAccount});
        UserInfoModel userinfo = null;

        if (cursor.moveToFirst()) {
            // Overwrites userinfo for every matching row, so the result is the last row the cursor
            // yields, or null when no row matches.
            do {
                userinfo = ParseJsonUtils.getBean(
                        cursor.getString(cursor.getColumnIndex("user_data")),
                        UserInfoModel.class);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userinfo;
    }
    /**
     * Runs the same lookup for a given account, without the empty check.
     */
    public UserInfoModel loadUserInfo(String account) {
        Cursor cursor = db.rawQuery("select * from "
                        + LebaoDBOpenHelper.USERLIST + " WHERE account = ? ",
                new String[]{account});
        UserInfoModel userinfo = null;
        if (cursor.moveToFirst()) {
            do {
                userinfo =  ParseJsonUtils.getBean(
                        cursor.getString(cursor.getColumnIndex("user_data")),
                        UserInfoModel.class);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userinfo;
    }

}
