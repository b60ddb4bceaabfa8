package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Stands in for the phone. Robolectric is the host: this starts the backend stand-in and points the
 * app at it (system property unifi.server), puts a SIM in slot 0, boots the Application and the
 * launcher activity from the manifest (or the activity of a first `start` command), then runs the
 * commands read from standard input, one per line, printing the screen after each:
 * <pre>
 *   start &lt;Activity&gt; [key=value …]   number → int extra, true/false → boolean, @type/name → resource id,
 *                                     "text" → string, a.b=v → b=v inside a Bundle extra named a
 *   tap &lt;view-id-name&gt;      type &lt;view-id-name&gt; &lt;text&gt;      back      screen      shot &lt;file.png&gt;
 *   broadcast &lt;action&gt; [key=value …]   (to the app's receivers and its local broadcasts)
 *   wait &lt;seconds&gt;      push &lt;json&gt;   (a push message, handed to the app as the push SDK does)
 * </pre>
 */
public final class Device {
    static final String IMSI = "234500012345678";
    static final String ICCID = "8944500012345678901";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println("device stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The phone's single run, inside Robolectric's sandbox. */
    @RunWith(org.robolectric.RobolectricTestRunner.class)
    @Config(shadows = SimShadow.class)
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /** The request code each activity on the stack was started for, -1 for a plain start. */
        private final Deque<Integer> requestCodes = new ArrayDeque<>();
        private Application app;

        @Test
        public void run() throws Exception {
            BackendServer server = BackendServer.start();
            System.setProperty("unifi.server", server.baseUrl());
            app = RuntimeEnvironment.getApplication();
            insertSim(app);
            // A phone is in touch mode once the user has tapped the screen.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line = in.readLine();
            if (line == null || !line.trim().startsWith("start ")) {
                launch(launcherIntent(), -1);
                settle();
                print();
            }
            for (; line != null; line = in.readLine()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    run(line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
                settle();
                print();
            }
            server.stop();
        }

        static void insertSim(Context context) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(tm).setSubscriberId(IMSI);
            shadowOf(tm).setSimSerialNumber(ICCID);
            shadowOf(tm).setSimOperator("23450");
            shadowOf(tm).setSimOperatorName("Unifi");
            shadowOf(tm).setNetworkOperator("23450");
            shadowOf(tm).setNetworkOperatorName("Unifi");
            shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
            shadowOf((Application) context.getApplicationContext())
                    .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        }

        private Intent launcherIntent() {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
                return main.setClassName(app, info.activityInfo.name);
            }
            throw new IllegalStateException("the manifest names no launcher activity");
        }

        private void run(String line) throws Exception {
            String[] words = line.split("\\s+");
            switch (words[0]) {
                case "start": {
                    String name = words[1].startsWith(".") ? app.getPackageName() + words[1] : words[1];
                    if (!name.contains(".")) {
                        name = app.getPackageName() + ".activity." + name;
                    }
                    Intent intent = new Intent().setComponent(new ComponentName(app, name));
                    intent.putExtras(extras(words, 2));
                    launch(intent, -1);
                    break;
                }
                case "tap":
                    find(words[1]).performClick();
                    break;
                case "type": {
                    View view = find(words[1]);
                    String text = line.substring(line.indexOf(words[1]) + words[1].length()).trim();
                    ((TextView) view).setText(text);
                    break;
                }
                case "back": {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.onBackPressed();
                        break;
                    }
                    Activity top = top();
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                    if (!top.dispatchKeyEvent(down)) {
                        top.onBackPressed();
                    } else {
                        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                    break;
                }
                case "broadcast": {
                    Intent intent = new Intent(words[1]).putExtras(extras(words, 2));
                    app.sendBroadcast(intent);
                    LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                    break;
                }
                case "push":
                    com.igexin.sdk.PushManager.getInstance().deliver(app,
                            line.substring(line.indexOf(' ') + 1).trim().getBytes(StandardCharsets.UTF_8));
                    break;
                case "wait":
                    pass((long) (Double.parseDouble(words[1]) * 1000));
                    break;
                case "screen":
                    break;
                case "shot":
                    shot(new File(words[1]));
                    break;
                default:
                    System.out.println("unknown command: " + words[0]);
            }
        }

        /** Extras as `am start` takes them. */
        private Bundle extras(String[] words, int from) {
            Bundle extras = new Bundle();
            for (int i = from; i < words.length; i++) {
                int eq = words[i].indexOf('=');
                String key = words[i].substring(0, eq);
                String value = words[i].substring(eq + 1);
                Bundle target = extras;
                int dot = key.indexOf('.');
                if (dot > 0) {
                    String outer = key.substring(0, dot);
                    if (extras.getBundle(outer) == null) {
                        extras.putBundle(outer, new Bundle());
                    }
                    target = extras.getBundle(outer);
                    key = key.substring(dot + 1);
                }
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    target.putString(key, value.substring(1, value.length() - 1));
                } else if (value.matches("-?\\d+")) {
                    target.putInt(key, Integer.parseInt(value));
                } else if (value.equals("true") || value.equals("false")) {
                    target.putBoolean(key, Boolean.parseBoolean(value));
                } else if (value.startsWith("@") && value.contains("/")) {
                    String[] ref = value.substring(1).split("/");
                    target.putInt(key, app.getResources().getIdentifier(ref[1], ref[0], app.getPackageName()));
                } else {
                    target.putString(key, value);
                }
            }
            return extras;
        }

        private void launch(Intent intent, int requestCode) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> current = stack.peek();
            if (current != null) {
                current.pause().stop();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
            requestCodes.push(requestCode);
        }

        private Activity top() {
            if (stack.isEmpty()) {
                throw new IllegalStateException("no activity in the foreground");
            }
            return stack.peek().get();
        }

        /** Runs the main looper and background work until the screen stops changing. */
        private void settle() throws Exception {
            int quiet = 0;
            while (quiet < 6) {
                boolean changed = false;
                shadowOf(Looper.getMainLooper()).idle();
                if (!stack.isEmpty()) {
                    Activity top = top();
                    ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                    Intent started = next != null ? next.intent : shadowOf(app).getNextStartedActivity();
                    if (started != null && started.getComponent() != null
                            && started.getComponent().getPackageName().equals(app.getPackageName())) {
                        shadowOf(app).getNextStartedActivity();
                        launch(started, next != null ? next.requestCode : -1);
                        changed = true;
                    } else if (started != null) {
                        System.out.println("system intent: " + started);
                    } else if (dropFinishedBelowTop()) {
                        changed = true;
                    } else if (top.isFinishing()) {
                        ActivityController<? extends Activity> done = stack.pop();
                        int requestCode = requestCodes.pop();
                        int code = shadowOf(done.get()).getResultCode();
                        Intent data = shadowOf(done.get()).getResultIntent();
                        done.pause().stop().destroy();
                        if (!stack.isEmpty()) {
                            if (requestCode >= 0) {
                                shadowOf(stack.peek().get()).callOnActivityResult(requestCode, code, data);
                            }
                            stack.peek().restart().resume();
                        }
                        changed = true;
                    }
                }
                quiet = changed ? 0 : quiet + 1;
                Thread.sleep(40);
            }
        }

        /** Destroys activities under the top one that finished themselves (ActivityStack.finishAll). */
        private boolean dropFinishedBelowTop() {
            List<ActivityController<? extends Activity>> screens = new ArrayList<>(stack);
            List<Integer> codes = new ArrayList<>(requestCodes);
            boolean dropped = false;
            for (int i = screens.size() - 1; i > 0; i--) {
                if (screens.get(i).get().isFinishing()) {
                    screens.get(i).destroy();
                    screens.remove(i);
                    codes.remove(i);
                    dropped = true;
                }
            }
            if (dropped) {
                stack.clear();
                requestCodes.clear();
                for (int i = screens.size() - 1; i >= 0; i--) {
                    stack.push(screens.get(i));
                    requestCodes.push(codes.get(i));
                }
            }
            return dropped;
        }

        /** Lets real and device time pass together, for timers, polls and delayed messages. */
        private void pass(long millis) throws Exception {
            for (long done = 0; done < millis; done += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                settle();
            }
        }

        private View find(String idName) {
            int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
            if (id == 0) {
                id = app.getResources().getIdentifier(idName, "id", "android");
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = null;
            if (dialog != null && dialog.isShowing()) {
                view = dialog.getWindow().getDecorView().findViewById(id);
            }
            if (view == null) {
                view = top().getWindow().getDecorView().findViewById(id);
            }
            if (view == null) {
                throw new IllegalArgumentException("no view " + idName + " on this screen");
            }
            return view;
        }

        private void print() {
            if (stack.isEmpty()) {
                System.out.println("(no activity: the app has closed)");
                return;
            }
            System.out.println("activity: " + top().getClass().getName());
            texts(top().getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getSimpleName());
                texts(dialog.getWindow().getDecorView(), "  ");
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                System.out.println("toast: " + toast);
            }
        }

        private void texts(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                String state = view instanceof CompoundButton
                        ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
                if (text.length() > 0 || view instanceof EditText) {
                    System.out.println(indent + "[" + idName(view) + "] " + text.toString().replace("\n", "\\n") + state);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    texts(group.getChildAt(i), indent);
                }
            }
        }

        private String idName(View view) {
            try {
                return view.getId() == View.NO_ID ? "-" : app.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return "-";
            }
        }

        /** Draws the screen's boxes, colours and texts as laid out (no native graphics). */
        private void shot(File file) throws Exception {
            View root = top().getWindow().getDecorView();
            int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
            draw(g, root, 0, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View decor = dialog.getWindow().getDecorView();
                draw(g, decor, (width - decor.getWidth()) / 2, (height - decor.getHeight()) / 2);
            }
            g.dispose();
            ImageIO.write(image, "png", file);
            System.out.println("shot: " + file.getAbsolutePath());
        }

        private void draw(Graphics2D g, View view, int x, int y) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            int left = x + view.getLeft() - view.getScrollX(), top = y + view.getTop() - view.getScrollY();
            Drawable background = view.getBackground();
            if (background instanceof ColorDrawable) {
                g.setColor(new Color(((ColorDrawable) background).getColor(), true));
                g.fillRect(left, top, view.getWidth(), view.getHeight());
            }
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
                g.setColor(Color.LIGHT_GRAY);
                g.fillOval(left, top, view.getWidth(), view.getHeight());
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                g.setColor(new Color(text.getCurrentTextColor(), true));
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, (int) text.getTextSize())));
                int line = 0;
                for (String part : text.getText().toString().split("\n")) {
                    g.drawString(part, left + text.getPaddingLeft(),
                            top + text.getPaddingTop() + (int) text.getTextSize() * ++line);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    draw(g, group.getChildAt(i), left, top);
                }
            }
        }
    }

    private Device() {
    }
}
