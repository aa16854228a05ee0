/*
 * Describes one HTTP call for GsonRequest. Subclasses supply the base URL, a path field, the
 * parameters and the class the reply is parsed into, and the listener receives the outcome.
 * getSpliceUrl joins the base and the field and, only for GET, appends a map parameter as a URL
 * query.
 */
package net.rentarex;

import android.content.Context;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest {
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
    protected Context mContext;
    public ResponseListener responseListener;

    public ApiRequest(Context context, ResponseListener listener) {
        this.mContext = context;
        this.responseListener = listener;
    }

    protected abstract String getBaseUrl();

    protected abstract String getField();

    protected abstract HashMap<String, Object> getParams();

    /**
     * Defaults to GET. Overriding it with a body-carrying method makes GsonRequest send a map from
     * getParam as the body instead of the query.
     */
    public int getMethod(){
        return Request.Method.GET;
    }

    /**
     * Tags each request with the context's class name, so all requests from one screen share a tag
     * and can be cancelled together on Volley's queue.
     */
    public Object getTag(){
        return mContext.getClass().getName();
    }

    public String getSpliceUrl(){
        int method = getMethod();
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrl());
        sb.append(getField());
        //如果采用get方式，要对url进行拼接
        if (method == Request.Method.GET) {
            // Only getParam feeds the query. getParams is only logged by GsonRequest.
            Object data = getParam();
            if (data != null) {
                if (data instanceof Map) {
                    sb.append("?");
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                        try {
                            sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), DEFAULT_PARAMS_ENCODING));
                            sb.append("=");
                            sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), DEFAULT_PARAMS_ENCODING));
                            sb.append("&");
                        } catch (UnsupportedEncodingException uee) {
                            throw new RuntimeException("Encoding not supported: " + sb.toString(), uee);
                        }
                    }
                    // Drops the trailing '&'. With an empty map this removes the '?' instead. For
                    // example, {a=1, b=x y} gives ?a=1&b=x+y.
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
        }
        return sb.toString();
    }


    /**
     * 请求参数，为Map时会拼接到url上或编码为请求体
     */
    protected abstract Object getParam();

    protected abstract Class<?> getBean();

}
