package com.dorlavia.android.util.moreapps;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import otherapps.OtherAppsServer;

/**
 * Starts the other-apps stand-in server on a free port of this machine and points the library's
 * setting at it, through a util-config.properties ahead of the main one on the test classpath.
 */
public final class OtherAppsStandIn {

    private static OtherAppsServer server;

    public static synchronized OtherAppsServer serve() throws IOException {
        if (server == null) {
            server = OtherAppsServer.start(0);
            pointAt(server.getPort());
        }
        return server;
    }

    public static void pointAt(int port) throws IOException {
        try (Writer out = new FileWriter("target/test-classes/util-config.properties")) {
            out.write("server.otherapps.url=http://127.0.0.1:" + port + "/otherapps/\n");
        }
    }
}
