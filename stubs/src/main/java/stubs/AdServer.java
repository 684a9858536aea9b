package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SDK's config server and its report servers, reached as an HTTP proxy
 * (http.proxyHost=127.0.0.1, http.proxyPort=its port) so that the SDK's URLs stay as written.
 * A request to a host whose second label is "a" asks for a position's config; any other host is a
 * report, whose kind is the host's first label (s, c, sr, sda, srn, srt, sva).
 * The config file maps app key, then position + suffix, to that position's network entries.
 * Run alone: java -cp stubs.jar:android-all.jar stubs.AdServer PORT CONFIG_FILE
 */
public class AdServer implements HttpHandler {
    private final JSONObject config;
    private final List<Map<String, String>> reports = new ArrayList<>();
    private HttpServer server;

    public AdServer(InputStream config) throws Exception {
        this.config = new JSONObject(read(config));
    }

    /** Starts on the given port (0 for any free one) and returns the port. */
    public int start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every report received so far, each with its "kind" and its query parameters. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized void clearReports() {
        reports.clear();
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            String[] labels = exchange.getRequestHeaders().getFirst("Host").split("\\.");
            String answer = "";
            if (labels.length > 1 && labels[1].equals("a")) {
                Map<String, String> params = parse(read(exchange.getRequestBody()));
                System.out.println("[server] config " + params);
                JSONObject positions = config.optJSONObject(params.get("pid"));
                JSONArray entries = positions == null ? null : positions.optJSONArray(params.get("key") + params.get("suffix"));
                answer = entries == null
                        ? new JSONObject().put("code", 1).put("msg", "unknown app key or position").toString()
                        : new JSONObject().put("code", 0).put("data", entries).toString();
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("kind", labels[0]);
                params.putAll(parse(exchange.getRequestURI().getRawQuery()));
                System.out.println("[server] report " + params);
                synchronized (this) {
                    reports.add(params);
                }
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parse(String query) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws Exception {
        int port = new AdServer(new FileInputStream(args[1])).start(Integer.parseInt(args[0]));
        System.out.println("[server] listening on 127.0.0.1:" + port);
    }
}
