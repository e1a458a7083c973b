/*
 * Wraps the value returned by one remote call so it can be serialized back to the caller; the
 * value may be null.
 */
package com.dorlavia.srmi;

import java.io.Serializable;

/**
 * The value a remote call returned.
 */
public class SrmiResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Object value;

	public SrmiResult(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
