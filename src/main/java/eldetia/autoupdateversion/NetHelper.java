/*
 * Blocking HTTP GET that returns the body as UTF-8 text; each call opens and closes its own
 * connection, with ten-second connect and read limits.
 */
package eldetia.autoupdateversion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetHelper {
    //GET 请求，返回内容；失败或状态码不是200时抛出异常
    public static String httpStringGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // getResponseCode connects and sends the request; any code other than 200, even
            // another 2xx, becomes an IOException, and finally still disconnects.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // Decoding the whole buffer at once keeps intact any multi-byte character that was
                // split across 4096-byte reads.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
