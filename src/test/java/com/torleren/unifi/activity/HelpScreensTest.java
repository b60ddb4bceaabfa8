/*
 * Drives the help screens through Robolectric and checks what each one shows and which intent each
 * tap starts. Every test builds its screen fresh, taps views through the shared support helpers,
 * and reads each started intent back with next(). SimShadow supplies the telephony state, so
 * insertSim changes only what a screen built after that call sees. The FAQ, terms and about
 * screens take their layout and title from a bundle under the "bun" extra and fall back when it is
 * absent.
 */
package com.torleren.unifi.activity;

import static app.core.AppTestSupport.click;
import static app.core.AppTestSupport.insertSim;
import static app.core.AppTestSupport.listen;
import static app.core.AppTestSupport.next;
import static app.core.AppTestSupport.offline;
import static app.core.AppTestSupport.online;
import static app.core.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.core.ButterKnife;
import app.core.NoNetLayoutActivity;
import device.SimShadow;

/** The help screens: no network, no signal / APN, FAQ, balance instructions, terms and about. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class HelpScreensTest {

    @Test
    public void noNetworkScreenClassifiesTheSimAndLinksToHelp() {
        // Built before any SIM is inserted, the screen shows only the no-card panel and hides the
        // has-card one.
        NoNetActivity noSim = Robolectric.buildActivity(NoNetActivity.class).setup().get();
        assertEquals(View.VISIBLE, noSim.findViewById(R.id.ll_no_card).getVisibility());
        assertEquals(View.GONE, noSim.findViewById(R.id.ll_hasCard).getVisibility());

        // A second screen is built after the insert so that its setup sees the SIM; the first
        // instance is not checked again.
        insertSim("234500012345678");
        NoNetActivity local = Robolectric.buildActivity(NoNetActivity.class).setup().get();
        assertEquals(View.VISIBLE, local.findViewById(R.id.ll_hasCard).getVisibility());
        assertEquals(View.VISIBLE, local.findViewById(R.id.sum_local_imsi_tips).getVisibility());
        assertEquals(View.VISIBLE, local.findViewById(R.id.order_expired_tip).getVisibility());
        // Only the end of the description is compared, so any text placed before the set-data-card
        // tip may vary.
        assertTrue(text(local, R.id.desc_tip).endsWith(local.getString(R.string.tip_set_data_card)));

        // Each click is followed by next(), which returns the intent the tap started: plain system
        // settings first, then the APN help page.
        click(local, R.id.right_text_tip);
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());
        click(local, R.id.third_right_arrow_tip);
        Intent apnHelp = next();
        assertEquals(NoNetLayoutActivity.class.getName(), apnHelp.getComponent().getClassName());
        // The APN help is the generic layout host, told which layout to inflate by the layoutId
        // extra; 0 is only the default read when the extra is missing.
        assertEquals(R.layout.activity_no_set_apn, apnHelp.getIntExtra("layoutId", 0));
    }

    @Test
    public void noNetworkScreenWaitsForTheNetworkThenCloses() throws Exception {
        // Pilot-enabled broadcasts are collected before the tap, and offline() reports the network
        // as down until online(network) brings the same NetworkInfo back.
        NoNetActivity activity = Robolectric.buildActivity(NoNetActivity.class).setup().get();
        List<Intent> enabled = listen("redtea.pilot_enabled");
        NetworkInfo network = offline();

        click(activity, R.id.btn_enable_pilot);
        // The latest dialog is the progress spinner the tap opened; the reference is kept to check
        // it after the network changes.
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Six seconds of main-looper time pass offline: the spinner stays and no broadcast is
        // sent, so the screen keeps waiting within that window instead of giving up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue("still waiting while offline", spinner.isShowing());
        assertTrue(enabled.isEmpty());

        // Once the network is up, another six seconds let the screen notice it, close the spinner,
        // broadcast exactly once and finish itself.
        online(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(!spinner.isShowing());
        assertEquals(1, enabled.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void apnHelpShowsTheApnToSetAndOpensSettings() {
        // Reached from the no-network screen, which has classified the SIM (none here).
        Robolectric.buildActivity(NoNetActivity.class).setup();
        // The host reads layoutId from the intent; with the APN layout it shows the global-APN
        // title and text, and its step text names the APN acmetel.
        Activity activity = Robolectric.buildActivity(NoNetLayoutActivity.class,
                new Intent().putExtra("layoutId", R.layout.activity_no_set_apn)).setup().get();
        assertEquals(activity.getString(R.string.title_no_set_global_apn), text(activity, R.id.toolbar_title));
        assertEquals(activity.getString(R.string.content_no_set_global_apn), text(activity, R.id.tv_desc_apn));
        assertTrue(text(activity, R.id.tv_desc_set_apn_step).contains("acmetel"));
        // go_setting_check_apn_btn opens system settings, and left_text acts as the back control
        // that finishes the page.
        click(activity, R.id.go_setting_check_apn_btn);
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());
        click(activity, R.id.left_text);
        assertTrue(activity.isFinishing());

        // The same host given the no-signal layout shows that layout's own title, so the title
        // follows the layout passed in.
        Activity signal = Robolectric.buildActivity(NoNetLayoutActivity.class,
                new Intent().putExtra("layoutId", R.layout.activity_no_signal)).setup().get();
        assertEquals(signal.getString(R.string.title_no_signal), text(signal, R.id.toolbar_title));
    }

    @Test
    public void faqExpandsAnswersWhoseLinksOpenSettingsAndContact() {
        // The FAQ takes its layout and title from one bundle under the "bun" extra, not from
        // separate intent extras.
        Bundle bun = new Bundle();
        bun.putInt("layoutId", R.layout.activity_faq);
        bun.putString("title", "Questions");
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class, new Intent().putExtra("bun", bun))
                .setup().get();
        assertEquals("Questions", text(activity, R.id.toolbar_title));
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.question_list);
        // Eighteen question groups; the loop below is bounded by the same count.
        assertEquals(18, list.getExpandableListAdapter().getGroupCount());
        boolean settings = false;
        boolean contact = false;
        // The loop stops as soon as both a settings link and a contact link have been clicked, so
        // the remaining groups are never inflated.
        for (int group = 0; group < 18 && !(settings && contact); group++) {
            // Passing null as convertView makes the adapter build a fresh answer view for the
            // first child of each group, without expanding the group in the list.
            TextView answer = (TextView) list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
            CharSequence shown = answer.getText();
            // Answers without spans carry no links and are skipped.
            if (!(shown instanceof Spanned)) {
                continue;
            }
            for (ClickableSpan span : ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class)) {
                // Clicking a span starts an activity; next() returns it, and each started intent
                // is sorted into settings, the contact screen, or neither.
                span.onClick(answer);
                Intent started = next();
                if (Settings.ACTION_SETTINGS.equals(started.getAction())) {
                    settings = true;
                } else if (started.getComponent() != null && started.getComponent().getClassName()
                        .equals(ContactServiceActivity.class.getName())) {
                    contact = true;
                }
            }
        }
        assertTrue(settings);
        assertTrue(contact);
        // The toolbar's right text opens the contact screen directly, and back finishes the FAQ.
        click(activity, R.id.right_text);
        assertEquals(ContactServiceActivity.class.getName(), next().getComponent().getClassName());
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewBindersClearTheViewsTheyBoundOnTheirScreen() {
        // The screens are only built, not set up, so no layout is inflated; the fields are filled
        // by hand to see that unbind alone clears them.
        NoNetActivity noNet = Robolectric.buildActivity(NoNetActivity.class).get();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).get();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class).get();
        OrderDetailSlidingActivity pager = Robolectric.buildActivity(OrderDetailSlidingActivity.class).get();
        // One ImageView is shared by all four fields; unbind is still expected to null each field
        // on its own screen.
        noNet.iconNoNet = faq.mBack = detail.mBack = pager.mBack = new ImageView(RuntimeEnvironment.getApplication());
        // Each screen is unbound separately, and each check below confirms that screen's own field
        // was reset.
        for (Activity screen : new Activity[] {noNet, faq, detail, pager}) {
            ButterKnife.unbind(screen);
        }
        assertNull(noNet.iconNoNet);
        assertNull(faq.mBack);
        assertNull(detail.mBack);
        assertNull(pager.mBack);
    }

    @Test
    public void balanceInstructionsLoadTheirHelpPage() {
        BalanceInstructionsActivity activity = Robolectric.buildActivity(BalanceInstructionsActivity.class)
                .setup().get();
        // The shadow WebView records the last URL it was asked to load, here the HTML help page in
        // the app's assets folder.
        WebView page = (WebView) activity.findViewById(R.id.wv_instructions);
        assertEquals("file:///android_asset/balance_ instructions.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(activity.getAssets());
    }

    @Test
    public void termsAndAboutShowTheirLayoutAndTitle() {
        // A bundle with a title shows that title and keeps the second toolbar title visible.
        Bundle terms = new Bundle();
        terms.putInt("layoutId", R.layout.activity_user_attention);
        terms.putString("title", "Terms");
        Activity activity = Robolectric.buildActivity(UserAttentionActivity.class,
                new Intent().putExtra("bun", terms)).setup().get();
        assertEquals("Terms", text(activity, R.id.toolbar_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_title_2).getVisibility());
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());

        // The about bundle has no title, so the app name is shown and the second title is hidden.
        Bundle about = new Bundle();
        about.putInt("layoutId", R.layout.activity_about_iroming);
        Activity aboutPage = Robolectric.buildActivity(UserAttentionActivity.class,
                new Intent().putExtra("bun", about)).setup().get();
        assertEquals(aboutPage.getString(R.string.app_name), text(aboutPage, R.id.toolbar_title));
        assertEquals(View.GONE, aboutPage.findViewById(R.id.toolbar_title_2).getVisibility());

        // Started without the bundle, both pages fall back to their own layout and the app name.
        for (Class<? extends Activity> page : Arrays.asList(UserAttentionActivity.class, FaqActivity.class)) {
            Activity plain = Robolectric.buildActivity(page).setup().get();
            assertEquals(plain.getString(R.string.app_name), text(plain, R.id.toolbar_title));
        }
    }
}
