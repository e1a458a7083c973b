package otherapps;

import com.dorlavia.android.util.moreapps.App;
import com.dorlavia.android.util.moreapps.OtherAppsService;
import com.dorlavia.srmi.ExchangeStrategies;
import com.dorlavia.srmi.ExchangeStrategy;
import com.dorlavia.srmi.SrmiObject;
import com.dorlavia.srmi.SrmiResult;
import com.dorlavia.srmi.SrmiSignatures;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import app.settings.PropertyConfig;

/**
 * Stand-in for the other-apps server, which can't be had here: a small HTTP server that answers
 * SRMI calls to OtherAppsService from the data file apps.properties beside it, with no network
 * beyond this machine. It reads each call with the default exchange strategy and writes back the
 * SrmiResult, or the exception the call threw.
 */
public final class OtherAppsServer implements OtherAppsService, HttpHandler {

    private final ExchangeStrategy strategy = ExchangeStrategies.getDefault();
    private final Properties data = new Properties();
    private final HttpServer server;

    private OtherAppsServer(int port) throws IOException {
        try (InputStream in = OtherAppsServer.class.getResourceAsStream("apps.properties")) {
            data.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Serves on the given port of this machine; 0 takes a free one.
     */
    public static OtherAppsServer start(int port) throws IOException {
        return new OtherAppsServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The apps of the data file but the asking one, labelled in the asked language where the file
     * has it.
     */
    @Override
    public List getOthersApps(Locale locale, String category) {
        List apps = new ArrayList();
        for (String name : data.getProperty("apps").split(",")) {
            if (!name.equals(category)) {
                String label = data.getProperty(name + ".label." + locale.getLanguage(), data.getProperty(name + ".label"));
                apps.add(new App(label, "market://details?id=" + name, icon(name)));
            }
        }
        return apps;
    }

    private static byte[] icon(String name) {
        try (InputStream in = OtherAppsServer.class.getResourceAsStream(name + ".png")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            answer = new SrmiResult(call((SrmiObject) strategy.read(exchange.getRequestBody())));
        } catch (InvocationTargetException e) {
            answer = e.getCause();
        } catch (Exception e) {
            answer = e;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        strategy.write(answer, bytes);
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private Object call(SrmiObject call) throws Exception {
        if (OtherAppsService.class.getName().equals(call.getRemoteName())) {
            for (Method method : OtherAppsService.class.getMethods()) {
                if (SrmiSignatures.signature(method.getName(), method.getParameterTypes()).equals(call.getSignature())) {
                    return method.invoke(this, call.getArgs());
                }
            }
        }
        throw new UnsupportedOperationException("No remote method " + call.getRemoteName() + '.' + call.getSignature());
    }

    /**
     * Serves on the port that util-config.properties names, until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        PropertyConfig.getInstance().load("/util-config.properties");
        URI uri = URI.create(PropertyConfig.getInstance().get("server.otherapps.url"));
        start(uri.getPort());
        System.out.println("Other-apps stand-in server answering " + uri);
    }
}
