/*
 * Exercises HttpSrmiClient against local HTTP servers bound to port 0, which picks a free port
 * that is read back before the client is built. One test calls, through a proxy made by
 * RemoteProxyFactory, a method that no server provides, to show that the server's exception
 * reaches the caller. The other records the Authorization header of each request to follow
 * authenticate.
 */
package com.dorlavia.srmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import otherapps.OtherAppsServer;

public class HttpSrmiClientTest {

    /** No server serves this interface. */
    interface Unknown {
        /**
         * Calls on this interface reach a server that has no matching method and throws.
         */
        String ask(Locale locale);
    }

    @Test
    public void anExceptionThrownByTheServerReachesTheCallerUnchanged() throws Exception {
        OtherAppsServer server = OtherAppsServer.start(0);
        try {
            // The proxy turns ask into a remote call sent to this path.
            Unknown remote = (Unknown) new RemoteProxyFactory(new HttpSrmiClient(
                    new URI("http://127.0.0.1:" + server.getPort() + "/otherapps/x"))).createProxy(Unknown.class);
            remote.ask(Locale.FRENCH);
            // Reached only if the call returns, which would mean no exception came back.
            fail("the remote exception must be thrown");
        } catch (UnsupportedOperationException expected) {
            // The message names the interface, the method and its parameter types in the form
            // Interface.method(fully.qualified.Type).
            assertEquals("No remote method " + Unknown.class.getName() + ".ask(java.util.Locale)", expected.getMessage());
        } finally {
            server.stop();
        }
    }

    @Test
    public void basicAuthorizationIsSentAsTheAuthorizationHeaderUntilCleared() throws Exception {
        final AtomicReference<String> header = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request overwrites the recorded header, so after the last call it holds only
            // that request's value, or null if none was sent.
            header.set(exchange.getRequestHeaders().getFirst("Authorization"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body is an SrmiResult written with the default exchange strategy, so invoke can
            // decode it and return ok; the length given to sendResponseHeaders is the body's exact
            // size.
            ExchangeStrategies.getDefault().write(new SrmiResult("ok"), body);
            exchange.sendResponseHeaders(200, body.size());
            exchange.getResponseBody().write(body.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            HttpSrmiClient client = new HttpSrmiClient(new URI("http://127.0.0.1:" + server.getAddress().getPort() + "/srmi"));
            client.authenticate(new BasicAuthorization("user", "secret"));

            assertEquals("ok", client.invoke("any", "call()", new Object[0]));
            // The test expects this exact header value for the credentials given above.
            assertEquals("Basic dXNlcjpzZWNyZXQ=", header.get());

            // Passing null removes the authorization, so the next request carries no header.
            client.authenticate(null);
            client.invoke("any", "call()", new Object[0]);
            assertNull(header.get());
        } finally {
            server.stop(0);
        }
    }
}
