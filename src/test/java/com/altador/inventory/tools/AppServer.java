package com.altador.inventory.tools;

import stubs.server.StubServer;

/**
 * Starts the stub server once on a free local port and points the app's hosts at it (the app keeps its
 * hosts in statics, so one server serves every test of a sandbox).
 */
public final class AppServer {
  private static StubServer server;

  public static synchronized StubServer start() {
    if (server != null) return server;
    System.setProperty("java.awt.headless", "true");
    server = StubServer.start(0);
    System.setProperty("app.api.host", server.url());
    System.setProperty("app.host", server.url());
    System.setProperty("qiniu.upload.host", server.url());
    System.setProperty("app.cdn.host", server.url());
    return server;
  }
}
