/*
 * One shared settings store merges properties files loaded from the classpath and hands out
 * trimmed values. Each load adds its keys to the same Properties object, so for a repeated key a
 * later resource overrides an earlier one. Each load also records its resource path for use in
 * warnings. A missing key yields an empty string and a logged warning rather than null.
 */
package app.settings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PropertyConfig
{
    private static final Logger log = Logger.getLogger(PropertyConfig.class.getName()) ;
    private static final PropertyConfig instance = new PropertyConfig();
    /**
     * Holds the paths of resources that loaded, which are named in the missing-key warning.
     */
    private final ArrayList loadedResources = new ArrayList();
    private final Properties properties = new Properties();

    public static PropertyConfig getInstance()
    {
        return PropertyConfig.instance;
    }

    private String getValue(final String key)
    {
        final String value = this.properties.getProperty(key);

        if (value == null) {

            // Callers never get null here, so containsKey is the way to tell a missing key from an
            // empty value.
            log.warning(key + " not found in " + this.loadedResources);
            return "";
        }

        return value.trim() ;
    }

    public final void load(final String resourcePath) {
        InputStream inputStream = null;

        try {
            // Class.getResourceAsStream resolves a path without a leading slash relative to this
            // class's package.
            inputStream = PropertyConfig.class.getResourceAsStream(resourcePath);

            if (inputStream != null)
            {
                this.properties.load(inputStream);
                // A path is recorded only after its properties loaded without an exception.
                this.loadedResources.add(resourcePath);
            }
            else
            {
                log.log(Level.SEVERE, resourcePath + " not found");
            }
        } catch (final Exception exception) {
            // Failures are logged rather than thrown, so the program goes on with the keys already
            // present.
            log.log(Level.SEVERE, resourcePath + " not found", exception);
        } finally {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (final Exception exception2)
                {
                    log.log(Level.SEVERE, resourcePath + " not found", exception2) ;
                }
            }
        }
    }

    public final String get(final String key)
    {
        return this.getValue(key);
    }

    public final boolean containsKey(final String key)
    {
        return this.properties.containsKey(key);
    }

    /**
     * The value split at commas, each part trimmed; "" gives one empty part.
     */
    public final String[] getStringArray(final String key)
    {
        // Example: a stored value " a , b " is trimmed to "a , b" and then splits into "a" and
        // "b".
        return this.getValue(key).split("\\s*,\\s*");
    }
}
