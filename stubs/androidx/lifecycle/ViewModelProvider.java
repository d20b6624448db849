// Stand-in for AndroidX ViewModelProvider: gives the owner's one view model of a class, made through
// its (Application) constructor on first ask.
package androidx.lifecycle;

import android.app.Application;

import java.util.Map;

public class ViewModelProvider {
    private final Application application;
    private final Map<Class<?>, Object> store;

    ViewModelProvider(Application application, Map<Class<?>, Object> store) {
        this.application = application;
        this.store = store;
    }

    public <T> T get(Class<T> modelClass) {
        return modelClass.cast(store.computeIfAbsent(modelClass, k -> {
            try {
                // Always the Application constructor; the library's uses no-arg for plain
                // ViewModels.
                return k.getConstructor(Application.class).newInstance(application);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + k, e);
            }
        }));
    }

}
