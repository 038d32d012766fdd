/*
 * Receives a request's result, an acceptance check, and error messages.
 */
package app.remote;

public interface ResultCallback<T> {
    boolean isAcceptable(T result);

    void onResult(T value, boolean fromCache);

    void onError(String error);
}
