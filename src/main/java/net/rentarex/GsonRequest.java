/*
 * Adapts an ApiRequest into a Volley request whose raw reply is a string. When the ApiRequest
 * names a bean class, Gson converts that string before it is passed on. The constructor reads the
 * method, spliced URL, tag and parameters from the ApiRequest, and wraps its ResponseListener in
 * an error listener and a success listener. Volley decodes the bytes in parseNetworkResponse on a
 * worker thread, then calls deliverResponse on the main thread, which goes through
 * dispatchResponse to the success listener. For methods that carry a body, a map parameter is also
 * form-encoded as that body.
 */
package net.rentarex;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.tordarel.project.util.TextLengthUtil;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GsonRequest extends Request<String> {
    protected Map<String, Object> params;
    protected Response.Listener<String> listener;
    protected final Gson gson = new Gson();

    /**
     * 分发响应结果
     * @param response {@link NetworkResponse } 的 data 转换成的 {@link String  }
     */
    @Override
    protected void deliverResponse(String response) {
         dispatchResponse(response); //处理逻辑已经在 listener 的实现代码中进行
    }

    /**
     * Private, so every public construction goes through an ApiRequest.
     */
    private GsonRequest(int method, String url, Response.ErrorListener listener){
        super(method, url, listener);
    }

    public GsonRequest(final ApiRequest request){
        this(request.getMethod(), request.getSpliceUrl(), new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError serverError) {
                // With no listener, network errors are only printed.
                if(request.responseListener != null){
                    request.responseListener.onError(serverError);
                }else {
                    serverError.printStackTrace();

                }
            }
        });

        setTag(request.getTag());

        // A parameter object that is not a map leaves params null, so getBody sends no body.
        params = request.getParam() instanceof Map ? (Map<String, Object>) request.getParam() : null;

        listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(final String response) {
                Log.e("fruit", "JSON = " + TextLengthUtil.format(response));
                if (request.responseListener == null) {
                    Log.e("Qdd request", "responseListener == null");
                } else {
                    // With no bean class, the raw string is passed to onResponse unparsed.
                    if (request.getBean() != null) {
                        try {
                            // A Gson failure, and any exception thrown by onResponse itself, is
                            // caught and reported to onError as a ParseError.
                            Object json = gson.fromJson(response, request.getBean());
                            request.responseListener.onResponse(json);
                        } catch (Exception e) {
                            if (request.responseListener != null) {
                                request.responseListener.onError(new ParseError(e));
                            }
                            Log.e("Qdd request", "Gson parse Exception");
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("Qdd request", "GsonBean == null");
                        request.responseListener.onResponse(response);
                    }
                }
            }

        };

        // getSpliceUrl is evaluated a second time here just for this log line.
        Log.e("volley", "method : " + request.getMethod() );
        Log.e("volley", "url : " + request.getSpliceUrl());
        Log.e("volley", "params : " + gson.toJson(request.getParams()));
    }

    /**
     * 请求体数据
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null or empty map yields no body.
        return params != null && params.size() > 0 ? encodeParams(params, getParamsEncoding()) : null;
    }

    /**
     * Joins URL-encoded key=value pairs with '&' and keeps the trailing '&', so {a=1} encodes as
     * a=1&. A null value is encoded as the text null.
     */
    private byte[] encodeParams(Map<String, Object> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode("" + entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }



    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes using the charset named in the response headers. If that name is
            // unsupported, falls back to the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Passing the parsed cache headers lets Volley's cache follow the server's caching rules
        // for this reply.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }


    /**
     * Protected hook through which deliverResponse reaches the success listener, so subclasses can
     * intercept delivery.
     */
    protected void dispatchResponse(String response) {
        listener.onResponse(response);
    }
}
