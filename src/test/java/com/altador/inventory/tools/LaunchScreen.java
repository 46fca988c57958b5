package com.altador.inventory.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import com.altador.inventory.TestApp;
import com.jaldenor.Screens;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/**
 * Starts the device as the tests do (TestApp.startDevice) and the manifest's launcher activity under Robolectric,
 * then follows the steps of the system property app.steps (one a line) and prints the screen after each: every
 * window shown, top one first (views not enabled marked), the posted notifications and the messages the app put up
 * meanwhile. Screens pause and stop under the one opened over them, come back when it closes and get its result, as
 * on a phone; a disabled view takes no tap. Steps: tap:ID[#N], text:TEXT[#N], type:ID[#N]=TEXT
 * ({captcha} stands for the server's last captcha answer), done:ID[#N], back, wait:MS, and the phone's part:
 * allow, refuse, camera:PATH, picture:PATH, push:TITLE|CONTENT|EXTRAS_JSON, notification, pull:ID, more:ID, wheel:ID=K.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchScreen {
  // the system's permission request (Activity.requestPermissions) and its answer
  private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
  private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
  private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** a screen started for a result: the intent that started it and the screen that gets the result */
  private final Map<Activity, IntentForResult> startedFor = new HashMap<>();
  private final Map<Activity, Activity> callers = new HashMap<>();
  private IntentForResult permissionRequest;
  private Activity asker;
  private int pushId;
  private int toastsSeen;

  @Test
  public void show() throws Exception {
    TestApp.INSTANCE.startDevice();
    Context context = RuntimeEnvironment.getApplication();
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(Screens.INSTANCE.getToastRecorder());
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
    ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
    main.setClassName(context, info.activityInfo.name);
    open(new IntentForResult(main, -1));
    print("start");
    int n = 0;
    for (String step : System.getProperty("app.steps", "").split("\n")) {
      if (step.isBlank()) continue;
      step(step.trim());
      print(++n + " " + step.trim());
    }
  }

  /** Opens the screen an intent names over the one on top, which pauses and stops; the system's permission request waits for allow/refuse. */
  private void open(IntentForResult started) throws Exception {
    if (REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
      permissionRequest = started;
      asker = current();
      return;
    }
    if (started.intent.getComponent() == null) return;     // another app's screen (settings, a browser)
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
    ActivityController<? extends Activity> below = stack.peek();
    if (below != null) below.pause();
    ActivityController<? extends Activity> above = Robolectric.buildActivity(cls, started.intent).setup();
    if (below != null) below.stop();
    stack.push(above);
    if (below != null && started.requestCode >= 0) {
      startedFor.put(above.get(), started);
      callers.put(above.get(), below.get());
    }
  }

  /** Screens that finished go; the one below a closing top screen comes back, with the result it asked for. */
  private void close() {
    for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
      Activity closing = c.get();
      if (!closing.isFinishing() || stack.size() == 1) continue;
      if (c != stack.peek()) {
        stack.remove(c);
        c.destroy();
        continue;
      }
      stack.pop();
      c.pause();
      ActivityController<? extends Activity> below = stack.peek();
      below.restart();
      if (callers.remove(closing) == below.get())
        shadowOf(below.get()).receiveResult(startedFor.get(closing).intent, shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
      below.resume();
      c.stop().destroy();
    }
  }

  private Activity current() { return stack.peek().get(); }

  private void step(String step) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    String arg = step.substring(step.indexOf(':') + 1);
    if (step.equals("back")) current().onBackPressed();
    else if (step.startsWith("wait:")) idle(Long.parseLong(arg));
    else if (step.equals("allow") || step.equals("refuse")) answer(step.equals("allow"));
    else if (step.startsWith("camera:")) {
      if (arg.isEmpty()) System.clearProperty("scan.image");
      else System.setProperty("scan.image", arg);
    } else if (step.startsWith("picture:")) {
      Screens.INSTANCE.pickPicture(new File(arg));
      if (current().getClass().getName().startsWith("com.luck.picture.lib")) current().finish();      // the gallery closes after a pick
    } else if (step.startsWith("push:")) {
      String[] parts = arg.split("\\|", 3);
      NotificationMessage message = new NotificationMessage();
      message.notificationId = ++pushId;
      message.notificationTitle = parts[0];
      message.notificationContent = parts[1];
      message.notificationExtras = parts[2];
      JPushInterface.deliverNotification(app, message);
    } else if (step.equals("notification")) {
      Arrays.stream(app.getSystemService(NotificationManager.class).getActiveNotifications())
          .max(Comparator.comparingLong(StatusBarNotification::getPostTime).thenComparingInt(StatusBarNotification::getId))
          .orElseThrow(() -> new IllegalStateException("no notification")).getNotification().contentIntent.send();
    } else {
      String[] keyAndText = arg.split("=", 2);
      View view = find(step.startsWith("text:") ? arg : keyAndText[0], step.startsWith("text:"));
      if (step.startsWith("type:")) ((TextView) view).setText(keyAndText[1].replace("{captcha}", String.valueOf(StubServer.lastCaptchaAnswer())));
      else if (step.startsWith("done:")) ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
      else if (step.startsWith("wheel:")) Screens.INSTANCE.turn(view, Integer.parseInt(keyAndText[1]));
      else if (step.startsWith("pull:")) ((SmartRefreshLayout) view).autoRefresh();
      else if (step.startsWith("more:")) {
        // the list goes to its end (a paging adapter loads its next page there), then the layout's footer is pulled
        for (View v : Screens.INSTANCE.views(view))
          if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        idle(300);
        ((SmartRefreshLayout) view).autoLoadMore();
      } else {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();    // a tap goes to the row
        if (view.isEnabled()) view.performClick();     // a phone delivers no touch to a disabled view
      }
    }
    idle(Long.getLong("app.waitMs", 1500));
  }

  /** Answers the pending permission request as the system's dialog does. */
  private void answer(boolean allow) {
    if (permissionRequest == null) throw new IllegalStateException("no permission request");
    String[] names = permissionRequest.intent.getStringArrayExtra(PERMISSION_NAMES);
    int[] results = new int[names.length];
    Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
    else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
    shadowOf(asker).receiveResult(permissionRequest.intent, Activity.RESULT_OK,
        new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
    permissionRequest = null;
  }

  /** The shown view with this id (the app's resource name) or text, the N-th (KEY#N) in the windows, top one first. */
  private View find(String key, boolean byText) {
    int n = 0;
    Matcher numbered = Pattern.compile("(.*)#(\\d+)").matcher(key);
    if (numbered.matches()) {
      key = numbered.group(1);
      n = Integer.parseInt(numbered.group(2));
    }
    int id = current().getResources().getIdentifier(key, "id", current().getPackageName());
    for (View root : windows()) {
      for (View v : Screens.INSTANCE.views(root)) {
        boolean match = byText ? v instanceof TextView && ((TextView) v).getText().toString().equals(key) : id != 0 && v.getId() == id;
        if (match && v.isShown() && n-- == 0) return v;
      }
    }
    throw new IllegalArgumentException("no view " + key);
  }

  /** The windows of the top screen: its own, its dialogs and pop-ups, top one first. */
  private List<View> windows() {
    List<View> shown = new ArrayList<>();
    View decor = current().getWindow().getDecorView();
    for (View root : Screens.INSTANCE.roots()) {
      Context c = root.getContext();
      while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
      if (root == decor || c == current()) shown.add(0, root);
    }
    return shown;
  }

  /** Runs the main looper for ms of clock time, opening the screens the app starts and closing those it finishes. */
  private void idle(long ms) throws Exception {
    for (long t = 0; t < ms; t += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(10);
      IntentForResult next = shadowOf(current()).getNextStartedActivityForResult();
      if (next != null) open(next);
      close();
    }
  }

  private void print(String step) throws Exception {
    idle(Long.getLong("app.waitMs", 1500));
    Activity activity = current();
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    System.out.println("== [" + step + "] " + activity.getClass().getName() + "  title: " + activity.getTitle());
    for (View window : windows()) dump(window, 0);
    for (StatusBarNotification n : activity.getSystemService(NotificationManager.class).getActiveNotifications())
      System.out.println("notification " + n.getId() + ": " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
          + " | " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
    // the messages the app put up since the last print (Snackbars and Toasts), even if gone again
    List<String> messages = new ArrayList<>(Screens.INSTANCE.getToasted());
    Screens.INSTANCE.getToasted().clear();
    List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    Field text = ShadowToast.class.getDeclaredField("text");
    text.setAccessible(true);
    for (Toast toast : toasts.subList(toastsSeen, toasts.size())) messages.add((String) text.get(Shadow.extract(toast)));
    toastsSeen = toasts.size();
    for (String message : messages) System.out.println("message: " + message);
    String dir = System.getProperty("app.screenshot", "");
    if (!dir.isEmpty()) {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File png = new File(dir, "step-" + step.split(" ")[0] + ".png");
      png.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(png)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
      System.out.println("== screenshot: " + png);
    }
  }

  static void dump(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID && v.getId() >>> 24 != 0) {
      try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
    }
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      line.append("  \"").append(t.getText()).append('"');
      if (t.getText().length() == 0 && t.getHint() != null) line.append(" (").append(t.getHint()).append(')');
    }
    if (!v.isEnabled()) line.append(" (disabled)");
    System.out.println(line);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }
}
