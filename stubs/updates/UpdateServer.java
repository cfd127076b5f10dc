// Stand-in for the app's update server (updates.example), which can't be had here: answers GET with the
// file of the request's path under a folder, whatever the host name. Reached as an HTTP proxy:
// point the JVM's http.proxyHost/http.proxyPort at it on 127.0.0.1.
// Start: java -cp target/classes updates.UpdateServer [port] [folder]   (defaults 8080, stubs/updates/files)
package updates;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class UpdateServer {
    public final HttpServer server;

    public UpdateServer(int port, Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            boolean found = Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/updates/files").toAbsolutePath().normalize();
        System.out.println("update server on 127.0.0.1:" + new UpdateServer(port, folder).port() + ", serving " + folder);
    }
}
