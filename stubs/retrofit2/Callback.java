// Stand-in for Retrofit's Callback.
package retrofit2;

import retrofit2.Call;

public interface Callback<T> {
    /** Any HTTP answer, successful or not. */
    void onResponse(Call<T> call, Response<T> response);

    /** The request did not get an answer. */
    void onFailure(Call<T> call, Throwable t);
}
