package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for Alipay's pay call (the Alipay SDK is not served by any registry). Like the SDK it
 * shows its cashier over the paying screen (Cashier, declared in the manifest as the SDK's own
 * activity is), so that screen pauses and resumes, and answers once the cashier has closed, in the
 * SDK's "resultStatus={…};memo={…};result={…}" form. The cashier closes at once, as a user who
 * leaves it: cancelled (6001), so unpaid, unless a test's own call to setResultStatus chose
 * another status.
 */
public final class AlipayClient {
    private static volatile String resultStatus = "6001";
    private static volatile CountDownLatch cashierOpen;
    private final Activity activity;

    public AlipayClient(Activity activity) {
        this.activity = activity;
    }

    /** Test only: the status later pay calls answer with ("9000" paid, "8000" being confirmed). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** Called off the main thread; blocks while the cashier is shown. */
    public String pay(String orderInfo) {
        CountDownLatch open = new CountDownLatch(1);
        cashierOpen = open;
        activity.startActivity(new Intent(activity, Cashier.class).putExtra("orderInfo", orderInfo));
        try {
            open.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String status = resultStatus;
        String memo = "6001".equals(status) ? "cancelled by the user" : "";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    /** The cashier screen: it closes as soon as it opens, and the pay call then answers. */
    public static final class Cashier extends Activity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            finish();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            CountDownLatch open = cashierOpen;
            if (open != null) {
                open.countDown();
            }
        }
    }
}
