/*
 * Tests RegisterCardActivity, opened through cardScreen with each action number. It covers the
 * grouping of the ICCID field, the local checks of ICCID and PUK, the backend's refusal and the
 * give-up dialog of each action. It also covers what the expired action adds: the expiry note, the
 * scanner and the WeChat link. Registration goes to the backend from AppTestSupport, and
 * lastRequest reads back the body it received.
 */
package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torleren.unifi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.AppState;
import app.core.AppTestSupport;
import app.core.CacheUtils;
import app.core.CaptureActivity;
import device.SimShadow;

/** SIM card registration: ICCID and PUK checked, sent, and the card account kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class RegisterCardTest extends AppTestSupport {

    /**
     * Before each test the phone holds the card's ICCID and the app may read it, as insertCard
     * sets up.
     */
    @Before
    public void setUp() {
        touchMode();
        insertCard();
    }

    @Test
    public void registeringACardKeepsItsAccountAndTellsTheApp() throws Exception {
        // The listener is registered before the screen exists, so the registration broadcast
        // cannot be missed.
        List<Intent> registered = listen("redtea.registerd");
        RegisterCardActivity activity = cardScreen(0, "");
        assertEquals(activity.getString(R.string.add_sim_account_title), text(activity, R.id.toolbar_title));
        activity.mSimEditText.setText(ICCID);
        // The 19-digit ICCID is shown in groups of four: 8944 5000 1234 5678 901.
        assertEquals("8944 5000 1234 5678 901", activity.mSimEditText.getText().toString());
        // Submit stays disabled until the PUK is filled in as well.
        assertFalse(activity.findViewById(R.id.right_text).isEnabled());
        activity.mPukEditText.setText("12345678");
        assertTrue(activity.findViewById(R.id.right_text).isEnabled());
        tap(activity, R.id.btn_submit_sim);

        assertEquals(1, registered.size());
        assertTrue(activity.isFinishing());
        // The backend got the ICCID without spaces, so the grouping is only for display.
        JSONObject sent = new JSONObject(server.lastRequest("/simCard/register").toString());
        assertEquals(ICCID, sent.getString("iccid"));
        assertEquals("12345678", sent.getString("puk"));
        // After registration the request body carries the new token, and the account is written to
        // the card_profile cache file as well.
        JSONObject body = AppState.buildRequestBody();
        assertEquals(AppState.cardProfile.token, body.getString("token"));
        assertTrue(body.getString("uid").startsWith("U"));
        assertTrue(body.getString("deviceId").startsWith("card"));
        assertTrue(CacheUtils.readCacheFile("card_profile").contains(AppState.cardProfile.token));
    }

    @Test
    public void badNumbersAreRefusedWithTheirMessage() throws Exception {
        // Action 2 is bind. The cases run in order: an empty ICCID, a 12-digit ICCID, an empty PUK
        // and a 4-digit PUK. Each is refused by its own toast, before any request.
        RegisterCardActivity activity = cardScreen(2, "");
        String[][] cases = {
            {"", "12345678", activity.getString(R.string.iccid_empty)},
            {"894450001234", "12345678", activity.getString(R.string.iccid_invalid)},
            {ICCID, "", activity.getString(R.string.puk_empty)},
            {ICCID, "1234", activity.getString(R.string.puk_invalid)},
        };
        for (String[] c : cases) {
            activity.mSimEditText.setText(c[0]);
            activity.mPukEditText.setText(c[1]);
            tap(activity, R.id.btn_submit_sim);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, server.hits("/simCard/register"));

        // The backend refuses a known card with another PUK, and its message shows.
        registerInApp();
        AppState.cardProfile = null;
        activity.mSimEditText.setText(ICCID);
        activity.mPukEditText.setText("87654321");
        tap(activity, R.id.btn_submit_sim);
        assertEquals("PUK does not match this card", ShadowToast.getTextOfLatestToast());
        assertNull(AppState.cardProfile);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachActionHasItsTitleGiveUpQuestionAndHelp() throws Exception {
        // Each row holds an action number, its title and its give-up question.
        int[][] actions = {
            {0, R.string.add_sim_account_title, R.string.ask_give_up_add_sim},
            {1, R.string.change_sim, R.string.ask_give_up_change_sim},
            {2, R.string.bind_sim, R.string.ask_give_up_bind_sim},
        };
        for (int[] a : actions) {
            RegisterCardActivity activity = cardScreen(a[0], "");
            assertEquals(activity.getString(a[1]), text(activity, R.id.toolbar_title));
            assertFalse(activity.findViewById(R.id.card_expired_tip).isShown());
            // Back does not leave at once: it asks the give-up question, and ok in that dialog
            // finishes the screen.
            activity.onBackPressed();
            settle();
            assertEquals(activity.getString(a[2]), text(activity, R.id.content));
            tap(activity, R.id.ok);
            assertTrue(activity.isFinishing());
        }

        // The card check opens it for a registered card.
        registerAtBackend();
        RegisterCardActivity expired = cardScreen(3, "2030-01-01");
        assertTrue(expired.findViewById(R.id.card_expired_tip).isShown());
        assertTrue(text(expired, R.id.note_card_expired).contains("678901F"));
        tap(expired, R.id.btn_detail);
        assertEquals(expired.getString(R.string.title_card_expired_dialog, "678901F", "2030-01-01"),
                text(expired, R.id.content));
        tap(expired, R.id.ok);
        assertEquals(ContactServiceActivity.class.getName(), next().getComponent().getClassName());

        // The scanner fills in the number it read.
        tap(expired, R.id.btn_scan);
        ShadowActivity.IntentForResult scan = shadowOf(expired).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned code has a trailing space. It is dropped, and the number is grouped as when
        // typed.
        shadowOf(expired).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", ICCID + " "));
        assertEquals("8944 5000 1234 5678 901", expired.mSimEditText.getText().toString());
        // A longer code only fills the field; the check on submit refuses it.
        tap(expired, R.id.btn_scan);
        scan = shadowOf(expired).getNextStartedActivityForResult();
        // A 21-digit code is kept whole, so the spaces are removed before comparing.
        shadowOf(expired).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", ICCID + "12"));
        assertEquals(ICCID + "12", expired.mSimEditText.getText().toString().replace(" ", ""));

        // The WeChat link opens the shop guide.
        TextView link = (TextView) expired.findViewById(R.id.tv_purchase_link);
        Spanned shown = (Spanned) link.getText();
        // The span's click shows the guide dialog, and its ok starts an intent in package
        // com.tencent.mm.
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(link);
        settle();
        assertEquals(expired.getString(R.string.content_wechat_guide_dialog), text(expired, R.id.content));
        tap(expired, R.id.ok);
        assertEquals("com.tencent.mm", next().getComponent().getPackageName());
    }
}
