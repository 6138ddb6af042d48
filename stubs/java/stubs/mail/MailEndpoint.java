// Stand-in for the outside mail script that ExternalDataAccess.sendMail posts to: an HTTP endpoint
// on loopback. Each POST of JSON {email, subject, message} (message URL-encoded UTF-8) is delivered
// as one file in the outbox folder: "To:", "Subject:", a blank line, then the decoded message.
// It answers with a JSON object, as the app's JsonObjectRequest expects.
// Use: MailEndpoint mail = MailEndpoint.start(outbox); Constant.MAIL_URL = mail.url(); ... mail.stop();
package stubs.mail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class MailEndpoint {
    private final HttpServer server;
    private final File outbox;
    private final AtomicInteger count = new AtomicInteger();

    private MailEndpoint(HttpServer server, File outbox) {
        this.server = server;
        this.outbox = outbox;
    }

    /** Starts the endpoint on a free loopback port, delivering into outbox (made if missing). */
    public static MailEndpoint start(File outbox) throws IOException {
        outbox.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        MailEndpoint endpoint = new MailEndpoint(server, outbox);
        server.createContext("/mail.php", endpoint::handle);
        server.start();
        return endpoint;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mail.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JSONObject answer = new JSONObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            JSONObject mail = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String text = "To: " + mail.getString("email") + "\n"
                    + "Subject: " + mail.getString("subject") + "\n\n"
                    + URLDecoder.decode(mail.getString("message"), "UTF-8") + "\n";
            File file = new File(outbox, String.format("mail-%04d.txt", count.incrementAndGet()));
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            status = 200;
            answer.put("status", "sent").put("file", file.getName());
        } catch (Exception e) {
            status = 400;
            try {
                answer.put("status", "error").put("message", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
