/*
 * One funds record with type, time and amount, all kept as strings and readable only through
 * getters.
 */
package com.tordarel.project.object;

/**
 * 资金明细的一条记录：类型（充值、提现）、时间、金额
 */
public class AccountDetailObject {
    private String type;
    private String time;
    private String amount;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }
}
