/*
 * Tests the profile tab of MainActivity and the screens it opens, running under Robolectric
 * against the backend from AppTestSupport. Each test first sets up the phone and card with
 * insertSim or insertCard, and with registerAtBackend when a card account is needed. It then
 * builds an activity, clicks views by id and settles, so that backend answers are shown before any
 * assertion. Started activities are popped one at a time with next(), in the order they were
 * started. Each check on a started intent must therefore follow its own click, before the next
 * click.
 */
package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppState;
import app.core.AppTestSupport;
import device.SimShadow;

/** The profile tab and the screens it opens: balance history, contact and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class ProfileTest extends AppTestSupport {

    /**
     * Runs before each test, so every screen here is built as on a phone the user has already
     * tapped.
     */
    @Before
    public void setUp() {
        touchMode();
    }

    /**
     * Builds MainActivity and switches to the profile tab. It then settles, so that backend
     * answers the tab waits on, such as the balance, are on screen when callers read it.
     */
    private MainActivity profileTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_profile);
        settle();
        return main;
    }

    /**
     * No carrier privileges. The card is registered at the backend before the tab is built, so the
     * tab starts with an account.
     */
    @Test
    public void profileShowsTheAccountAndBalanceAndOpensItsScreens() throws Exception {
        insertSim(HOME_IMSI, false);
        registerAtBackend();
        MainActivity main = profileTab();
        // The account text holds the ICCID's last six digits, 678901 from 8944500012345678901,
        // followed by F. The balance of 10.00 comes from the backend account that registration
        // created.
        assertEquals(main.getString(R.string.version_label_prefix) + "1.0.0P", text(main, R.id.version_label));
        assertTrue(text(main, R.id.account_profile_tv).contains("678901F"));
        assertEquals(main.getString(R.string.balance, "10.00"), text(main, R.id.tv_balance));
        assertEquals(main.getString(R.string.change_sim), text(main, R.id.change_sim_row_title));
        // Clicking the account copies only the short id "678901F", not the whole label.
        click(main, R.id.account_profile_tv);
        assertEquals("678901F", clipboard());

        // Each click is checked right away through next(), so a skipped check would shift every
        // later intent by one.
        click(main, R.id.my_balance);
        assertEquals(MyBalanceActivity.class.getName(), next().getComponent().getClassName());
        click(main, R.id.qa_question_btn);
        Intent faq = next();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        // FaqActivity and UserAttentionActivity take their layout and title from the "bun" bundle.
        // The about row reuses UserAttentionActivity with another layout.
        assertEquals(R.layout.activity_faq, faq.getBundleExtra("bun").getInt("layoutId"));
        assertEquals(main.getString(R.string.generic_question), faq.getBundleExtra("bun").getString("title"));
        click(main, R.id.attention_user_btn);
        assertEquals(R.layout.activity_user_attention, next().getBundleExtra("bun").getInt("layoutId"));
        click(main, R.id.about_iroming);
        Intent about = next();
        assertEquals(UserAttentionActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(R.layout.activity_about_iroming, about.getBundleExtra("bun").getInt("layoutId"));
        click(main, R.id.identifier_row);
        assertEquals(IdentifierListActivity.class.getName(), next().getComponent().getClassName());
        click(main, R.id.problem_submit_btn);
        Intent contact = next();
        assertEquals(ContactServiceActivity.class.getName(), contact.getComponent().getClassName());
        // contact_enter marks the entry from the profile. contactCallsCopiesTheWechatIdAndCloses
        // shows that this entry keeps the toolbar.
        assertTrue(contact.getBooleanExtra("contact_enter", false));

        // Change SIM opens a confirm dialog before anything else. Only its ok button starts
        // registration, with action 1, which is "change" in cardScreen's numbering.
        click(main, R.id.change_sim_row);
        assertEquals(main.getString(R.string.ask_change_sim), text(main, R.id.content));
        click(main, R.id.ok);
        Intent change = next();
        assertEquals(RegisterCardActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(1, change.getIntExtra("action", -1));

        // Feedback is started for MainActivity's request 10001, which thanks on RESULT_OK.
        click(main, R.id.feedback_row);
        // receiveResult hands the result back to MainActivity as the system would. The thanks are
        // read from the content view of the latest dialog.
        ShadowActivity.IntentForResult feedback = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProblemSubmitActivity.class.getName(), feedback.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(feedback.intent, Activity.RESULT_OK, null);
        assertEquals(main.getString(R.string.problem_submit_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.general_diag_content)).getText().toString());
    }

    /**
     * The phone has a readable ICCID but the card is not registered, so there is no account: the
     * account and balance rows are hidden, and the row reads as "add".
     */
    @Test
    public void profileWithoutCardSendsItsRowsToRegistration() throws Exception {
        insertCard();
        MainActivity main = profileTab();
        assertEquals(View.GONE, main.findViewById(R.id.account_row).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_balance).getVisibility());
        assertEquals(main.getString(R.string.add_sim_account), text(main, R.id.change_sim_row_title));
        click(main, R.id.change_sim_row);
        Intent add = next();
        assertEquals(RegisterCardActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("action", -1));
        // Without an account, the balance and identifier rows lead to registration instead of
        // their own screens.
        for (int row : new int[] {R.id.my_balance, R.id.identifier_row}) {
            click(main, row);
            assertEquals(RegisterCardActivity.class.getName(), next().getComponent().getClassName());
        }
        // No balance request is made while there is no account.
        assertEquals(0, server.hits("/v1/simCard/account/balance"));

        // Once the card is registered, the rows are its account's.
        registerInApp();
        settle();
        assertTrue(text(main, R.id.account_profile_tv).contains("678901F"));
        assertEquals(main.getString(R.string.balance, "10.00"), text(main, R.id.tv_balance));
    }

    /**
     * visible() attaches the window, so the list is laid out and can take the scroll below.
     */
    @Test
    public void balanceHistoryListsPagesRefreshesAndOpensItsHelp() throws Exception {
        insertSim(HOME_IMSI, false);
        registerAtBackend();
        MyBalanceActivity activity = Robolectric.buildActivity(MyBalanceActivity.class).setup().visible().get();
        settle();
        // The first page holds the new card gift of 10.00, shown with a plus sign and the currency
        // symbol.
        assertEquals("10.00", text(activity, R.id.text_balance));
        assertEquals("New card gift", text(activity, R.id.tv_remark));
        assertEquals("+" + activity.getString(R.string.money_symbol) + "10.00", text(activity, R.id.tv_amount));

        // A fling at the end of the list asks for the next page, which is empty.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Scrolling at the end of the list makes it ask for page 2. Pages count from 1, as the
        // refresh check below shows.
        list.smoothScrollBy(0, 200);
        settle();
        assertEquals(2, server.lastRequest("/v1/simCard/account/balance").get("currentPage").getAsInt());
        assertEquals(activity.getString(R.string.no_more), text(activity, R.id.tvLoadMore));
        // The empty page adds no rows; the count stays at 2.
        assertEquals(2, list.getAdapter().getItemCount());
        // While a refresh is on its way, the rows on screen stay.
        activity.onRefresh();
        assertEquals(2, list.getAdapter().getItemCount());
        settle();

        // A pull from the top (the layout's refresh) loads the first page again.
        int loads = server.hits("/v1/simCard/account/balance");
        activity.swipeToLoadLayout.setRefreshing(true);
        settle();
        assertEquals(loads + 1, server.hits("/v1/simCard/account/balance"));
        assertEquals(1, server.lastRequest("/v1/simCard/account/balance").get("currentPage").getAsInt());

        // A released pull keeps its way to the refresh when the load-more it set off is answered first.
        activity.swipeToLoadLayout.onStartNestedScroll(list, list, View.SCROLL_AXIS_VERTICAL);
        activity.swipeToLoadLayout.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
        activity.swipeToLoadLayout.onNestedScroll(list, 0, 0, 0, -300);
        activity.swipeToLoadLayout.onStopNestedScroll(list);
        activity.swipeToLoadLayout.setLoadingMore(true);
        settle();
        assertTrue(activity.swipeToLoadLayout.isRefreshing());

        // The question row opens the balance instructions.
        click(activity, R.id.ll_question);
        assertEquals(BalanceInstructionsActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * With contact_enter the screen shows its toolbar. The call button starts ACTION_CALL straight
     * to the support number.
     */
    @Test
    public void contactCallsCopiesTheWechatIdAndCloses() {
        ContactServiceActivity activity = Robolectric.buildActivity(ContactServiceActivity.class,
                new Intent().putExtra("contact_enter", true)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        click(activity, R.id.btn_call);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+861055550100", call.getDataString());
        // The WeChat id is the part of the text between the Chinese quotes “ and ”. Clicking the
        // span copies exactly that part, without the quotes.
        TextView wechat = (TextView) activity.findViewById(R.id.add_wechat);
        Spanned shown = (Spanned) wechat.getText();
        ClickableSpan span = shown.getSpans(0, shown.length(), ClickableSpan.class)[0];
        span.onClick(wechat);
        String quoted = shown.toString();
        assertEquals(quoted.substring(quoted.indexOf('“') + 1, quoted.indexOf('”')), clipboard());
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());

        // From the FAQ it is a panel: no toolbar, a close icon, and the back key closes it too.
        ContactServiceActivity panel = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        assertEquals(View.GONE, panel.findViewById(R.id.toolbar).getVisibility());
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(panel.isFinishing());
        // A fresh panel is used because the first one is already finishing.
        ContactServiceActivity closed = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        click(closed, R.id.close_view);
        assertTrue(closed.isFinishing());
    }

    /**
     * There is no card account here, yet the feedback still reaches the backend with its content
     * and email. RESULT_OK is what MainActivity turns into its thanks dialog.
     */
    @Test
    public void feedbackBeforeRegistrationReachesTheBackendAndReturnsOk() throws Exception {
        assertNull(AppState.cardProfile);
        ProblemSubmitActivity activity = Robolectric.buildActivity(ProblemSubmitActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.problem_text)).setText("No data in Tokyo");
        ((EditText) activity.findViewById(R.id.problem_email)).setText("traveller@example.org");
        click(activity, R.id.right_text);
        settle();
        assertEquals("No data in Tokyo", server.lastRequest("/app/feedback").get("content").getAsString());
        assertEquals("traveller@example.org", server.lastRequest("/app/feedback").get("email").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Text of spaces only is refused on the phone with a toast, and no request is sent.
     */
    @Test
    public void feedbackRefusesBlankTextAndShowsTheServersRefusal() throws Exception {
        insertSim(HOME_IMSI, false);
        registerAtBackend();
        ProblemSubmitActivity activity = Robolectric.buildActivity(ProblemSubmitActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.problem_text)).setText("   ");
        click(activity, R.id.right_text);
        settle();
        assertEquals(activity.getString(R.string.problem_submit_no_content), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/app/feedback"));

        ((EditText) activity.findViewById(R.id.problem_text)).setText("Slow data");
        ((EditText) activity.findViewById(R.id.problem_email)).setText("not an address");
        // The bad email is not checked on the phone. The backend refuses it, and its message is
        // shown word for word while the screen stays open.
        click(activity, R.id.right_text);
        settle();
        assertEquals("invalid email address", ShadowToast.getTextOfLatestToast());
        // With a registered card, the feedback carries the account's token.
        assertEquals(server.lastRequest("/app/feedback").get("token").getAsString(), AppState.cardProfile.token);
        assertFalse(activity.isFinishing());
    }
}
