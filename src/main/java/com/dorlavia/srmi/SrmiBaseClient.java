package com.dorlavia.srmi;

/**
 * Turns a call into an SrmiObject, which the subclass sends to the server.
 */
public abstract class SrmiBaseClient implements SrmiClient {

	/**
	 * Read on each call, so a change applies from the next call on.
	 */
	private SrmiAuthentication authentication;

	/**
	 * Sent with every later call; null sends none.
	 */
	public void authenticate(SrmiAuthentication authentication) {
		this.authentication = authentication;
	}

	@Override
	public Object invoke(String remoteName, String signature, Object[] args) {
		// Only the result's value reaches the caller; the SrmiResult wrapper stays here.
		return invoke(new SrmiObject(remoteName, signature, args, authentication)).getValue();
	}

	protected abstract SrmiResult invoke(SrmiObject srmiCmd);
}
