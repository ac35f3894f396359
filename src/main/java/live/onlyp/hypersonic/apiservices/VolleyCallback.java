/*
 * Single-method callback that hands a finished request's result of type T back to its caller; it
 * declares no failure path.
 */
package live.onlyp.hypersonic.apiservices;

public interface VolleyCallback<T> {

    void onSuccess(T result);

}
