/*
 * Checks that a list written to compressed bytes by CompressedRecord reads back equal to the
 * original list.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

public class CompressedRecordTest {

    @Test
    public void compressedBytesReadBackAsTheSameObject() throws Exception {
        byte[] bytes = CompressedRecord.toCompressedBytes(new java.util.ArrayList<>(Arrays.asList("a", 7)));

        assertEquals(Arrays.asList("a", 7), CompressedRecord.readCompressed(new ByteArrayInputStream(bytes)));
    }
}
