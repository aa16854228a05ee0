package net.rentarex;

import com.android.volley.VolleyError;

public interface ResponseListener {
    void onSuccess(Object obj);
    void onError(VolleyError e);
}
