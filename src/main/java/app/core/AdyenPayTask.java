/*
 * Runs a credit card payment in two steps. fetchResponse posts a prepay request for the activity's
 * plan. onResponse stores the returned order id, order number and encryption key, then encrypts
 * the entered card into a CardEntry. The result is saved on the activity with setPayOrderId, and
 * CreditPayTask later sends that value as cardEncryptedJson. A failed or empty encryption stops
 * the flow before creditPay is called, and each failure path dismisses the activity's progress.
 */
package app.core;

import android.text.TextUtils;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.CreditPayActivity;
import com.torleren.unifi.model.AdyenPayResponse;
import com.torleren.unifi.model.BaseResponse;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdyenPayTask extends BaseRequestTask {

    private CreditPayActivity activity;
    private String holderName;
    private String cvc;
    private String expiryMonth;
    private String expiryYear;
    private String cardNumber;

    public AdyenPayTask(CreditPayActivity activity, Class<? extends BaseResponse> responseClass,
            String cardNumber, String holderName, String cvc, String expiryMonth,
                        String expiryYear) {
        super(responseClass);
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.holderName = holderName;
        this.cvc = cvc;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        AdyenPayResponse adyenPayResponse = (AdyenPayResponse) response;
        // Writing the order id back to the plan makes a repeat of this task send only that orderId
        // in fetchResponse, rather than the fields for a new order.
        CreditPayActivity.getPlanModel(activity).orderId = adyenPayResponse.orderId;
        CreditPayActivity.getPlanModel(activity).orderNo = adyenPayResponse.orderNo;
        // Stored on the shared key store before entry.encrypt() is called below.
        CseKeyStore.getInstance().key = adyenPayResponse.cseKey;
        CardEntry entry = new CardEntry();
        // Removes the spaces that CardNumberFormatter inserts, so "1234 5678 9012 3456" becomes
        // "1234567890123456".
        entry.number = cardNumber.replaceAll(" ", "");
        entry.holder = holderName;
        entry.cvc = cvc;
        // The expiry month is always sent with two digits
        if (expiryMonth.length() == 1) {
            entry.month = "0" + expiryMonth;
        } else {
            entry.month = expiryMonth;
        }
        entry.year = expiryYear;
        entry.date = new Date();
        try {
            String card = entry.encrypt();
            CreditPayActivity.setPayOrderId(activity, card);
        } catch (Exception e) {
            // A card encrypted by an earlier attempt must not be sent in place of this one.
            CreditPayActivity.setPayOrderId(activity, null);
            if (activity.progressFragment != null) {
                activity.progressFragment.dismissProgress(false);
            }
        }

        // TextUtils.isEmpty is true for both null and "", so this catches the failed encryption
        // above as well as an encrypt() that returned nothing; the user sees a toast and creditPay
        // is not called.
        if (TextUtils.isEmpty(CreditPayActivity.getPayOrderId(activity))) {
            if (activity.progressFragment != null) {
                activity.progressFragment.dismissProgress(false);
            }
            AppUtils.showToast(R.string.failed_encrypt_card);
            return;
        }
        CreditPayActivity.creditPay(activity);
    }

    @Override
    protected boolean onFailure(BaseResponse response) {
        AdyenPayResponse adyenPayResponse = (AdyenPayResponse) response;
        if (activity.progressFragment != null) {
            activity.progressFragment.dismissProgress(false);
        }
        return super.onFailure(adyenPayResponse);
    }

    @Override
    protected String fetchResponse() {
        JSONObject json = AppState.buildRequestBody();
        try {
            // An orderId above zero means an earlier prepay already created the order, so only its
            // id is sent; otherwise the plan's amount, id and day count describe a new purchase.
            if (CreditPayActivity.getPlanModel(activity).orderId > 0) {
                json.put("orderId", CreditPayActivity.getPlanModel(activity).orderId);
            } else {
                json.put("amount", CreditPayActivity.getPlanModel(activity).amount);
                json.put("dataPlanId", CreditPayActivity.getPlanModel(activity).id);
                json.put("count", CreditPayActivity.getPlanModel(activity).days);
            }
            json.put("useBalance", CreditPayActivity.isUseBalance(activity));
            json.put("payBalanceAmount", CreditPayActivity.getPayBalanceAmount(activity));
            json.put("payMethod", 6);
        } catch (JSONException ignored) {
        }
        return HttpUtils.postJson("https://api.service.example/payment/purchase/prepay", json);
    }

}
