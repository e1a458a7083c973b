/*
 * Builds the value of an HTTP Authorization header from a user name and password that are fixed at
 * construction.
 */
package com.dorlavia.srmi;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * HTTP basic authentication: user and password in the Authorization header.
 */
public class BasicAuthorization implements SrmiAuthentication {

	private final String user;
	private final String password;

	public BasicAuthorization(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getHeaderValue() {
		// For user "u" and password "p", this Base64-encodes the UTF-8 bytes of "u:p" and puts
		// "Basic " before it.
		return "Basic " + Base64.getEncoder().encodeToString((user + ':' + password).getBytes(StandardCharsets.UTF_8));
	}
}
