// Stand-in for Room's RoomSQLiteQuery under its obfuscated names (x acquire, y bindNull,
// q bindString, Y release).
package e.s;

import androidx.room.RoomSQLiteQuery;

public class i_2 extends RoomSQLiteQuery {
    private i_2(String sql, int argCount) {
        super(sql, argCount);
    }

    public static i_2 x(String sql, int argCount) {
        return new i_2(sql, argCount);
    }

    public void y(int index) {
        bindNull(index);
    }

    public void q(int index, String value) {
        bindString(index, value);
    }

    public void Y() {
        release();
    }
}
