// Stand-in for Retrofit: create() builds an interface proxy
// from the @POST, @Headers and @Body annotations. Setting: system property
// garnovia.fcm.url, when set, replaces the FCM base URL (read on every call).
package retrofit2;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

public final class Retrofit {
    private static final String FCM = "https://fcm.googleapis.com/";
    private final String baseUrl;
    final GsonConverterFactory converter;

    private Retrofit(String baseUrl, GsonConverterFactory converter) {
        this.baseUrl = baseUrl;
        this.converter = converter;
    }

    String baseUrl() {
        String fcm = System.getProperty("garnovia.fcm.url");
        return FCM.equals(baseUrl) && fcm != null ? fcm : baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Object body = null;
            for (int i = 0; i < args.length; i++) {
                if (method.getParameters()[i].isAnnotationPresent(Body.class)) {
                    body = args[i];
                }
            }
            Headers headers = method.getAnnotation(Headers.class);
            return new Call<>(this, method.getAnnotation(POST.class).value(),
                    headers != null ? headers.value() : new String[0], body,
                    ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
        });
    }

    /** Retrofit.Builder */
    public static final class Builder {
        private String baseUrl;
        private GsonConverterFactory converter;

        /**
         * Takes the URL as given, while Retrofit rejects a base URL that does not end in a slash.
         */
        public Builder baseUrl(String url) {
            baseUrl = url;
            return this;
        }

        public Builder addConverterFactory(GsonConverterFactory factory) {
            converter = factory;
            return this;
        }

        /**
         * Does not check for a missing base URL, whereas Retrofit's build() throws
         * IllegalStateException.
         */
        public Retrofit build() {
            return new Retrofit(baseUrl, converter);
        }
    }
}
