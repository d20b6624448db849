/*
 * Opens the app's Room database through its singleton and checks it from the outside. The checks
 * cover the schema version and identity hash, inserts, updates and deletes through each DAO with
 * their conflict rules, and LiveData queries that emit after writes and are freed once their
 * screen closes. They also cover clearing every table and Friends equality. await pumps the main
 * looper while background work runs, and startedOwner supplies an active lifecycle for observers.
 */
package com.garnovia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleRegistry;

import com.garnovia.model.AppIcons;
import com.garnovia.model.ContactModel;
import com.garnovia.model.FriendAppList;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache as the app opens it; keys are unique per test since the database is a singleton. */
@RunWith(RobolectricTestRunner.class)
public class AppRoomDatabaseTest {
    /**
     * Every test shares this one instance, so rows from earlier tests remain and checks filter by
     * key.
     */
    private final AppRoomDatabase db = AppRoomDatabase.getInstance(RuntimeEnvironment.getApplication());
    /**
     * JUnit creates a new instance for each test method, so each test gets its own random key.
     */
    private final String key = UUID.randomUUID().toString();

    /**
     * Polls up to 500 times, about five seconds in all. Each round idles the main looper so posted
     * LiveData values arrive, then sleeps 10 ms so background queries can run. The final assert
     * fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The registry is moved to STARTED so LiveData treats its observers as active and delivers
     * values to them.
     */
    static LifecycleOwner startedOwner() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.STARTED);
        return owner;
    }

    /**
     * Gives each app a display name built from its package name; the caller chooses the type.
     */
    static PInfo app(String pname, int type) {
        PInfo app = new PInfo();
        app.pname = pname;
        app.appname = "App " + pname;
        app.type = type;
        return app;
    }

    /**
     * Returns the first column of the first row as text. Try-with-resources closes the cursor even
     * when the read fails.
     */
    private String query(String sql) {
        try (Cursor cursor = db.getOpenHelper().getWritableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void opens_at_version_55_with_its_identity_hash() {
        // Room keeps the schema version in user_version and its identity hash in
        // room_master_table. Both change with the schema, so these checks pin the schema the app
        // opens.
        assertEquals("55", query("PRAGMA user_version"));
        assertEquals("4a7207684dc4839d079da606ab1f2e4a", query("SELECT identity_hash FROM room_master_table"));
    }

    @Test
    public void daos_store_update_and_delete_rows() {
        PInfo app = app(key, 0);
        db.appInfoDao().insert(app);
        app.type = 2;
        app.isNewApp = false;
        db.appInfoDao().update(app);
        // findApp scans every row and gives null for a missing package, so the delete check can
        // assert null.
        PInfo stored = findApp(key);
        assertEquals(2, stored.type);
        assertFalse(stored.isNewApp);
        db.appInfoDao().delete(app);
        assertNull(findApp(key));

        ContactModel contact = new ContactModel();
        contact.id = key;
        contact.name = "Ann";
        contact.special = true;
        db.contactDao().insert(contact);
        // get fails the test if the inserted contact is not found.
        ContactModel found = db.contactDao().getContacts().stream().filter(c -> key.equals(c.id)).findFirst().get();
        assertEquals("Ann", found.name);
        assertTrue(found.special);

        db.friendsDao().insert(new Friends(key, "+100", "2024-01-02", "Bob", true, false));
        assertEquals("Bob", db.friendsDao().findById(key).friendName);
        assertNull(db.friendsDao().findById("no " + key));
    }

    @Test
    public void inserts_replace_rows_except_icons_which_keep_the_first() {
        db.appInfoDao().insert(app(key, 0));
        // The second insert with the same package replaces the first, so type 1 is read back.
        db.appInfoDao().insert(app(key, 1));
        assertEquals(1, findApp(key).type);

        FriendAppList list = new FriendAppList();
        list.friendId = key;
        list.AppList = "[1]";
        db.friendAppListDao().insert(list);
        list.AppList = "[2]";
        db.friendAppListDao().insert(list);
        assertEquals("[2]", db.friendAppListDao().findByFriendId(key).AppList);

        AppIcons icon = new AppIcons();
        icon.packege = key;
        icon.url = "first";
        // Icon inserts keep the existing row on conflict, so the second insert with "second"
        // leaves "first".
        db.appIconsDao().insert(icon);
        icon.url = "second";
        db.appIconsDao().insert(icon);
        assertEquals("first", db.appIconsDao().findByPackage(key).url);
    }

    @Test
    public void an_observer_sees_a_write_to_the_table_it_watches() throws InterruptedException {
        List<List<Friends>> seen = new ArrayList<>();
        db.friendsDao().getAllFriends().observe(startedOwner(), seen::add);
        // The first emission is the initial query result, and waiting for it ensures the observer
        // is attached before the insert.
        await(() -> !seen.isEmpty());
        db.friendsDao().insert(new Friends(key, "+100", "2024-01-02", "Bob", false, true));
        // Waits for a later emission whose list includes the new friend, matched through its
        // frindid field.
        await(() -> !seen.isEmpty() && seen.get(seen.size() - 1).stream().anyMatch(f -> key.equals(f.frindid)));
    }

    @Test
    public void clearing_the_database_empties_every_table() throws InterruptedException {
        db.appInfoDao().insert(app(key, 0));
        db.friendsDao().insert(new Friends(key, "+100", "2024-01-02", "Bob", false, true));
        // The clear runs in the background, so the test waits until both tables show the rows
        // gone.
        db.clearDatabaseAsync();
        await(() -> db.appInfoDao().getApps().isEmpty() && db.friendsDao().findById(key) == null);
    }

    @Test
    public void a_deleted_contact_is_gone() {
        ContactModel contact = new ContactModel();
        contact.id = key;
        db.contactDao().insert(contact);
        db.contactDao().delete(contact);
        assertFalse(db.contactDao().getContacts().stream().anyMatch(c -> key.equals(c.id)));
    }

    @Test
    public void friends_with_one_number_are_one_in_a_set() {
        HashSet<Friends> friends = new HashSet<>();
        // These two share a number but differ in id and date, yet count once, so equality follows
        // the number. The third number brings the size to 2.
        friends.add(new Friends("7", "+100", "2024-01-02", "Bob", false, true));
        friends.add(new Friends("8", "+100", "2024-01-03", "Bob", false, true));
        friends.add(new Friends(key, "+200", "2024-01-02", "Cy", false, true));
        assertEquals(2, friends.size());
    }

    @Test
    public void an_observed_query_dropped_by_its_closed_screen_is_freed() throws InterruptedException {
        // Each supplier calls the DAO afresh, so every iteration works on a new LiveData.
        List<Supplier<LiveData<?>>> queries = List.of(db.appInfoDao()::observeApps, db.contactDao()::observeContacts, db.friendsDao()::getAllFriends);
        for (Supplier<LiveData<?>> query : queries) {
            WeakReference<LiveData<?>> dropped = observeUntilClosed(query.get());
            // Collection is requested up to 100 times with short sleeps, since one request does
            // not guarantee a collection.
            for (int i = 0; i < 100 && dropped.get() != null; i++) {
                System.gc();
                Thread.sleep(10);
            }
            // Null means nothing the database keeps holds the LiveData once its only observer is
            // gone.
            assertNull(dropped.get());
        }
    }

    private static WeakReference<LiveData<?>> observeUntilClosed(LiveData<?> query) throws InterruptedException {
        LifecycleOwner screen = startedOwner();
        List<Object> seen = new ArrayList<>();
        query.observe(screen, seen::add);
        await(() -> !seen.isEmpty());
        ((LifecycleRegistry) screen.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        // The owner is now DESTROYED, so LiveData has dropped the observer just as for a closed
        // screen. Only a weak reference leaves this method, so the test itself keeps nothing
        // reachable.
        return new WeakReference<>(query);
    }

    private PInfo findApp(String pname) {
        // Returns null when no app has that package name.
        return db.appInfoDao().getApps().stream().filter(a -> pname.equals(a.pname)).findFirst().orElse(null);
    }
}
