/*
 * Process-wide store of key=value settings read as UTF-8, plus the CheckNetwork switch derived
 * from them.
 */
package eldetia.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

//读取 assets/res/config.ini (key=value)
public class config {
    private static final config instance = new config();
    private final Properties properties = new Properties();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return instance;
    }

    public void init(InputStream in) {
        // A null stream leaves the earlier settings and the flag untouched.
        if (in == null) return;
        // Clearing first makes each init replace the previous settings rather than merge with
        // them.
        properties.clear();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only exactly "1" is true; an absent key defaults to on, while "0" or "true" turn it off.
        m_bCheckNetwork = "1".equals(getProperty("CheckNetwork", "1"));
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
