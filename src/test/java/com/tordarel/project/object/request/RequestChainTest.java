package com.tordarel.project.object.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.tordarel.project.Backend;
import com.tordarel.project.object.response.GoodsCategoryRequest;
import com.tordarel.project.object.response.GoodsCategoryResponse;

import net.rentarex.GsonRequest;
import net.rentarex.RequestManager;
import net.rentarex.ResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopServer;

/** The app's own request class through GsonRequest and Volley to the backend, parsed back by Gson. */
@RunWith(RobolectricTestRunner.class)
public class RequestChainTest {

    private static class Listener implements ResponseListener {
        Object response;
        boolean failed;

        @Override
        public void onResponse(Object obj) {
            response = obj;
        }

        @Override
        public void onError(VolleyError e) {
            failed = true;
        }
    }

    private Listener send() {
        Listener listener = new Listener();
        RequestManager.getQueue().add(new GsonRequest(new GoodsCategoryRequest(RuntimeEnvironment.getApplication(), listener)));
        Backend.settle();
        return listener;
    }

    @Test
    public void categoriesArriveParsed() {
        Backend.server();
        Listener listener = send();

        GoodsCategoryResponse response = (GoodsCategoryResponse) listener.response;
        assertEquals("0", response.getCode());
        assertEquals(3, response.getGoodsCategoryObject().getList().size());
        assertEquals("热带水果", response.getGoodsCategoryObject().getList().get(0).getCate_name());
    }

    @Test
    public void malformedAnswerCallsOnError() {
        ShopServer server = Backend.server();
        server.answerMalformed(true);
        try {
            Listener listener = send();
            assertTrue(listener.failed);
            assertNull(listener.response);
        } finally {
            server.answerMalformed(false);
        }
    }
}
