package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the wallpaper site that this machine can't reach: a small HTTP server on 127.0.0.1
 * that serves the files of one folder by name (the wallpaper list "list", N.webp and N.mp4).
 * It listens on the port of the setting "wallpaper.server" (the app's base URL, for example
 * http://127.0.0.1:18089/) and serves the folder of "wallpaper.content" (default stubs/content).
 */
public final class ContentServer {

    /** Starts the server for the setting; a server already bound to that port is kept. */
    public static void start() throws IOException {
        URI base = URI.create(System.getProperty("wallpaper.server"));
        File folder = new File(System.getProperty("wallpaper.content", "stubs/content"));
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(base.getPath().length()));
            if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
    }
}
