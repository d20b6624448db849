// Stand-in for Gson's GsonBuilder under the obfuscated name the app calls.
package f.b.b;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

public final class g_2 {
    private final GsonBuilder builder = withoutFrameworkFields(new GsonBuilder());

    /** create() */
    public f_2 b() {
        return new f_2(builder.create());
    }

    /**
     * Leaves out fields of framework types (an app's icon Drawable): they are null in what the app
     * converts, but the host JVM refuses Gson's reflection into the JDK classes they hold.
     */
    public static GsonBuilder withoutFrameworkFields(GsonBuilder builder) {
        return builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaredClass().getName().startsWith("android.");
            }

            @Override
            public boolean shouldSkipClass(Class<?> c) {
                return false;
            }
        });
    }
}
