// Stand-in for Retrofit's Response: status and parsed body.
package retrofit2;

/**
 * Has no code(), body() or isSuccessful() accessors, unlike Retrofit's Response.
 */
public final class Response<T> {
    final int code;
    final String message;
    final String url;
    final T body;

    Response(int code, String message, String url, T body) {
        this.code = code;
        this.message = message;
        this.url = url;
        this.body = body;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", url=" + url + ", body=" + body + "}";
    }
}
