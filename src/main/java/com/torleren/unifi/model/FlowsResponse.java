/*
 * Reply holding a balance and a list of FlowsModel entries. Unlike most sibling replies, it
 * exposes them through getters and setters instead of public fields.
 */
package com.torleren.unifi.model;

import java.util.List;

public class FlowsResponse extends BaseResponse{

    private int balance;

    /**
     * Stays null if never set, so code that iterates it needs a null check.
     */
    private List<FlowsModel> flows;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public List<FlowsModel> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowsModel> flows) {
        this.flows = flows;
    }
}
