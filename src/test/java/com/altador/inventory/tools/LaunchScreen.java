package com.altador.inventory.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.server.StubServer;

/**
 * Starts the stub server and the manifest's launcher activity under Robolectric, then follows the steps of
 * the system property app.steps (one a line) and prints the screen after each:
 * tap:ID (a view by its resource name), type:ID=TEXT ({captcha} stands for the server's last captcha
 * answer), back, wait:MS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchScreen {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

  @Test
  public void show() throws Exception {
    AppServer.start();
    Context context = RuntimeEnvironment.getApplication();
    // Android starts TheRouter's manifest provider, which hands it the Application to navigate from; Robolectric starts none
    com.therouter.TheRouterTrojan.setContext(context);
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
    ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
    main.setClassName(context, info.activityInfo.name);
    open(main);
    print("start");
    int n = 0;
    for (String step : System.getProperty("app.steps", "").split("\n")) {
      if (step.isBlank()) continue;
      step(step.trim());
      print(++n + " " + step.trim());
    }
  }

  private void open(Intent intent) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    stack.push(Robolectric.buildActivity(cls, intent).setup());
  }

  private Activity current() { return stack.peek().get(); }

  private void step(String step) throws Exception {
    Activity activity = current();
    if (step.equals("back")) activity.onBackPressed();
    else if (step.startsWith("wait:")) idle(Long.parseLong(step.substring(5)));
    else {
      String id = step.substring(step.indexOf(':') + 1).split("=", 2)[0];
      View view = activity.getWindow().getDecorView().findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
      if (view == null) throw new IllegalArgumentException("no view " + id);
      if (step.startsWith("tap:")) view.performClick();
      else ((TextView) view).setText(step.split("=", 2)[1].replace("{captcha}", String.valueOf(StubServer.lastCaptchaAnswer())));
    }
    idle(Long.getLong("app.waitMs", 1500));
  }

  /** Runs the main looper for ms of clock time, starting what the screens start and dropping what they finish. */
  private void idle(long ms) throws Exception {
    for (long t = 0; t < ms; t += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(10);
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() != null) open(next);
      while (stack.size() > 1 && current().isFinishing()) stack.pop().pause().stop().destroy();
    }
  }

  private void print(String step) throws Exception {
    idle(Long.getLong("app.waitMs", 1500));
    Activity activity = current();
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    System.out.println("== [" + step + "] " + activity.getClass().getName() + "  title: " + activity.getTitle());
    dump(root, 0);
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
    System.out.println(line);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }
}
