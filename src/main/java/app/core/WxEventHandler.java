package app.core;

/**
 * Told of WeChat's answer to a request, such as the outcome of a payment.
 */
public interface WxEventHandler {
    void onResp(WxResponse resp);
}
