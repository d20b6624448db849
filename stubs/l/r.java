// Stand-in for Retrofit's Response under the obfuscated name the app uses: status and parsed body.
package l;

public final class r<T> {
    final int code;
    final String message;
    final String url;
    final T body;

    r(int code, String message, String url, T body) {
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
