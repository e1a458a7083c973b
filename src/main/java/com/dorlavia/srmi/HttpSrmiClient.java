/*
 * Sends SRMI commands to a server as HTTP POST requests. The ExchangeStrategy serializes the
 * command into the body and parses the reply. A Throwable in the reply is rethrown to the caller,
 * and any other failure propagates unwrapped. Constructors fix the port and a trailing slash on
 * the URI, then build an Apache HttpClient with a single or thread-safe connection manager. A
 * BasicAuthorization set through authenticate is added as a header on every request, and close
 * shuts the connection manager down.
 */
package com.dorlavia.srmi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * SRMI client that uses HTTP to access the server.
 */
public class HttpSrmiClient extends SrmiBaseClient {

	/**
	 * Log output is filed under the SrmiClient class name rather than this class.
	 */
	protected final Logger LOG = Logger.getLogger(SrmiClient.class.getName());
	protected final HttpClient httpClient;
	protected final URI uri;
	protected final ExchangeStrategy exchangeStrategy;
	protected BasicAuthorization basicAuthorization;

	/**
	 *
	 * @param uri
	 *            absolute server uri
	 */
	public HttpSrmiClient(URI uri) {
		// Defaults: single-connection manager, maxConnections -1, no trust-all, 10000 ms timeout.
		this(uri, false, -1, false, 10000);
	}

	/**
	 *
	 * @param uri
	 *            absolute server uri
	 * @param timeout
	 *            HTTP connection and socket timeout
	 */
	public HttpSrmiClient(URI uri, int timeout) {
		this(uri, false, -1, false, timeout);
	}

	public HttpSrmiClient(URI uri, boolean threadSafe, int maxConnections) {
		this(uri, threadSafe, maxConnections, false, 10000);
	}

	public HttpSrmiClient(URI uri, boolean threadSafe, int maxConnections, boolean trustAll, int timeout) {
		this(uri, threadSafe, maxConnections, trustAll, timeout, null);
	}

	public HttpSrmiClient(URI uri, boolean threadSafe, int maxConnections, boolean trustAll, int timeout,
			ExchangeStrategy exchangeStrategy) {
		int port = uri.getPort();
		if (port == -1) {
			if (uri.getScheme().startsWith("http")) {
				port = 80;
			}
			if (uri.getScheme().startsWith("https")) {
				port = 443;
			}
		}

		if (!uri.toString().endsWith("/")) {
			try {
				uri = new URI(uri.toString() + '/');
			} catch (URISyntaxException ex) {
				Logger.getLogger(SrmiClient.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		this.uri = uri;

		// This must follow the uri assignment, because getSchemeRegistry reads this.uri to choose
		// between https and http.
		this.httpClient = getHttpClient(threadSafe, port, maxConnections, trustAll, timeout);
		// A null strategy falls back to ExchangeStrategies.getDefault().
		this.exchangeStrategy = exchangeStrategy == null ? ExchangeStrategies.getDefault() : exchangeStrategy;
	}

	@Override
	public void authenticate(SrmiAuthentication authentication) {
		// Only a BasicAuthorization is kept here; every other kind is handed to the base client.
		// Null clears the credentials of both.
		if (authentication == null) {
			basicAuthorization = null;
		}

		if (authentication instanceof BasicAuthorization) {
			this.basicAuthorization = (BasicAuthorization) authentication;
		} else {
			super.authenticate(authentication);
		}
	}

	/**
	 * Close the client, cleanup all used ressources.
	 */
	public void close() {
		if (httpClient != null) {
			// Shutting down the manager closes its pooled connections.
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// close also runs when the object is finalized.
		close();
	}

	/**
	 * A HttpClient that can be customized.
	 */
	protected HttpClient getHttpClient(boolean threadSafe, int port, int maxConnections, boolean trustAll, int timeout) {
		// Create and initialize HTTP parameters
		HttpParams params = getHttpParams();

		ConnManagerParams.setMaxTotalConnections(params, maxConnections);
		// A timeout of zero or less leaves the library's connect and socket timeouts unchanged,
		// while a positive value sets both.
		if (timeout > 0) {
			HttpConnectionParams.setConnectionTimeout(params, timeout);
			HttpConnectionParams.setSoTimeout(params, timeout);
		}

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		// Create the connection manager with a new scheme registry
		ClientConnectionManager cm;

		// The thread-safe manager serves concurrent requests from a pool capped by maxConnections.
		// The single manager holds one connection at a time.
		if (threadSafe) {
			cm = new ThreadSafeClientConnManager(params, getSchemeRegistry(trustAll, port));
		} else {
			cm = new SingleClientConnManager(params, getSchemeRegistry(trustAll, port));
		}

		return new DefaultHttpClient(cm, params);
	}

	protected HttpParams getHttpParams() {
		return new BasicHttpParams();
	}

	protected SchemeRegistry getSchemeRegistry(boolean trustAll, int port) {
		SchemeRegistry registry = null;
		try {

			registry = new SchemeRegistry();
            // The socket setup follows the URI scheme: https goes through SSLSocketFactoryUtil
            // with the trustAll flag, anything else gets a plain http socket on the given port.
            if (uri.getScheme().startsWith("https")) {
                SSLSocketFactoryUtil.initHttpsSchemeRegistry(registry, trustAll, port);
            } else {
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), port));
            }

		} catch (Exception ex) {
			Logger.getLogger(SrmiClient.class.getName()).log(Level.SEVERE, null, ex);
			registry = null;
		}
		return registry;
	}

	/**
	 * Submits the SRMI command over HTTP.
	 */
	@Override
	protected SrmiResult invoke(SrmiObject srmiCmd) {
		try {
			HttpPost httpMethod = new HttpPost(uri);

			// A thread whose name contains "AWT" is logged as a warning, with an exception
			// attached to capture the stack trace. Other calls are logged only when CONFIG is
			// loggable.
			if (Thread.currentThread().getName().contains("AWT")) {
				LOG.log(Level.WARNING, "CLIENT SIDE -- " + srmiCmd + " -- " + Thread.currentThread(),
						new IllegalStateException("!!! BAD THREAD !!!"));
			} else if (LOG.isLoggable(Level.CONFIG)) {
				LOG.info("CLIENT SIDE -- " + srmiCmd + " -- " + Thread.currentThread());
			}

			// The whole command is serialized into memory first, so the body is a byte array of
			// known length.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			exchangeStrategy.write(srmiCmd, bos);
			byte[] array = bos.toByteArray();
			bos.close();
			httpMethod.setEntity(new ByteArrayEntity(array));

			setAuthentication(httpMethod);

			HttpResponse response = httpClient.execute(httpMethod);

			HttpEntity responseEntity = response.getEntity();
			try {

				// Only status 200 is parsed as an SRMI reply. Any other status becomes an
				// IOException carrying the code and reason phrase.
				if (response.getStatusLine().getStatusCode() == 200) {
					Object remoteReturn = exchangeStrategy.read(responseEntity.getContent());

					// A Throwable sent by the server is rethrown here as if raised locally.
					if (remoteReturn instanceof Throwable) {
						throw (Throwable) remoteReturn;
					}

					return (SrmiResult) remoteReturn;
				} else {
					int code = response.getStatusLine().getStatusCode();
					String reasonPhrase = response.getStatusLine().getReasonPhrase();
					String reason = new String(reasonPhrase.getBytes(), "UTF-8");
					throw new IOException("HTTP error code = " + code + " " + reason);
				}

			} finally {
				// return the connection to the pool
				if (responseEntity != null) {
					responseEntity.consumeContent();
				}
			}
		} catch (final Throwable ex) {
			// Every failure, checked or not, reaches the caller as its original type without
			// wrapping.
			throw sneakyThrow(ex);
		}
	}

	@SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}

	/**
	 * Adds basic authentication header, if required.
	 * @param httpMethod
	 */
	protected void setAuthentication(HttpEntityEnclosingRequestBase httpMethod) {
		// No header is added when no BasicAuthorization was set or it was cleared with null.
		if (this.basicAuthorization != null) {
			httpMethod.addHeader("Authorization", basicAuthorization.getHeaderValue());
		}
	}
}
