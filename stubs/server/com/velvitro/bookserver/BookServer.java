/*
 * Every request goes through handle. An /icon/ path always gets the same cached PNG, whatever the
 * id. Any other path has its form body parsed, must carry version and eBookCode unless it is
 * /index/init, and is then dispatched by answer. Device ids map to user ids numbered in order of
 * first arrival; the map lives only in memory, so numbering restarts at 1 on each run. Book
 * entries are deep copies of the file's books, given a bookIcon URL back to this server. Lists
 * drop chapterList, and bookDetail turns it into chapters without content. Store and per-type
 * lists are paged by page and size counted from 0, while search results come unpaged from a
 * case-sensitive name match. A RequestException becomes its own status code.
 */
package com.velvitro.bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the book server that app/ApiService talks to: answers the seven form-encoded POSTs
 * from the data in stubs/server/books.json, and each book's icon with a plain placeholder image.
 * A missing field or an unknown id gets an HTTP error with a JSON {"msg": ...}.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.velvitro.bookserver.BookServer
 */
public class BookServer {
    /** The port of host_url in src/main/res/values/strings.xml. */
    public static final int PORT = 8123;
    private static final String DATA = "stubs/server/books.json";

    private final Gson mGson = new Gson();
    private final JsonObject mData;
    private final Map<String, String> mUsers = new HashMap<>();
    private final HttpServer mServer;
    private final byte[] mIcon;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("book server on http://127.0.0.1:" + port + "/");
    }

    public static BookServer start(int port) throws IOException {
        return new BookServer(port);
    }

    private BookServer(int port) throws IOException {
        try (Reader reader = new FileReader(DATA)) {
            mData = mGson.fromJson(reader, JsonObject.class);
        }
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, new Color(0x5C7A99).getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        mIcon = png.toByteArray();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/icon/")) {
                send(exchange, 200, "image/png", mIcon);
                return;
            }
            Map<String, String> form = parseForm(exchange.getRequestBody());
            if (!path.equals("/index/init")) {
                field(form, "version");
                field(form, "eBookCode");
            }
            JsonObject answer = answer(path, form, "http://127.0.0.1:" + mServer.getAddress().getPort());
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RequestException e) {
            JsonObject error = new JsonObject();
            error.addProperty("msg", e.getMessage());
            send(exchange, e.mCode, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> form, String host) throws RequestException {
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/index/init": {
                String device = field(form, "deviceId");
                if (!mUsers.containsKey(device)) {
                    mUsers.put(device, "" + (mUsers.size() + 1));
                }
                answer.addProperty("userId", mUsers.get(device));
                return answer;
            }
            case "/index/typeList":
                answer.add("typeList", mData.get("types"));
                return answer;
            case "/index/bookStore":
                answer.add("bookList", page(books(null, null, host), form));
                return answer;
            case "/index/bookList": {
                String typeId = field(form, "typeId");
                find(mData.getAsJsonArray("types"), "typeId", typeId);
                answer.add("bookList", page(books(typeId, null, host), form));
                return answer;
            }
            case "/index/searchBook":
                answer.add("bookList", books(null, field(form, "bookName"), host));
                return answer;
            case "/index/bookDetail": {
                JsonObject book = bookJson(find(mData.getAsJsonArray("books"), "bookId", field(form, "bookId")), host);
                JsonArray chapters = new JsonArray();
                for (JsonElement c : book.remove("chapterList").getAsJsonArray()) {
                    JsonObject chapter = c.getAsJsonObject().deepCopy();
                    chapter.remove("content");
                    chapters.add(chapter);
                }
                book.add("chapters", chapters);
                return book;
            }
            case "/index/articleContent": {
                JsonObject book = find(mData.getAsJsonArray("books"), "bookId", field(form, "bookId"));
                return find(book.getAsJsonArray("chapterList"), "chapterId", field(form, "chapterId")).deepCopy();
            }
            default:
                throw new RequestException(404, "no such call: " + path);
        }
    }

    /** The books of a type (null: all) whose name contains a word (null: any), with their icon URL. */
    private JsonArray books(String typeId, String word, String host) {
        JsonArray list = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject();
            if ((typeId == null || typeId.equals(book.get("typeId").getAsString()))
                    && (word == null || book.get("bookName").getAsString().contains(word))) {
                JsonObject item = bookJson(book, host);
                item.remove("chapterList");
                list.add(item);
            }
        }
        return list;
    }

    private JsonObject bookJson(JsonObject book, String host) {
        JsonObject copy = book.deepCopy();
        copy.addProperty("bookIcon", host + "/icon/" + book.get("bookId").getAsString() + ".png");
        return copy;
    }

    /** Page `page` (from 0) of `size` items. */
    private JsonArray page(JsonArray all, Map<String, String> form) throws RequestException {
        int page;
        int size;
        try {
            page = Integer.parseInt(field(form, "page"));
            size = Integer.parseInt(field(form, "size"));
        } catch (NumberFormatException e) {
            throw new RequestException(400, "page and size must be numbers");
        }
        JsonArray list = new JsonArray();
        for (int i = page * size; i >= 0 && i < all.size() && i < (page + 1) * size; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private JsonObject find(JsonArray array, String key, String id) throws RequestException {
        for (JsonElement e : array) {
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new RequestException(404, "unknown " + key + ": " + id);
    }

    private static String field(Map<String, String> form, String name) throws RequestException {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            throw new RequestException(400, "missing field: " + name);
        }
        return value;
    }

    private static Map<String, String> parseForm(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class RequestException extends Exception {
        final int mCode;

        RequestException(int code, String message) {
            super(message);
            mCode = code;
        }
    }
}
