/*
 * Holds a single exchange strategy and returns it as the default. The strategy turns objects into
 * compressed serialized bytes and back through CompressedRecord.
 */
package com.dorlavia.srmi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.settings.CompressedRecord;

/**
 * The exchange strategies both sides know.
 */
public final class ExchangeStrategies {

	/**
	 * GZIP-compressed Java serialization.
	 */
	private static final ExchangeStrategy COMPRESSED_SERIALIZATION = new ExchangeStrategy() {
		@Override
		public void write(Object object, OutputStream out) throws IOException {
			// The whole object is compressed into a byte array in memory before any of it is
			// written to the stream.
			out.write(CompressedRecord.toCompressedBytes(object));
		}

		@Override
		public Object read(InputStream in) throws IOException, ClassNotFoundException {
			return CompressedRecord.readCompressed(in);
		}
	};

	public static ExchangeStrategy getDefault() {
		return COMPRESSED_SERIALIZATION;
	}
}
