package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The stand-in server's in-memory data: named tables of JSON rows, seeded from seed.json. In the
 * seed, "$day(N)" stands for the date N days from today (yyyy-MM-dd) and "$month(N)" for the month
 * N months from this one (yyyy-MM), so seeded records stay current.
 */
public class Store {
    private static final Pattern DAY = Pattern.compile("\\$day\\((-?\\d+)\\)");
    private static final Pattern MONTH = Pattern.compile("\\$month\\((-?\\d+)\\)");
    private final JsonObject tables;
    private final Map<String, String> tokens = new HashMap<>();
    private int nextId = 1000;

    public Store(JsonObject seed) {
        this.tables = (JsonObject) resolve(seed);
    }

    /** Adds an area's seed file (a class path resource) to the tables. */
    public void load(String resource) {
        java.io.InputStream in = Store.class.getResourceAsStream(resource);
        JsonObject part = (JsonObject) resolve(com.google.gson.JsonParser.parseReader(
                new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)));
        for (Map.Entry<String, JsonElement> en : part.entrySet()) table(en.getKey()).addAll(en.getValue().getAsJsonArray());
    }

    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), resolve(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = DAY.matcher(s);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
            m.appendTail(sb);
            m = MONTH.matcher(sb.toString());
            sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, LocalDate.now().plusMonths(Integer.parseInt(m.group(1))).toString().substring(0, 7));
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    /** A table's rows; an unknown table starts empty. */
    public JsonArray table(String name) {
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    /** A row's value as text; "" when the row has none. */
    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    public JsonObject byId(String table, String id) {
        List<JsonObject> l = where(table, "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row with a new id and, when it has none, the current time as add_time. */
    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", String.valueOf(nextId++));
        if (!row.has("add_time")) row.addProperty("add_time", now());
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, String id) {
        JsonObject row = byId(table, id);
        return row != null && table(table).remove(row);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    /** A new session token for the teacher. */
    public String signIn(JsonObject teacher) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, teacher.get("id").getAsString());
        return token;
    }

    public JsonObject teacherByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : byId("teachers", id);
    }

    /**
     * A seeded picture (listed under "pictures" in the seed): a small image in its own colour; a
     * seeded sound or video (listed under "media"): ten seconds of silent MPEG audio, or an MP4
     * file with an empty media box; a seeded sound listed under "audio" with its key and seconds:
     * that long a silent MP3; a seeded download (listed under "downloads" with its size): an
     * archive of about that size.
     */
    public byte[] seededFile(String key) {
        for (JsonElement e : table("pictures")) {
            if (e.getAsString().equals(key)) return png(key.hashCode());
        }
        for (JsonElement e : table("media")) {
            if (e.getAsString().equals(key)) return key.endsWith(".mp3") || key.endsWith(".wav") ? mp3(10) : emptyMp4();
        }
        for (JsonElement e : table("audio")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("key").getAsString().equals(key)) return mp3(a.get("seconds").getAsInt());
        }
        for (JsonElement e : table("downloads")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) return archive(key, e.getAsJsonObject().get("size").getAsInt());
        }
        return null;
    }

    /** Silent MPEG-2 layer III frames, mono 16 kHz at 8 kbit/s: 36 bytes for each 36 ms. */
    private static byte[] mp3(int seconds) {
        int frames = (seconds * 1000 + 35) / 36;
        byte[] out = new byte[frames * 36];
        for (int i = 0; i < frames; i++) {
            out[i * 36] = (byte) 0xFF;
            out[i * 36 + 1] = (byte) 0xF3;
            out[i * 36 + 2] = (byte) 0x18;
            out[i * 36 + 3] = (byte) 0xC0;
        }
        return out;
    }

    private static byte[] emptyMp4() {
        ByteBuffer b = ByteBuffer.allocate(32);
        b.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(512).put("isommp41".getBytes());
        b.putInt(8).put("mdat".getBytes());
        return b.array();
    }

    /** A zip archive (as an app package is) holding one stored entry of size bytes. */
    private static byte[] archive(String key, int size) {
        byte[] content = new byte[size];
        new java.util.Random(key.hashCode()).nextBytes(content);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("classes.dex");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(content);
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    private static byte[] png(int seed) {
        int w = 64, h = 64, rgb = (seed & 0x7f7f7f) | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[65536];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
