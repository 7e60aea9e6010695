/*
 * Opens or creates the order database file at schema version 1 and runs the orders table statement
 * when the file is first made. onUpgrade has an empty body, so raising the version runs no
 * migration.
 */
package com.ixvevio.pay.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OrderDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "shafa_order.db";

    public OrderDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(OrderTable.getCreateTableSql());
    }

    public OrderDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
