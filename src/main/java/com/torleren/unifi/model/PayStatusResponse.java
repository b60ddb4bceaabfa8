/*
 * Payment status reply whose private fields sit behind getters and setters. It holds the order
 * status and three flags: whether balance was used, the actual payment result and the balance
 * payment result.
 */
package com.torleren.unifi.model;

public class PayStatusResponse extends BaseResponse {

    private boolean useBalance;

    /**
     * Like the other booleans, this stays false when the reply omits it, so a missing value reads
     * the same as a failed result.
     */
    private boolean actualPayResult;

    private boolean balancePayResult;

    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public boolean isUseBalance() {
        return useBalance;
    }

    public void setUseBalance(boolean useBalance) {
        this.useBalance = useBalance;
    }

    public boolean isActualPayResult() {
        return actualPayResult;
    }

    public void setActualPayResult(boolean actualPayResult) {
        this.actualPayResult = actualPayResult;
    }

    public boolean isBalancePayResult() {
        return balancePayResult;
    }

    public void setBalancePayResult(boolean balancePayResult) {
        this.balancePayResult = balancePayResult;
    }
}
