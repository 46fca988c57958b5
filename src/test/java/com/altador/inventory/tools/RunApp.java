package com.altador.inventory.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs {@link LaunchScreen} with Robolectric's runner outside `mvn test`.
 * Arguments are the steps (see LaunchScreen), separated by white space. -Dapp.screenshot=DIR also draws each screen into DIR/step-N.png
 * (Robolectric's native graphics, x86_64 Linux only).
 */
public final class RunApp {
  public static void main(String[] args) {
    System.setProperty("app.steps", String.join("\n", String.join(" ", args).trim().split("\\s+")));
    if (!System.getProperty("app.screenshot", "").isEmpty()) System.setProperty("robolectric.graphicsMode", "NATIVE");
    Result result = new JUnitCore().run(Request.method(LaunchScreen.class, "show"));
    for (Failure f : result.getFailures()) System.err.println(f.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
