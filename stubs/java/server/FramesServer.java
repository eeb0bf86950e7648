package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the frames server (not to be had here), on this machine. GET /frames.json answers
 * {"<type>": [{"id": n, "path": "<link>"}, ...]} built from the images named <type>_<n>.png in
 * its folder; GET /frames/<name>.png serves such an image. Run: java -cp target/classes
 * server.FramesServer [port, 8765] [folder, stubs/frames]
 */
public final class FramesServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, new File(args.length > 1 ? args[1] : "stubs/frames"));
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/frames.json", exchange -> {
            Map<String, StringBuilder> types = new TreeMap<>();
            File[] images = folder.listFiles((dir, name) -> name.matches("\\w+_\\d+\\.png"));
            Arrays.sort(images);
            for (File image : images) {
                String name = image.getName();
                String type = name.substring(0, name.lastIndexOf('_'));
                String id = name.substring(name.lastIndexOf('_') + 1, name.length() - 4);
                StringBuilder frames = types.computeIfAbsent(type, key -> new StringBuilder());
                frames.append(frames.length() == 0 ? "" : ",").append("{\"id\":").append(id)
                        .append(",\"path\":\"http://127.0.0.1:").append(port).append("/frames/").append(name).append("\"}");
            }
            StringBuilder json = new StringBuilder();
            types.forEach((type, frames) -> json.append(json.length() == 0 ? "{" : ",")
                    .append('"').append(type).append("\":[").append(frames).append(']'));
            send(exchange, "application/json", json.append('}').toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/frames/", exchange -> {
            File image = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (image.isFile()) {
                send(exchange, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
