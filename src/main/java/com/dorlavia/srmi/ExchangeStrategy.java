package com.dorlavia.srmi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * How calls and results are written on the wire.
 */
public interface ExchangeStrategy {

	/**
	 * Whatever write puts out, read on the other side must turn back into an equal object.
	 */
	void write(Object object, OutputStream out) throws IOException;

	Object read(InputStream in) throws IOException, ClassNotFoundException;
}
