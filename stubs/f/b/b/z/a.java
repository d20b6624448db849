// Stand-in for Gson's TypeToken under the obfuscated name the app subclasses: e() is the captured type.
package f.b.b.z;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a<T> {
    /** getType() */
    public Type e() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
