/*
 * Changes the member nickname through member/setNickname, with SetNicknameResponse as the response
 * class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SetNicknameResponse;

import java.util.HashMap;

public class SetNicknameRequest extends BaseRequest{

    private String nick_name;

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public SetNicknameRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * The field is nick_name, but the map key is nickname with no underscore; the key string, not
     * the field name, is what reaches the map. A name never set appears as null.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("nickname",nick_name);
        return map;
    }

    @Override
    protected String getField() {
        return "member/setNickname";
    }

    @Override
    protected Class<?> getBean() {
        return SetNicknameResponse.class;
    }
}
