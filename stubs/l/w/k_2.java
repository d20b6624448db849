// Stand-in for Retrofit's @Headers under the obfuscated name the app uses: "Name: value" lines.
package l.w;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface k_2 {
    String[] value();
}
