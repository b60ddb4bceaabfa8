package app.core;

/**
 * Base of the payment and FAQ screens.
 */
public class BaseActivity extends BaseFragmentActivity {

    /** Called after the content is set; BaseFragmentActivity has already set up the window. */
    protected void initWindow() {
    }
}
