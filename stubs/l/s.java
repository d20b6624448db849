// Stand-in for Retrofit under the obfuscated name the app uses: create() builds an interface proxy
// from the @o (POST), @k_2 (headers) and @a (body) annotations. Setting: system property
// garnovia.fcm.url, when set, replaces the FCM base URL (read on every call).
package l;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

public final class s {
    private static final String FCM = "https://fcm.googleapis.com/";
    private final String baseUrl;
    final l.v.a.a converter;

    private s(String baseUrl, l.v.a.a converter) {
        this.baseUrl = baseUrl;
        this.converter = converter;
    }

    String baseUrl() {
        String fcm = System.getProperty("garnovia.fcm.url");
        return FCM.equals(baseUrl) && fcm != null ? fcm : baseUrl;
    }

    /** create(service) */
    @SuppressWarnings("unchecked")
    public <T> T b(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Object body = null;
            for (int i = 0; i < args.length; i++) {
                if (method.getParameters()[i].isAnnotationPresent(l.w.a.class)) {
                    body = args[i];
                }
            }
            l.w.k_2 headers = method.getAnnotation(l.w.k_2.class);
            return new l.b<>(this, method.getAnnotation(l.w.o.class).value(),
                    headers != null ? headers.value() : new String[0], body,
                    ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
        });
    }

    /** Retrofit.Builder */
    public static final class b {
        private String baseUrl;
        private l.v.a.a converter;

        /** baseUrl */
        public b b(String url) {
            baseUrl = url;
            return this;
        }

        /** addConverterFactory */
        public b a(l.v.a.a factory) {
            converter = factory;
            return this;
        }

        /** build */
        public s d() {
            return new s(baseUrl, converter);
        }
    }
}
