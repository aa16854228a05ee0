/*
 * Paged request for order/refundedOrder, with RefundAndAfterResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.RefundAndAfterResponse;

import java.util.HashMap;

public class RefundAndAfterRequest  extends BaseRequest{

    private int p;

    public void setP(int p) {
        this.p = p;
    }

    public RefundAndAfterRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * Page size is fixed at 10, and p is 0 when setP was never called; for example, setP(3) gives
     * {p=3, ps=10}. There is no status filter here, unlike IndentRequest.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("p",p);
        map.put("ps",10);
        return map;
    }

    @Override
    protected String getField() {
        return "order/refundedOrder";
    }

    @Override
    protected Class<?> getBean() {
        return RefundAndAfterResponse.class;
    }
}
