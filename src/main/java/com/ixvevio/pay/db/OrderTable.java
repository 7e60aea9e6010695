/*
 * Names the orders table and its text column, and builds the create statement, which adds an
 * autoincrement _id key and rejects null order values.
 */
package com.ixvevio.pay.db;

public class OrderTable {
    public static final String TABLE_NAME = "orders";
    public static final String COLUMN_ORDER = "_order";

    public static String getCreateTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append(" create table if not exists ")
                .append(TABLE_NAME)
                .append("(_id integer primary key autoincrement, ")
                .append(COLUMN_ORDER)
                .append(" text not null ")
                .append(") ");
        return sb.toString();
    }
}
