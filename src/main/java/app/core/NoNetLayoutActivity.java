/*
 * Toolbar screen that explains a missing connection, showing the layout whose id the start method
 * puts in the intent. initViews lets the base class inflate the default no-signal layout, then
 * reads the requested id and inflates again, so the APN views are found in the final content. For
 * the APN layout, the title, description and step text depend on the card type. setListeners runs
 * after initViews and wires the settings button only when that layout supplied it.
 */
package app.core;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.NoNetActivity;

public class NoNetLayoutActivity extends BaseToolbarActivity {

    /**
     * Default used for the first inflation during base setup and when the intent has no layoutId
     * extra.
     */
    private int layoutId = R.layout.activity_no_signal;
    private TextView checkApnButton;
    private TextView apnStepText;
    private TextView apnDescText;

    public NoNetLayoutActivity() {
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The back arrow is hidden and the left text is shown in its place; both finish the
        // screen.
        this.backButton.setVisibility(View.GONE);
        this.leftText.setVisibility(View.VISIBLE);
        this.layoutId = this.getIntent().getIntExtra("layoutId", R.layout.activity_no_signal);
        // Must run before the findViewById calls below, which search the newly inflated layout.
        this.refreshContentView();
        switch(this.layoutId) {
            case R.layout.activity_no_set_apn:
                this.checkApnButton = this.findViewById(R.id.go_setting_check_apn_btn);
                this.apnStepText = this.findViewById(R.id.tv_desc_set_apn_step);
                this.apnDescText = this.findViewById(R.id.tv_desc_apn);
                String localApn = "acmetel";
                // Html.fromHtml later turns this font tag into colored text inside the formatted
                // step string.
                String apnFont = "<font color=\"#df2429\">" + localApn + "</font>";
                // cardType is 1-based: cardType 1 reads slot 0. Zero or a value past the table
                // throws ArrayIndexOutOfBoundsException. globalCard reads the NO_SIGNAL slot (3)
                // and gets the global APN texts.
                switch(NoNetTypeIndexMap.indexMap[NoNetActivity.cardType - 1]) {
                    // Slot values 3 and 1 share the global APN texts; a slot left at 0 matches no
                    // case and sets no texts.
                    case 3:
                    case 1:
                        this.toolbarTitle.setText(R.string.title_no_set_global_apn);
                        this.apnDescText.setText(R.string.content_no_set_global_apn);
                        localApn = "acmetel";
                        String globalApnFont = "<font color=\"#df2429\">" + localApn + "</font>";
                        this.apnStepText.setText(Html.fromHtml(this.getString(R.string.check_apn_content, new Object[]{globalApnFont, apnFont})));
                        break;
                    case 2:
                        this.toolbarTitle.setText(R.string.title_no_set_local_apn);
                        this.apnDescText.setText(R.string.content_no_set_local_apn);
                        String imsi = NoNetActivity.imsi;
                        // The local APN is read per IMSI from the key "local_apn" plus the IMSI,
                        // with a fixed default when none is stored.
                        String savedApn = ApnPreferences.getPreferences().getString("local_apn" + imsi, "acmetel");
                        String localApnFont = "<font color=\"#df2429\">" + savedApn + "</font>";
                        this.apnStepText.setText(Html.fromHtml(this.getString(R.string.check_apn_content, new Object[]{localApnFont, apnFont})));
                        break;
                }
                break;
            case R.layout.activity_no_signal:
                this.toolbarTitle.setText(R.string.title_no_signal);
            default:
        }
    }

    @Override
    protected final void setListeners() {
        super.setListeners();
        if(this.checkApnButton != null) {
            this.checkApnButton.setOnClickListener(new NoNetSettingsClickListener(this));
        }

    }

    @Override
    protected final void onAfterSetup() {
        super.onAfterSetup();
    }

    @Override
    protected final View createContentView() {
        return View.inflate(this, this.layoutId, null);
    }

    public static void start(NoNetActivity activity, int layoutId) {
        Intent intent = new Intent(activity, NoNetLayoutActivity.class);
        intent.putExtra("layoutId", layoutId);
        activity.startActivity(intent);
    }
}
