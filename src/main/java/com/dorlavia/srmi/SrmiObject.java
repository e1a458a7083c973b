/*
 * Carries one remote call as a serializable value, read back through getters: the target object's
 * name, the method signature, the arguments and the credentials.
 */
package com.dorlavia.srmi;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One remote call: the object, the method signature, the arguments and the credentials.
 */
public class SrmiObject implements Serializable {

	/**
	 * A fixed value, so that both ends agree on the serialized form of this class.
	 */
	private static final long serialVersionUID = 1L;

	private final String remoteName;
	private final String signature;
	/**
	 * The array is stored as passed, so later changes the caller makes to it show here.
	 */
	private final Object[] args;
	private final SrmiAuthentication authentication;

	public SrmiObject(String remoteName, String signature, Object[] args, SrmiAuthentication authentication) {
		this.remoteName = remoteName;
		this.signature = signature;
		this.args = args;
		this.authentication = authentication;
	}

	public String getRemoteName() {
		return remoteName;
	}

	public String getSignature() {
		return signature;
	}

	public Object[] getArgs() {
		return args;
	}

	public SrmiAuthentication getAuthentication() {
		return authentication;
	}

	@Override
	public String toString() {
		// For "Calc", "add(int,int)" and args {1, 2}, this gives "Calc.add(int,int)[1, 2]". Null
		// args add nothing after the signature.
		return remoteName + '.' + signature + (args == null ? "" : Arrays.toString(args));
	}
}
