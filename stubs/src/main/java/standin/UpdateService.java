// Stand-in update service (standin.UpdateService): answers the System plug-in's update check in tests and runs; not the real site.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * An HTTP server on 127.0.0.1 answering GET /legacy/update.php?resource=ID with the newest
 * version of that resource as plain text, or 404 for an unknown resource.
 */
public final class UpdateService {
    private final Map<Integer, String> versions;
    private HttpServer http;

    public UpdateService(Map<Integer, String> versions) {
        this.versions = new ConcurrentHashMap<>(versions);
    }

    /** Sets (or replaces) the newest version of a resource. */
    public void setVersion(int resource, String version) {
        versions.put(resource, version);
    }

    /** Starts on a free port. */
    public synchronized UpdateService start() throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/legacy/update.php", this::handle);
        http.start();
        return this;
    }

    /** http://127.0.0.1:PORT */
    public synchronized String getBaseUrl() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String version = null;
        String query = exchange.getRequestURI().getRawQuery();
        if ("GET".equals(exchange.getRequestMethod()) && query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("resource=")) {
                    try {
                        version = versions.get(Integer.parseInt(pair.substring("resource=".length())));
                    } catch (NumberFormatException ignored) {
                        // unknown resource
                    }
                }
            }
        }
        byte[] body = (version != null ? version : "Not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(version != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
