/*
 * Receives a request's outcome: a parsed bean or raw string, or a Volley error.
 */
package net.rentarex;

import com.android.volley.VolleyError;

public interface ResponseListener {
    void onResponse(Object obj);
    void onError(VolleyError e);
}
