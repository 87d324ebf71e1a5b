package drivestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Drive, a server that can't be had here: a small HTTP server on loopback
 * that serves one folder through the Drive v3 calls the app makes. Its files are the Drive's
 * files (id = file name), and those in its ".trash" subfolder are the trashed ones (id =
 * "trash:" + name).
 * <ul>
 * <li>GET drive/v3/files: the list, with id, name, fullFileExtension, trashed and mimeType, in
 * pages of {@link #pageSize} files; a page's nextPageToken, sent back as pageToken, asks for the
 * next one;</li>
 * <li>GET drive/v3/files/{id}?alt=media: the file's bytes;</li>
 * <li>DELETE drive/v3/files/{id}: removes the file.</li>
 * </ul>
 * Requests without a bearer token are refused. Run it on its own with
 * {@code java stubs/drivestub/DriveServer.java <folder> <port>} and point the app's
 * "drive_root_url" preference at http://127.0.0.1:<port>/.
 */
public final class DriveServer {

    private static final String FILES = "/drive/v3/files";
    private final File folder;
    private final HttpServer server;
    /** Files in one list page; Drive's own default is 100. */
    public int pageSize = 100;

    private DriveServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(FILES, this::handle);
        server.start();
    }

    /** Serves the folder on a free loopback port. */
    public static DriveServer start(File folder) throws IOException {
        return new DriveServer(folder, 0);
    }

    /** The root URL for the Drive client. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        DriveServer drive = new DriveServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + drive.rootUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                send(exchange, 401, "application/json", "{\"error\":{\"code\":401,\"message\":\"Login Required\"}}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            if (path.equals(FILES) || path.equals(FILES + "/")) {
                if (method.equals("GET")) {
                    send(exchange, 200, "application/json", list(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else {
                File file = fileOf(URLDecoder.decode(path.substring(FILES.length() + 1), "UTF-8"));
                if (file == null || !file.isFile()) {
                    send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"File not found\"}}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (method.equals("GET")) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                    return;
                }
                if (method.equals("DELETE")) {
                    Files.delete(file.toPath());
                    exchange.sendResponseHeaders(204, -1);
                    return;
                }
            }
            send(exchange, 405, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private File fileOf(String id) {
        File file = id.startsWith("trash:") ? new File(new File(folder, ".trash"), id.substring(6)) : new File(folder, id);
        return id.contains("/") ? null : file;
    }

    private String list(String query) {
        List<String> entries = new ArrayList<>();
        appendFiles(entries, folder, "", false);
        appendFiles(entries, new File(folder, ".trash"), "trash:", true);
        int from = 0;
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("pageToken=")) {
                from = Integer.parseInt(parameter.substring("pageToken=".length()));
            }
        }
        int to = Math.min(entries.size(), from + pageSize);
        StringBuilder json = new StringBuilder("{");
        if (to < entries.size()) {
            json.append("\"nextPageToken\":").append(quote(String.valueOf(to))).append(',');
        }
        return json.append("\"files\":[").append(String.join(",", entries.subList(from, to))).append("]}").toString();
    }

    private static void appendFiles(List<String> entries, File dir, String idPrefix, boolean trashed) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            String name = file.getName();
            String type = URLConnection.guessContentTypeFromName(name);
            StringBuilder json = new StringBuilder();
            json.append("{\"id\":").append(quote(idPrefix + name))
                    .append(",\"name\":").append(quote(name))
                    .append(",\"trashed\":").append(trashed)
                    .append(",\"mimeType\":").append(quote(type == null ? "application/octet-stream" : type));
            if (name.indexOf('.') > 0) {
                json.append(",\"fullFileExtension\":").append(quote(name.substring(name.indexOf('.') + 1)));
            }
            entries.add(json.append("}").toString());
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
