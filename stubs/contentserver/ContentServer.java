// Stand-in for the app maker's content server, which can't be had: on this machine it serves the
// sticker list and the apps list from the data files beside this file, and the pictures they name.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Answers "/stickers" and "/apps" with DATA's stickers.json and apps.json, where "{server}" stands
 * for this server's address, and "/pictures/NAME" with that picture. Anything else is not found.
 */
public final class ContentServer {
    /** The data files in stubs/, relative to the project's root. */
    public static final File DATA = new File("stubs/contentserver");

    private final HttpServer server;
    private final File data;

    /** Starts serving DATA's files on a free port of this machine's loopback address. */
    public ContentServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** This server's address, for the app's AppUtils.contentServer setting. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean picture = path.startsWith("/pictures/");
        File file = new File(data, path.substring(1) + (picture ? "" : ".json"));
        exchange.getRequestBody().readAllBytes();
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (!picture) {
            body = new String(body, StandardCharsets.UTF_8).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", picture ? "image/png" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
