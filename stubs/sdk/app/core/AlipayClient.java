package app.core;

import android.app.Activity;

/**
 * Stand-in for Alipay's pay call (the Alipay SDK is not served by any registry). It shows no
 * cashier and answers in the SDK's "resultStatus={…};memo={…};result={…}" form: cancelled (6001),
 * so unpaid, unless a test's own call to setResultStatus chose another status.
 */
public final class AlipayClient {
    private static volatile String resultStatus = "6001";

    public AlipayClient(Activity activity) {
    }

    /** Test only: the status later pay calls answer with ("9000" paid, "8000" being confirmed). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** Called off the main thread, where the SDK's call blocks while its cashier is shown. */
    public String pay(String orderInfo) {
        String status = resultStatus;
        String memo = "6001".equals(status) ? "cancelled by the user" : "";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
