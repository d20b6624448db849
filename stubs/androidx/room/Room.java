// Stand-in for Room's entry point: databaseBuilder starts a RoomDatabase.Builder.
package androidx.room;

import android.content.Context;

public class Room {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> type, String name) {
        // The name is not checked; the real Room throws IllegalArgumentException for a null or
        // blank name.
        return new RoomDatabase.Builder<>(context, type, name);
    }
}
