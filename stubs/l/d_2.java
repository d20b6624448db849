// Stand-in for Retrofit's Callback under the obfuscated name the app implements.
package l;

public interface d_2<T> {
    /** onResponse: any HTTP answer, successful or not */
    void a(b<T> call, r<T> response);

    /** onFailure: the request did not get an answer */
    void b(b<T> call, Throwable t);
}
