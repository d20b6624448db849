/*
 * Exercises the Room-backed repositories and view models for apps, contacts, hidden apps, friends
 * and friend app lists against the Robolectric application. Each test writes through one object,
 * then polls with the shared await helper until a read through another object, or a LiveData
 * observation, shows the write. Polling means writes that finish later are waited for rather than
 * assumed done. Observers are registered on the started owner from AppRoomDatabaseTest so that
 * LiveData delivers to them.
 */
package com.garnovia.database;

import static com.garnovia.database.AppRoomDatabaseTest.app;
import static com.garnovia.database.AppRoomDatabaseTest.await;
import static com.garnovia.database.AppRoomDatabaseTest.startedOwner;

import android.app.Application;

import com.garnovia.model.AppHidden;
import com.garnovia.model.ContactModel;
import com.garnovia.model.FriendAppList;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;
import com.garnovia.repository.AppHiddenViewModel;
import com.garnovia.repository.AppInfoRepository;
import com.garnovia.repository.AppInfoViewModel;
import com.garnovia.repository.ContactRepository;
import com.garnovia.repository.ContactViewModel;
import com.garnovia.repository.FriendAppListRepository;
import com.garnovia.repository.FriendsRepository;
import com.garnovia.repository.FriendsViewModel;
import com.garnovia.repository.HiddenAppRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheRepositoryTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds one instance per test method, so each test gets its own random key, and rows
     * left by other tests or runs never match the pname or id being checked.
     */
    private final String key = UUID.randomUUID().toString();

    @Test
    public void apps_are_inserted_updated_and_deleted_by_the_calls_naming_them() throws InterruptedException {
        AppInfoViewModel viewModel = new AppInfoViewModel(application);
        AppInfoRepository repository = new AppInfoRepository(application);
        List<List<PInfo>> seen = new ArrayList<>();
        viewModel.getAllApps().observe(startedOwner(), seen::add);
        // Waits for the first emission before inserting, so the later reads of the newest emission
        // come from changes made after this point.
        await(() -> !seen.isEmpty());
        viewModel.insert(app(key, 0));
        // Reads the latest emission, not the first, since LiveData emits again after the insert;
        // type gives 0 only once a row with this key and type 0 is listed.
        await(() -> type(seen.get(seen.size() - 1), key) == 0);
        repository.update(app(key, 2));
        await(() -> type(repository.getAppList(), key) == 2);
        repository.deleteApp(app(key, 2));
        // The type helper answers -1 when no row has this pname, so this waits until the delete
        // has taken effect.
        await(() -> type(repository.getAppList(), key) == -1);
    }

    @Test
    public void a_saved_contact_is_updated_in_place() throws InterruptedException {
        ContactRepository repository = new ContactRepository(application);
        ContactModel contact = new ContactModel();
        contact.id = key;
        new ContactViewModel(application).saveContact(contact);
        // Waits until the contact saved through the view model can be read back through the
        // separate repository.
        await(() -> repository.getContactList().contains(contact));
        contact.special = true;
        repository.updateContactAsync(contact);
        // Checks id and flag together, so only a listed row carrying the update ends the wait.
        await(() -> repository.getContactList().stream().anyMatch(c -> key.equals(c.id) && c.special));
    }

    @Test
    public void hidden_apps_are_added_and_removed() throws InterruptedException {
        HiddenAppRepository repository = new HiddenAppRepository(application);
        List<List<AppHidden>> seen = new ArrayList<>();
        new AppHiddenViewModel(application).getHiddenApps().observe(startedOwner(), seen::add);
        await(() -> !seen.isEmpty());
        AppHidden hidden = new AppHidden("com.example", key);
        repository.insertHidden(hidden);
        await(() -> seen.get(seen.size() - 1).contains(hidden));
        repository.deleteHidden(hidden);
        await(() -> !seen.get(seen.size() - 1).contains(hidden));
    }

    @Test
    public void friends_and_their_app_lists_are_saved_and_found() throws Exception {
        new FriendsViewModel(application).saveFriend(new Friends(key, "+100", "2024-01-02", "Bob", false, true));
        FriendsRepository friends = new FriendsRepository(application);
        await(() -> {
            try {
                return friends.findFriendBlocking(key) != null;
            } catch (Exception e) {
                // Rethrows any exception from the blocking lookup as an AssertionError, so it
                // surfaces as a test failure with its cause attached.
                throw new AssertionError(e);
            }
        });
        FriendAppListRepository lists = new FriendAppListRepository(application);
        FriendAppList list = new FriendAppList();
        list.friendId = key;
        // The app list is held as text; an empty array is enough for the lookup by friendId to
        // find the row.
        list.AppList = "[]";
        lists.insertFriendAppListAsync(list);
        await(() -> lists.findFriendAppList(key) != null);
    }

    /**
     * Returns the type of the first app whose pname equals the given name, or -1 when none does;
     * for example, a list holding the key with type 2 gives 2, and an empty list gives -1. Calling
     * equals on pname means a null pname in the list does not throw.
     */
    private static int type(List<PInfo> apps, String pname) {
        return apps.stream().filter(a -> pname.equals(a.pname)).mapToInt(a -> a.type).findFirst().orElse(-1);
    }
}
