package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The replacement of the school's ASP.NET server: a plain HTTP server on 127.0.0.1 that answers
 * the app's multipart posts to /API/&lt;name&gt;.aspx (any method) from {@link School}, and serves
 * the files the school holds (/files/...). Tests: {@code SchoolServer.start(0)}, {@code port()},
 * {@code state()}, {@code stop()}. Alone: {@code main} with the port as argument or -Dbackend.port.
 */
public final class SchoolServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final School school;

    private SchoolServer(HttpServer http, ExecutorService executor) throws Exception {
        this.http = http;
        this.executor = executor;
        this.school = new School("http://127.0.0.1:" + port());
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static SchoolServer start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "school-server");
            thread.setDaemon(true);
            return thread;
        });
        SchoolServer server = new SchoolServer(http, executor);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app's central base URLs are set to: http://127.0.0.1:port/API/ */
    public String baseUrl() {
        return school.base + "/API/";
    }

    /** The school's data and everything the app has sent. Lock on it while reading. */
    public School state() {
        return school;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        SchoolServer server = start(port);
        System.out.println("School server at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] reply = null;
            String type = "application/json";
            if (path.startsWith("/API/") && path.endsWith(".aspx")) {
                Map<String, String> fields = new LinkedHashMap<>();
                Map<String, School.Upload> uploads = new LinkedHashMap<>();
                parse(exchange.getRequestHeaders().getFirst("Content-Type"), body, fields, uploads);
                JSONObject json;
                synchronized (school) {
                    json = school.reply(path.substring(5, path.length() - 5), fields, uploads);
                }
                if (json != null) reply = json.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                synchronized (school) {
                    reply = school.files.get(path);
                }
                type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, type, reply);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** multipart/form-data: text parts into fields, parts with a filename into uploads. */
    static void parse(String contentType, byte[] body, Map<String, String> fields, Map<String, School.Upload> uploads) {
        if (contentType == null || !contentType.contains("boundary=")) return;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int at = all.indexOf(boundary);
        while (at >= 0 && !all.startsWith("--", at + boundary.length())) {
            int next = all.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            String part = all.substring(at + boundary.length() + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(head, "name");
                String filename = attribute(head, "filename");
                if (name != null && filename == null) {
                    fields.put(name, new String(data, StandardCharsets.UTF_8));
                } else if (name != null && data.length > 0) {
                    uploads.put(name, new School.Upload(filename, data));
                }
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
