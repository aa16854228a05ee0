/*
 * Base for the API requests here: each subclass gives a command path, optional parameters and a
 * reply type, and getParam wraps them with device id, client, signature, token and command.
 */
package com.tordarel.project.object.request.base;

import android.content.Context;

import net.rentarex.ApiRequest;
import net.rentarex.ResponseListener;

import com.tordarel.project.application.MyApplication;
import com.tordarel.project.util.SignUtil;

import java.util.HashMap;

public abstract class BaseRequest extends ApiRequest {

    public BaseRequest(Context context, ResponseListener listener) {
        super(context, listener);
    }

    @Override
    protected String getBaseUrl() {
        return MyApplication.apiUrl("https://api.market.example/");
    }

    @Override
    public Object getParam() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("_deviceid_", MyApplication.getAndroidId());
        params.put("_client_", "ANDROID");
        // Signs a fixed prefix plus the command, so the signature is the same on every call to one
        // command.
        params.put("_sign_", SignUtil.sign("ANDROID|123456|" + getField()));
        params.put("_token_", MyApplication.getToken());
        params.put("_cmd_", getField());
        HashMap<String,Object>commandParams = getParams();
        // Subclass keys are merged last, so they overwrite any common key of the same name.
        if (commandParams!=null){
            params.putAll(commandParams);
        }

        return params;
    }
}
