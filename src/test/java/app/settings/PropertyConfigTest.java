/*
 * Checks that PropertyConfig merges several property files, with later files winning for each key,
 * and passes over a file it cannot find.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PropertyConfigTest {

    @Test
    public void laterLoadsOverrideEarlierKeysAndAMissingKeyGivesEmpty() {
        PropertyConfig config = new PropertyConfig();
        config.load("/config-first.properties");
        config.load("/config-second.properties");
        config.load("/no-such.properties");

        assertEquals("second", config.get("key"));
        assertEquals("kept", config.get("only.first"));
        // A key found in no file gives an empty string, not null.
        assertEquals("", config.get("missing"));
    }
}
