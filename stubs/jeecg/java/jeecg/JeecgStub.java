/*
 * Answers jeecg-boot paths on a system-chosen loopback port: each routed request looks up its
 * X-Access-Token among the data's users and wraps the route's result in a message/code/result
 * body, or answers 401. /files/ serves only the banner names the data lists, read beside the data
 * file, and stop ends the server.
 */
package jeecg;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

/**
 * Stand-in for the app's jeecg-boot server: a JDK HttpServer on 127.0.0.1 that computes each reply
 * from a JSON data file and the X-Access-Token header, and serves the data's banner images.
 */
public class JeecgStub {

    private final JsonObject data;
    private final HttpServer server;

    public JeecgStub(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        route("/jeecg-boot/sys/user/getUser", user -> user);
        route("/jeecg-boot/app/tLiveSignIn/getLiveSignInVoList", user -> {
            JsonArray lives = data.getAsJsonArray("lives").deepCopy();
            for (JsonElement live : lives) {
                boolean signed = user.getAsJsonArray("signed").contains(live.getAsJsonObject().get("liveName"));
                live.getAsJsonObject().addProperty("isSingIn", signed ? "1" : "0");
            }
            return lives;
        });
        route("/jeecg-boot/app/tSysFunction/selectSysFunctionRes", user -> {
            JsonObject result = new JsonObject();
            result.add("bannerList", new JsonArray());
            data.getAsJsonArray("banners").forEach(name -> result.getAsJsonArray("bannerList").add(url() + "/files/" + name.getAsString()));
            result.add("functionList", data.get("functions"));
            return result;
        });
        server.createContext("/files/", ex -> {
            String name = ex.getRequestURI().getPath().substring(7);
            boolean known = data.getAsJsonArray("banners").contains(new JsonPrimitive(name));
            send(ex, known ? 200 : 404, known ? Files.readAllBytes(dataFile.resolveSibling(name)) : new byte[0]);
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String firstToken() {
        return data.getAsJsonObject("users").keySet().iterator().next();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers for the token's user, or with code 401. */
    private void route(String path, Function<JsonObject, JsonElement> result) {
        server.createContext(path, ex -> {
            String token = ex.getRequestHeaders().getFirst("X-Access-Token");
            JsonObject user = token == null ? null : data.getAsJsonObject("users").getAsJsonObject(token);
            JsonObject body = new JsonObject();
            body.addProperty("message", user != null ? "操作成功！" : "Token失效，请重新登录!");
            body.addProperty("code", user != null ? 200 : 401);
            body.add("result", user != null ? result.apply(user) : null);
            send(ex, user != null ? 200 : 401, body.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
