/*
 * Places a fixed order object, as JSON, in the map for the ping path, naming TestResponse as the
 * response class. The object is filled once in the constructor and only serialized again when
 * getParams runs.
 */
package com.tordarel.project.object.request;

import android.content.Context;
import android.util.Log;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.TestObject;
import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.TestResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class TestRequest extends BaseRequest {

    private TestObject testObject;
    private ArrayList<String> cart;
    private Gson gson;


    /**
     * Builds the order with pay type "1", shipping type "1" and a goods list of "1" and "2", then
     * logs its JSON at error level under the tag fsl.
     */
    public TestRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
        cart = new ArrayList<>();
        gson = new Gson();
        testObject = new TestObject();
        cart.clear();
        cart.add("1");
        cart.add("2");
        testObject.setPay_type("1");
        testObject.setShipping_type("1");
        testObject.setGoods(cart);
        Log.e("fsl", "gosn = " + gson.toJson(testObject));
    }

    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("order", gson.toJson(testObject));
        return map;
    }

    @Override
    protected String getField() {
        return "ping";
    }

    @Override
    protected Class<?> getBean() {
        return TestResponse.class;
    }
}
