// Stand-in for Room's TableInfo with its Column, ForeignKey and Index: a table's layout as declared,
// or as read back from the database by read(db, table); equal when they match.
package androidx.room.util;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record TableInfo(String name, Map<String, TableInfo.Column> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<TableInfo.Index> indices) {
    /**
     * Record equality compares the exact type text and key position; the real Column compares type
     * affinity and only whether both columns are in the key.
     */
    public record Column(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    public record ForeignKey(String table, String onDelete, String onUpdate, List<String> columns, List<String> referencedColumns) {
    }

    public record Index(String name, boolean unique, List<String> columns) {
    }

    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, TableInfo.Column> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                columns.put(c.getString(1), new TableInfo.Column(c.getString(1), c.getString(2), c.getInt(3) != 0, c.getInt(5)));
            }
        }
        Map<Integer, TableInfo.ForeignKey> keys = new HashMap<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                TableInfo.ForeignKey key = keys.computeIfAbsent(c.getInt(0), id -> new TableInfo.ForeignKey(c.getString(2), c.getString(6), c.getString(5), new ArrayList<>(), new ArrayList<>()));
                key.columns().add(c.getString(3));
                key.referencedColumns().add(c.getString(4));
            }
        }
        Map<String, Boolean> created = new HashMap<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                if ("c".equals(c.getString(3))) {
                    created.put(c.getString(1), c.getInt(2) != 0);
                }
            }
        }
        Set<TableInfo.Index> indices = new HashSet<>();
        for (Map.Entry<String, Boolean> index : created.entrySet()) {
            List<String> indexColumns = new ArrayList<>();
            try (Cursor c = db.query("PRAGMA index_info(`" + index.getKey() + "`)")) {
                while (c.moveToNext()) {
                    indexColumns.add(c.getString(2));
                }
            }
            indices.add(new TableInfo.Index(index.getKey(), index.getValue(), indexColumns));
        }
        return new TableInfo(table, columns, new HashSet<>(keys.values()), indices);
    }
}
