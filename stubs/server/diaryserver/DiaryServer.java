// Stands in for the diary app's back end, which cannot be had: a small working replacement that
// answers the calls ../shared/API.md describes. Tests start it on a free port; run alone with:
//   javac -cp GSON_JAR -d /tmp/diaryserver stubs/server/diaryserver/*.java
//   java -cp /tmp/diaryserver:stubs/server:GSON_JAR diaryserver.DiaryServer [port]
// It listens on 127.0.0.1 and prints its base url (http://127.0.0.1:PORT/Home/). The codes and
// mails it would send go to an outbox folder (system property diary.outbox, else a temp folder)
// and one line each on stdout. Seed data: seed.json and pics/ beside this file, read through the
// class loader, so stubs/server must be on the class path (or copied there as resources).
package diaryserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DiaryServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final String root;
    private final Path outbox;
    final Backend backend; // tests mark members through it (src/test/java/diaryserver)
    private final String shopPage;

    private DiaryServer(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        String named = System.getProperty("diary.outbox");
        outbox = named != null ? Files.createDirectories(Path.of(named)) : Files.createTempDirectory("diary-outbox");
        String seedText;
        try (InputStream in = DiaryServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("diaryserver/seed.json is not on the class path");
            seedText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject seed = GSON.fromJson(seedText.replace("{base}", root), JsonObject.class);
        shopPage = seed.get("shop").getAsString();
        backend = new Backend(root, seed, outbox);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0: a free one). */
    public static DiaryServer start(int port) throws IOException {
        return new DiaryServer(port);
    }

    /** The base the app posts to: http://127.0.0.1:PORT/Home/ */
    public String baseUrl() {
        return root + "/Home/";
    }

    /** The folder the codes and mails are written to, one file each. */
    public Path outbox() {
        return outbox;
    }

    /** The last code sent to a phone number or e-mail address (used or not), or null. */
    public String lastCode(String phoneOrEmail) {
        synchronized (backend) { return backend.lastCode(phoneOrEmail); }
    }

    /** The texts of every mail sent (e-mail codes and exports), oldest first. */
    public List<String> mails() {
        synchronized (backend) { return backend.mails(); }
    }

    public static void main(String[] args) throws IOException {
        DiaryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        System.out.println("outbox: " + server.outbox());
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(); // decoded, so /Home/Index%2Fcha reads /Home/Index/cha
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/home/")) {
                Request q = new Request(x.getRequestURI().getRawQuery(),
                        x.getRequestHeaders().getFirst("Content-Type"), x.getRequestBody().readAllBytes());
                String op = lower.substring("/home/".length()).replaceAll("/+$", "");
                Map<String, Object> reply;
                try {
                    synchronized (backend) { reply = backend.call(op, q); }
                } catch (RuntimeException e) { // a fault of the stand-in itself
                    e.printStackTrace();
                    reply = Map.of("code", 500, "msg", "服务错误", "data", "");
                }
                send(x, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = null;
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (lower.equals("/shop")) {
                send(x, 200, "text/html; charset=utf-8", shopPage.getBytes(StandardCharsets.UTF_8));
                return;
            } else if (lower.startsWith("/pics/") && name.matches("[A-Za-z0-9._-]+")) {
                try (InputStream in = DiaryServer.class.getResourceAsStream("pics/" + name)) {
                    if (in != null) body = in.readAllBytes();
                }
            } else if (lower.startsWith("/files/")) {
                synchronized (backend) { body = backend.file(name); }
            }
            if (body == null) {
                send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = URLConnection.guessContentTypeFromName(name);
                send(x, 200, type != null ? type : "application/octet-stream", body);
            }
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
    }
}
