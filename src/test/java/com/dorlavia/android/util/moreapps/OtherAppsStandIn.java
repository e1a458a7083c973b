package com.dorlavia.android.util.moreapps;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import otherapps.OtherAppsServer;

/**
 * Starts the other-apps stand-in server on a free port of this machine and points the library's
 * setting at it, through a util-config.properties ahead of the main one on the test classpath.
 * Each test JVM (one per test class) must point it before its first other-apps call, which keeps
 * the service for the JVM's life.
 */
public final class OtherAppsStandIn {

    private static OtherAppsServer server;

    public static synchronized OtherAppsServer serve() throws IOException {
        // Started once per JVM; later calls reuse the same server and port.
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = OtherAppsServer.start(0);
            pointAt(server.getPort());
        }
        return server;
    }

    /** The setting lasts as long as this test JVM. */
    public static void pointAt(int port) throws IOException {
        // Written under the test classes output so it sits on the classpath. The relative path
        // assumes the working directory is the project root.
        File config = new File("target/test-classes/util-config.properties");
        // Deleted when the JVM exits, so a later run cannot read a stale address.
        config.deleteOnExit();
        try (Writer out = new FileWriter(config)) {
            out.write("server.otherapps.url=http://127.0.0.1:" + port + "/otherapps/\n");
        }
    }
}
