package com.torleren.unifi.model;

import java.util.Date;

/**
 * One balance movement: action PRESENT, EXPENSES, RECHARGE or REFUND, amount in cents, and the
 * time it happened, which the server sends in epoch milliseconds.
 */
public class FlowsModel extends BaseModel {

    private String action;
    private String remark;
    private int amount;
    private long operateDate;

    public String getAction() {
        return action;
    }

    public String getRemark() {
        return remark;
    }

    public int getAmount() {
        return amount;
    }

    public Date getOperateDate() {
        return new Date(operateDate);
    }
}
