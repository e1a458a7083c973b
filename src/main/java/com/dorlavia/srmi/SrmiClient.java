package com.dorlavia.srmi;

/**
 * Calls a method of a remote object.
 */
public interface SrmiClient {

	/**
	 * Runs the method named by signature on the remote object remoteName and returns its value; an
	 * exception thrown remotely is thrown here.
	 */
	Object invoke(String remoteName, String signature, Object[] args);
}
