// Stand-in for Room's TableInfo with its Column (a_2), ForeignKey (b) and Index (d_2): a table's
// layout as declared, or as read back from the database by a(db, table); equal when they match.
package e.s.l;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record a(String name, Map<String, a.a_2> columns, Set<a.b> foreignKeys, Set<a.d_2> indices) {
    public record a_2(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    public record b(String table, String onDelete, String onUpdate, List<String> columns, List<String> referencedColumns) {
    }

    public record d_2(String name, boolean unique, List<String> columns) {
    }

    public static a a(e.t.a.b db, String table) {
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor c = db.e0("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                columns.put(c.getString(1), new a_2(c.getString(1), c.getString(2), c.getInt(3) != 0, c.getInt(5)));
            }
        }
        Map<Integer, b> keys = new HashMap<>();
        try (Cursor c = db.e0("PRAGMA foreign_key_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                b key = keys.computeIfAbsent(c.getInt(0), id -> new b(c.getString(2), c.getString(6), c.getString(5), new ArrayList<>(), new ArrayList<>()));
                key.columns().add(c.getString(3));
                key.referencedColumns().add(c.getString(4));
            }
        }
        Map<String, Boolean> created = new HashMap<>();
        try (Cursor c = db.e0("PRAGMA index_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                if ("c".equals(c.getString(3))) {
                    created.put(c.getString(1), c.getInt(2) != 0);
                }
            }
        }
        Set<d_2> indices = new HashSet<>();
        for (Map.Entry<String, Boolean> index : created.entrySet()) {
            List<String> indexColumns = new ArrayList<>();
            try (Cursor c = db.e0("PRAGMA index_info(`" + index.getKey() + "`)")) {
                while (c.moveToNext()) {
                    indexColumns.add(c.getString(2));
                }
            }
            indices.add(new d_2(index.getKey(), index.getValue(), indexColumns));
        }
        return new a(table, columns, new HashSet<>(keys.values()), indices);
    }
}
