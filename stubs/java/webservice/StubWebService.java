/*
 * Stand-in for the app's web service and media host, which cannot be reached from here. It keeps
 * its data in memory, seeded from stubs/seed.txt, and answers the paths the app calls: HTTPS for
 * api.example on 127.0.0.1:443 and HTTP for media.example on 127.0.0.1:80. The JVM finds both
 * names through -Djdk.net.hosts.file=stubs/hosts, and the certificate in the trust store
 * (-Djavax.net.ssl.trustStore=stubs/stub.p12) is also the server's key.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubWebService {
    /** Every column of a user, as the profile screens read them. */
    static final String[] USER_COLUMNS = {"reg_id", "username", "lastname", "mobile", "email", "gender",
            "dateofbirth", "country", "state", "cityname", "role_id", "intrested_id", "age", "present_address",
            "alter_number", "height", "weight", "bust", "waist", "hips", "skin_tone", "eye_color", "hair_color",
            "shoe_size", "marital_status", "present_profession", "education", "dress_confrot_with",
            "open_for_out_shoot", "open_for_abroad_shoot", "passport_status", "indian_wear", "western", "skirt",
            "bikini", "shorts", "ethenic_wear", "on_screen_kiss", "on_screen_smooch", "love_making", "bold_scenes",
            "semi_nude", "nude", "allergies", "experience", "confort_with_all_times", "languages_known",
            "profile_image"};
    /** Form names that basicProfileAdd stores under another column. */
    static final Map<String, String> RENAMED = Map.of("roleid", "role_id", "statename", "state", "full_name", "username");
    private static final String RUNNING = "stub.webservice.running";

    final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    private int nextId = 1;

    /**
     * Starts the stand-in once for this JVM; later calls, from any class loader, find it running.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        new StubWebService().listen();
        System.setProperty(RUNNING, "yes");
    }

    StubWebService() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/seed.txt"))) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int space = line.indexOf(' ');
            Map<String, String> record = parseForm(line.substring(space + 1));
            if (line.startsWith("users ")) {
                addUser(record);
            } else {
                table(line.substring(0, space)).add(record);
            }
        }
    }

    private void listen() throws Exception {
        String storeFile = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(storeFile)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer api = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(ssl));
        api.createContext("/Register_json/", this::api);
        api.setExecutor(Executors.newCachedThreadPool());
        api.start();
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        host.createContext("/", this::media);
        host.setExecutor(Executors.newCachedThreadPool());
        host.start();
    }

    private List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private void addUser(Map<String, String> record) {
        Map<String, String> user = new LinkedHashMap<>();
        for (String column : USER_COLUMNS) {
            user.put(column, record.getOrDefault(column, ""));
        }
        users.put(user.get("reg_id"), user);
    }

    private void media(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (this) {
            body = media.get(exchange.getRequestURI().getPath().substring(1));
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/jpeg", body);
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/Register_json/".length());
        String answer;
        synchronized (this) {
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                answer = post(call, parseForm(new String(body, StandardCharsets.UTF_8)));
            } else {
                answer = get(call);
            }
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers a list; the id the app appends follows the list's name. */
    String get(String call) {
        if (call.equals("roleslist")) {
            return list("roles", table("roles"));
        } else if (call.equals("Characterslist")) {
            return list("characters", table("characters"));
        } else if (call.equals("getAllVideos")) {
            return list("uservideos", table("uservideos"), "ytube_id");
        } else if (call.startsWith("profilesList")) {
            return list("profiles", select(users.values(), "role_id", call.substring("profilesList".length())));
        } else if (call.startsWith("profileFullView")) {
            Map<String, String> user = users.get(call.substring("profileFullView".length()));
            return list("info", user == null ? List.of() : List.of(user));
        } else if (call.startsWith("imagesList")) {
            return list("images", select(table("images"), "reg_id", call.substring("imagesList".length())), "image_path", "image_id");
        } else if (call.startsWith("myVideosList")) {
            return list("videos", select(table("videos"), "reg_id", call.substring("myVideosList".length())), "youtube_id");
        }
        return null;
    }

    /** Stores what the app sends: status 1 once stored, 0 when reg_id names no registered user. */
    String post(String call, Map<String, String> form) {
        Map<String, String> user = users.get(form.get("reg_id"));
        if (!List.of("basicProfileAdd", "addImages", "addVideos", "addPublicvideos", "newPost").contains(call)) {
            return null;
        }
        if (user == null) {
            return "{\"status\":\"0\"}";
        }
        String regId = user.get("reg_id");
        if (call.equals("basicProfileAdd")) {
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (field.getKey().equals("image_upload")) {
                    user.put("profile_image", keepPicture("profile", field.getValue()));
                } else if (!field.getKey().equals("reg_id")) {
                    user.put(RENAMED.getOrDefault(field.getKey(), field.getKey()), field.getValue());
                }
            }
        } else if (call.equals("addImages")) {
            table("images").add(record("reg_id", regId, "image_id", String.valueOf(nextId),
                    "image_path", keepPicture("images", form.get("image_upload"))));
        } else if (call.equals("addVideos")) {
            table("videos").add(record("reg_id", regId, "youtube_id", youtubeId(form.get("ytubeid"))));
        } else if (call.equals("addPublicvideos")) {
            table("uservideos").add(record("reg_id", regId, "ytube_id", youtubeId(form.get("ytubeid"))));
        } else {
            table("posts").add(form);
        }
        return "{\"status\":\"1\"}";
    }

    /** Decodes a Base64 picture, wrapped in lines or not, and keeps it under a new media path. */
    private String keepPicture(String folder, String base64) {
        String path = folder + "/" + (nextId++) + ".jpg";
        media.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

    /** The v= value of a watch link, the last part of a youtu.be link, else the text as sent. */
    static String youtubeId(String link) {
        if (link.contains("youtube.com/watch") && link.contains("v=")) {
            return link.substring(link.indexOf("v=") + 2).split("&")[0];
        }
        if (link.contains("youtu.be/")) {
            return link.substring(link.lastIndexOf('/') + 1).split("\\?")[0];
        }
        return link;
    }

    private static List<Map<String, String>> select(Iterable<Map<String, String>> rows, String column, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (value.equals(row.get(column))) {
                found.add(row);
            }
        }
        return found;
    }

    private static Map<String, String> record(String... pairs) {
        Map<String, String> record = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            record.put(pairs[i], pairs[i + 1]);
        }
        return record;
    }

    /** {"name":[{...},...]} with the given columns of each row, or all of them when none are given. */
    private static String list(String name, List<Map<String, String>> rows, String... columns) {
        StringBuilder json = new StringBuilder("{").append(quote(name)).append(":[");
        for (int r = 0; r < rows.size(); r++) {
            Map<String, String> row = rows.get(r);
            json.append(r == 0 ? "{" : ",{");
            int c = 0;
            for (String column : columns.length == 0 ? row.keySet().toArray(new String[0]) : columns) {
                json.append(c++ == 0 ? "" : ",").append(quote(column)).append(':').append(quote(row.get(column)));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                quoted.append('\\').append(ch);
            } else if (ch < 0x20) {
                quoted.append(String.format("\\u%04x", (int) ch));
            } else {
                quoted.append(ch);
            }
        }
        return quoted.append('"').toString();
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
