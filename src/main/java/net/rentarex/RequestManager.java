/*
 * Holds one process-wide Volley RequestQueue. init must run before getQueue, which throws while
 * the queue is unset.
 */
package net.rentarex;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    public static RequestQueue queue;

    public static void init(Context context){
        // Each call creates and starts a new queue and overwrites the field.
        queue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getQueue(){
        if(queue == null){
            throw new IllegalArgumentException("RequestQueue not initialized");
        }
        return queue;
    }
}
