/*
 * Holds the reply fields that every response class here extends; both are read-only, with no
 * setters.
 */
package com.tordarel.project.object.response.base;

/**
 * 所有接口返回的公共字段：code（"0" 为成功）与 msg；data 由各子类自己声明
 */
public class BaseResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
