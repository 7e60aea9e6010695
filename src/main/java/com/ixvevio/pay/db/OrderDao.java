/*
 * Stores raw order strings in a local SQLite table and reads them all back through one shared
 * instance per process. getInstance builds that instance once, and it owns the OrderDbHelper that
 * creates the table when the database is first opened. saveOrder inserts one row, and queryOrders
 * returns every stored value in the order the cursor yields them.
 */
package com.ixvevio.pay.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class OrderDao {
    private Context context;
    private OrderDbHelper helper;
    /**
     * This field is volatile so the double-checked lock in getInstance cannot hand another thread
     * a partly built instance.
     */
    private volatile static OrderDao instance;

    private OrderDao(Context context) {
        this.context = context;
        helper = new OrderDbHelper(this.context);
    }

    /**
     * Only the first call's context is kept. Later calls return the same instance, whatever
     * context they pass.
     */
    public static OrderDao getInstance(Context context) {
        if (instance == null) {
            synchronized (OrderDao.class) {
                if (instance == null) {
                    instance = new OrderDao(context);
                }
            }
        }
        return instance;
    }

    public boolean saveOrder(String order) {
        boolean result = false;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(OrderTable.COLUMN_ORDER, order);
            // insert returns the new row id, or -1 when the row is rejected; a null order against
            // the not-null column is one such case.
            long id = db.insert(OrderTable.TABLE_NAME, "", contentValues);
            if (id != -1) {
                result = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
        return result;
    }

    public List<String> queryOrders() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            String[] columns = {OrderTable.COLUMN_ORDER};
            cursor = db.query(OrderTable.TABLE_NAME, columns, null, null, null, null, null);
            // An empty table falls through to the final return, so callers get null rather than an
            // empty list, just as they do after an exception.
            if (cursor != null && cursor.getCount() > 0) {
                List<String> orderList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String order = cursor.getString(0);
                    orderList.add(order);
                }
                return orderList;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
