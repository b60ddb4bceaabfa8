/*
 * Base activity that locks screens to portrait, colours the status bar and asks for the
 * phone-state permission. It also hides the soft keyboard when a touch lands outside the focused
 * text field. AppState's keep-alive flag is true only while one of these activities is resumed.
 * Subclasses can opt into a local receiver for the payment-success broadcast with
 * registerPayReceiver, and onDestroy unregisters it. contentView is filled after creation, so
 * subclasses can use the root content view from onPostCreate on.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.ProgressFragment;

/**
 * Activity base class
 */
public class BaseFragmentActivity extends BaseAppCompatActivity {
  public View contentView;
  public ProgressFragment progressFragment;
  private PayReceiver payReceiver = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      // setStatusBarColor needs the system-bar-backgrounds flag to take effect. Both calls exist
      // only from API 21, hence the version check.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(getResources().getColor(R.color.dark_text));
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      String permission = Manifest.permission.READ_PHONE_STATE;
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        // Runtime permission requests exist only from API 23; below that the install-time grant
        // applies. Request code 1000 is not checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[] { permission }, 1000);
      }
    }
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Looked up after onCreate and onStart, so the subclass's content is already attached to the
    // decor view.
    contentView = getWindow().getDecorView().findViewById(android.R.id.content);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The null check makes this do nothing for activities that never called registerPayReceiver.
    // Clearing the field prevents a second unregister.
    if (payReceiver != null) {
      LocalBroadcast.getInstance(this).unregisterReceiver(payReceiver);
      payReceiver = null;
    }
  }

  protected final void registerPayReceiver() {
    payReceiver = new PayReceiver(this);

    // Only broadcasts with this action sent through LocalBroadcast reach PayReceiver. The receiver
    // stays registered until onDestroy.
    IntentFilter payFilter = new IntentFilter("redtea.pay_succ");
    LocalBroadcast.getInstance(this).registerReceiver(payReceiver, payFilter);
  }

  @Override protected void onResume() {
    super.onResume();
    // Set here and cleared in onPause, so the flag reflects whether one of these activities is
    // currently resumed.
    AppState.setKeepAlive(true);
  }

  @Override protected void onPause() {
    super.onPause();
    AppState.setKeepAlive(false);
  }

  @Override public void onRequestPermissionsResult(int requestCode,
      String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Only the first result is checked, whatever the request code. An empty array, as for a
    // cancelled request, shows no toast.
    boolean isOK = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    if (grantResults.length > 0 && !isOK) {
      AppUtils.showToast(R.string.fail_to_get_permission);
    }
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Events other than ACTION_DOWN skip the keyboard check and follow the default Activity path:
    // the window gets the event first, then onTouchEvent.
    if (ev.getAction() != MotionEvent.ACTION_DOWN) {
      if (getWindow().superDispatchTouchEvent(ev)) {
        return true;
      }
      return onTouchEvent(ev);
    }

    View v = getCurrentFocus();

    boolean outSide = false;
    if (v != null && v instanceof EditText) {
      outSide = true;

      int[] l = { 0, 0 };
      v.getLocationInWindow(l);
      // Bounds are in window coordinates. An EditText at (40, 100) sized 200x50 spans x 40..240
      // and y 100..150. Because the comparisons are strict, a touch exactly on an edge counts as
      // outside.
      int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
      if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
        // 点击EditText的事件，忽略它。
        outSide = false;
      }
    }

    // v is non-null here because outSide is set true only inside the EditText branch.
    if (outSide) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
    }

    return super.dispatchTouchEvent(ev);
  }
}
