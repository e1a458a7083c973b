/*
 * Registers an https scheme on the given port in an HttpClient scheme registry. The trustAll flag
 * picks the socket factory.
 */
package com.dorlavia.srmi;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.TrustStrategy;

/**
 * Registers the https scheme, trusting every certificate and host name when trustAll is set.
 */
public final class SSLSocketFactoryUtil {

	public static void initHttpsSchemeRegistry(SchemeRegistry registry, boolean trustAll, int port)
			throws GeneralSecurityException {
		SSLSocketFactory factory;
		if (trustAll) {
			// This strategy accepts any certificate chain, and the verifier accepts any host name,
			// so neither check can fail.
			factory = new SSLSocketFactory(new TrustStrategy() {
				@Override
				public boolean isTrusted(X509Certificate[] chain, String authType) {
					return true;
				}
			}, SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
		} else {
			// Without trustAll, the library's default factory is used, with its standard
			// certificate and host name checks.
			factory = SSLSocketFactory.getSocketFactory();
		}
		registry.register(new Scheme("https", port, factory));
	}
}
