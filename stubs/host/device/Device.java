package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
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
import java.lang.reflect.Method;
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
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Stands in for the phone. Robolectric is the host: this starts the backend stand-in and points the
 * app at it (system property unifi.server), puts a SIM in slot 0, boots the Application and the
 * launcher activity from the manifest (or the activity of a first `start` command), then runs the
 * commands read from standard input, one per line, printing the screen after each:
 * <pre>
 *   start &lt;Activity&gt; [key=value …]   number → int extra, true/false → boolean, @type/name → resource id,
 *                                     "text" → string, a.b=v → b=v inside a Bundle extra named a,
 *                                     a JSON value {…} or […] → string, spaces and all
 *   tap &lt;view-id-name&gt;      type &lt;view-id-name&gt; &lt;text&gt;      back      screen      shot &lt;file.png&gt;
 *                                     (tap and type take the view on screen where hidden tabs share ids)
 *   swipe &lt;view-id-name&gt; &lt;dy&gt; [dx]   (a finger dragged dy dp down, up if negative, and dx dp right, left
 *                       if negative, from the view's middle, held, lifted)
 *   broadcast &lt;action&gt; [key=value …]   (to the app's receivers and its local broadcasts)
 *   wait &lt;seconds&gt;      push &lt;json&gt;   (a push message, handed to the app as the push SDK does)
 *   camera &lt;file.png&gt;   (holds that picture in front of the back camera for up to a second: CameraShadow;
 *                       a screen waiting for a photo, image/* asked of the system, gets that file instead)
 *   sim &lt;imsi&gt; &lt;iccid&gt; [true|false]   (another SIM or profile loads, the app with carrier privileges or
 *                       not; the phone then broadcasts SIM_STATE_CHANGED, LOADED; APNs: TelephonyProvider)
 * </pre>
 * A window's SurfaceViews get their surface when it shows and lose it when it hides, as on a phone,
 * and its views' running scrolls (a page settling after a swipe) and view animations move on frame by
 * frame, an ending animation telling its view (a pull to refresh reaching its listener);
 * an activity that finishes with a result prints it ("result: OK Bundle[{…}]"), and each notification
 * in the status bar shows as "notification: title | text -> the intent it opens". An exception the app
 * does not catch, on any of its threads, stops the device ("device stopped: …" and its trace).
 */
public final class Device {
    static final String IMSI = "234500012345678";
    static final String ICCID = "8944500012345678901";

    public static void main(String[] args) throws InterruptedException {
        // An exception that no code catches ends the app, whatever thread throws it (a task's background step).
        ThreadGroup phone = new ThreadGroup("phone") {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                System.out.print("device stopped: in thread " + thread.getName() + ": ");
                e.printStackTrace(System.out);
                System.exit(1);
            }
        };
        Thread run = new Thread(phone, () -> {
            Result result = new JUnitCore().run(Session.class);
            result.getFailures().forEach(f -> System.out.println("device stopped: " + f.getTrace()));
            System.exit(result.wasSuccessful() ? 0 : 1);
        });
        run.start();
        run.join();
    }

    /** The phone's single run, inside Robolectric's sandbox. */
    @RunWith(org.robolectric.RobolectricTestRunner.class)
    @Config(shadows = {SimShadow.class, CameraShadow.class})
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /** The request code each activity on the stack was started for, -1 for a plain start. */
        private final Deque<Integer> requestCodes = new ArrayDeque<>();
        private Application app;
        /** A photo the foreground screen asked the system for, and that screen. */
        private ShadowActivity.IntentForResult photoRequest;
        private Activity photoAsker;

        @Test
        public void run() throws Exception {
            BackendServer server = BackendServer.start();
            System.setProperty("unifi.server", server.baseUrl());
            app = RuntimeEnvironment.getApplication();
            insertSim(app);
            // A phone is in touch mode once the user has tapped the screen.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            // View animations run as a phone's frames draw them (frame()), not on Robolectric's own timer.
            org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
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
            Robolectric.setupContentProvider(TelephonyProvider.class, "telephony");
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
            String[] words = words(line);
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
                case "swipe":
                    swipe(find(words[1]), Float.parseFloat(words[2]), words.length > 3 ? Float.parseFloat(words[3]) : 0);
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
                case "camera": {
                    if (photoRequest != null && photoAsker == top()) {
                        Intent photo = new Intent().setData(android.net.Uri.fromFile(new File(words[1]).getAbsoluteFile()));
                        shadowOf(top()).callOnActivityResult(photoRequest.requestCode, Activity.RESULT_OK, photo);
                        photoRequest = null;
                        break;
                    }
                    BufferedImage picture = ImageIO.read(new File(words[1]));
                    for (int i = 0; i < 10 && CameraShadow.show(picture); i++) {
                        pass(100);
                    }
                    break;
                }
                case "sim": {
                    TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                    shadowOf(tm).setSubscriberId(words[1]);
                    shadowOf(tm).setSimSerialNumber(words[2]);
                    shadowOf(tm).setHasCarrierPrivileges(words.length > 3 && Boolean.parseBoolean(words[3]));
                    app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED")
                            .putExtra("slot", 0).putExtra("subscription", 1).putExtra("ss", "LOADED"));
                    break;
                }
                default:
                    System.out.println("unknown command: " + words[0]);
            }
        }

        /** The words of a command line; a JSON value ({…} or […]) stays one word, spaces and all. */
        private static String[] words(String line) {
            List<String> words = new ArrayList<>();
            StringBuilder word = new StringBuilder();
            int depth = 0;
            for (char c : line.toCharArray()) {
                if (Character.isWhitespace(c) && depth == 0) {
                    if (word.length() > 0) {
                        words.add(word.toString());
                        word.setLength(0);
                    }
                    continue;
                }
                depth += c == '{' || c == '[' ? 1 : (c == '}' || c == ']') && depth > 0 ? -1 : 0;
                word.append(c);
            }
            if (word.length() > 0) {
                words.add(word.toString());
            }
            return words.toArray(new String[0]);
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
                surfaces(current.pause().get().getWindow().getDecorView(), false);
                current.stop();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
            requestCodes.push(requestCode);
            surfaces(top().getWindow().getDecorView(), true);
        }

        private Activity top() {
            if (stack.isEmpty()) {
                throw new IllegalStateException("no activity in the foreground");
            }
            return stack.peek().get();
        }

        /**
         * Runs the main looper and background work until the screen stops changing; the device's
         * clock moves with real time meanwhile, as a phone's does.
         */
        private void settle() throws Exception {
            int quiet = 0;
            while (quiet < 6) {
                boolean changed = frames(40);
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
                        if (next != null) {
                            shadowOf(app).getNextStartedActivity();
                            if (started.getType() != null && started.getType().startsWith("image/")) {
                                photoRequest = next;
                                photoAsker = top;
                            }
                        }
                        System.out.println("system intent: " + started);
                    } else if (dropFinishedBelowTop()) {
                        changed = true;
                    } else if (top.isFinishing()) {
                        ActivityController<? extends Activity> done = stack.pop();
                        int requestCode = requestCodes.pop();
                        int code = shadowOf(done.get()).getResultCode();
                        Intent data = shadowOf(done.get()).getResultIntent();
                        if (code != Activity.RESULT_CANCELED || data != null) {
                            System.out.println("result: " + (code == Activity.RESULT_OK ? "OK" : String.valueOf(code))
                                    + (data != null ? " " + data.getExtras() : ""));
                        }
                        surfaces(done.pause().get().getWindow().getDecorView(), false);
                        done.stop().destroy();
                        if (!stack.isEmpty()) {
                            if (requestCode >= 0) {
                                shadowOf(stack.peek().get()).callOnActivityResult(requestCode, code, data);
                            }
                            stack.peek().restart().resume();
                            surfaces(top().getWindow().getDecorView(), true);
                        }
                        changed = true;
                    }
                }
                quiet = changed ? 0 : quiet + 1;
                Thread.sleep(40);
            }
        }

        /** Lets device time pass as on a phone: the main looper runs and the screen draws a frame every 20 ms. */
        private boolean frames(long millis) throws Exception {
            boolean ended = false;
            for (long done = 0; done < millis; done += 20) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(20, millis - done)));
                ended |= !stack.isEmpty() && frame(top().getWindow().getDecorView());
            }
            return ended;
        }

        /**
         * A frame's drawing pass, as a phone's: each view moves its running scroll on (a page settling) and
         * its running animation; one that ends leaves the view, which is told (its end listener runs).
         * True when an animation ended.
         */
        private static boolean frame(View view) throws Exception {
            view.computeScroll();
            Animation animation = view.getAnimation();
            boolean ended = false;
            if (animation != null && !animation.hasEnded()) {
                animation.getTransformation(SystemClock.uptimeMillis(), new Transformation());
                ended = animation.hasEnded();
            }
            if (ended) {
                if (!animation.getFillAfter()) {
                    view.clearAnimation();
                }
                Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                onAnimationEnd.setAccessible(true);
                onAnimationEnd.invoke(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    ended |= frame(((ViewGroup) view).getChildAt(i));
                }
            }
            return ended;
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

        /**
         * Drags a finger from the middle of the view dy dp down (up if negative) and dx dp right (left if
         * negative) in ten moves, holds it still so that nothing flings, and lifts it; the events go to the
         * window, as a touch does.
         */
        private void swipe(View view, float dy, float dx) throws Exception {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            float step = dy * app.getResources().getDisplayMetrics().density / 10;
            float stepX = dx * app.getResources().getDisplayMetrics().density / 10;
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i <= 12; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                        x + stepX * Math.min(i, 10), y + step * Math.min(i, 10), 0);
                view.getRootView().dispatchTouchEvent(event);
                event.recycle();
                frames(i < 10 ? 20 : 300);
            }
        }

        /** The window shows (created) or hides: its SurfaceViews' holders tell their callbacks. */
        private static void surfaces(View view, boolean created) {
            if (view instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    if (created) {
                        callback.surfaceCreated(holder);
                        callback.surfaceChanged(holder, PixelFormat.OPAQUE, view.getWidth(), view.getHeight());
                    } else {
                        callback.surfaceDestroyed(holder);
                    }
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    surfaces(((ViewGroup) view).getChildAt(i), created);
                }
            }
        }

        /** Lets real and device time pass together, for timers, polls and delayed messages. */
        private void pass(long millis) throws Exception {
            for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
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
            if (view != null && !view.isShown()) {
                View shown = shown(top().getWindow().getDecorView(), id);
                view = shown != null ? shown : view;
            }
            if (view == null) {
                throw new IllegalArgumentException("no view " + idName + " on this screen");
            }
            return view;
        }

        /** The first view with this id that is on screen (tabs may hold hidden copies of a layout). */
        private View shown(View view, int id) {
            if (view.getId() == id && view.isShown()) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = shown(((ViewGroup) view).getChildAt(i), id);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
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
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                Intent open = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
                System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT) + (open == null ? "" : " -> " + open
                        + (open.getExtras() != null ? " " + open.getExtras() : "")));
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
