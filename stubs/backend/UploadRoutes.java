// Part of the stand-in for the app's backend (see BackendServer): uploads and the files they store. A picture or a log
// (multipart/form-data, or the raw bytes) is kept in memory under a new file id, and served back at the image paths
// the app loads (api/sns/v1/app/simage/{fileid}, ...; a user's portrait by user id). upload_detect checks that a file id names a stored picture.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class UploadRoutes {
    /** Where the upload API posts a picture (the multipart part "image"). */
    static final String UPLOAD_PIC = "api/sns/v1/ofo/user/upload_pic";

    static void register(BackendServer server) {
        Store store = server.store;
        server.post(UPLOAD_PIC, request -> upload(store, request));
        // The day's log that LogManager posts (the raw file) names its user in headers, not by a session: it is kept as it comes.
        server.post("api/sns/v1/ofo/log/upload", request -> request.query.containsKey("sid") || request.raw.length == 0
                ? upload(store, request) : java.util.Map.of("fileid", put(store, request.raw)));
        // The app's OpenTelemetry exporter posts its span batches (OTLP over HTTP, gzipped protobuf) here: each is kept.
        server.post("v1/traces", request -> {
            store.traces.add(gunzip(request.raw));
            return new byte[0];
        });
        // The object storage service itself can't be had: its federation token names the user's folder, with no keys.
        server.get("api/sns/v1/ofo/user/oss_token", request -> {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_key_id", "");
            token.put("access_key_secret", "");
            token.put("security_token", "");
            token.put("expiration", System.currentTimeMillis() / 1000 + 3600);
            token.put("request_id", store.newToken());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("prefix", "user/" + request.userId() + "/");
            data.put("token", token);
            return data;
        });
        // The app's image hosts, which the setting ofo.base_url points here: the image paths and a bare file id (chat
        // bubbles, sized home cards).
        for (String path : new String[] {"api/sns/v1/app/simage/{fileid}", "api/sns/v1/simage/{fileid}", "api/sns/v1/media/simage/{fileid}",
                "api/sns/v1/ofo/simage/{fileid}", "api/sns/v1/app/fimage/{fileid}", "{fileid}"}) {
            server.get(path, request -> {
                byte[] bytes = store.files.get(fileId(request.param("fileid")));
                // A user's portrait is asked for by user id ({uid}.png): their avatar's file.
                Map<String, Object> user = store.users.get(fileId(request.param("fileid")));
                if (bytes == null && user != null) bytes = store.files.get(fileId(String.valueOf(user.get("avatar"))));
                if (bytes == null) throw new BackendServer.ApiError(404, "No such file");
                return bytes;
            });
        }
        // Each web resource to prefetch is a zip of its page (name/index.html), served under its file id like any
        // file; the page itself is also served at /name/index.html, so the browser reaches it with or without the cache.
        for (Map<String, Object> resource : store.seedList("web_resources")) {
            String name = String.valueOf(resource.get("name"));
            store.files.putIfAbsent(String.valueOf(resource.get("fileid")), zip(name + "/index.html", page(name)));
        }
        // The seed users' photos: the seed holds no pictures, so each of its photo ids is served a plain picture of one
        // colour (a colour a user, white names stay readable on it).
        int[] shades = {0x5C6BC0, 0x00897B, 0x8E24AA, 0xEF6C00, 0x6D4C41, 0x1E88E5, 0xC2185B, 0x43A047};
        int shade = 0;
        for (Map<String, Object> user : store.seedList("users")) {
            for (Object photo : (List<?>) user.getOrDefault("photos", new ArrayList<>())) {
                store.files.putIfAbsent(String.valueOf(photo), solidPng(shades[shade % shades.length]));
            }
            shade++;
        }
        // The titles' pictures likewise.
        for (Map<String, Object> title : store.seedList("virtual_titles")) {
            store.files.putIfAbsent(String.valueOf(title.get("fileid")), solidPng(shades[shade++ % shades.length]));
        }
        // The activity notices' backgrounds likewise.
        for (Object background : (List<?>) store.seedMap("activity_notice").getOrDefault("backgrounds", new ArrayList<>())) {
            store.files.putIfAbsent(String.valueOf(background), solidPng(shades[shade++ % shades.length]));
        }
        // The splash ads' pictures likewise.
        for (Object ad : (List<?>) store.seedMap("settings").getOrDefault("splash_ads", new ArrayList<>())) {
            store.files.putIfAbsent(String.valueOf(((Map<?, ?>) ad).get("fileid")), solidPng(shades[shade++ % shades.length]));
        }
        // The seed's songs: half a second of a tone each (a WAV file), a different pitch a song.
        int pitch = 440;
        for (Map<String, Object> music : store.seedList("musics")) {
            store.files.putIfAbsent(String.valueOf(music.get("fileid")), toneWav(pitch));
            pitch += 110;
        }
        // The room's sound effects: an icon and a tone each.
        for (Map<String, Object> effect : store.seedList("sound_effects")) {
            store.files.putIfAbsent(String.valueOf(effect.get("thumbnail")), solidPng(shades[shade++ % shades.length]));
            store.files.putIfAbsent(String.valueOf(effect.get("fileid")), toneWav(pitch += 110));
        }
        // The gifts' pictures and animation files likewise, dress-ups, privileged gifts, the redemption store's items and banners too (the animation player's stand-in plays any file).
        for (String list : new String[] {"gifts", "dressups", "privileged_gifts", "redemption_store", "banners"}) for (Map<String, Object> gift : store.seedList(list)) {
            for (String key : new String[] {"thumbnail", "fileid"}) {
                String id = String.valueOf(gift.getOrDefault(key, ""));
                if (!id.isEmpty()) store.files.putIfAbsent(id, solidPng(shades[shade++ % shades.length]));
            }
        }
        // The rooms' backgrounds: a dark shade (a room's white words and coloured buttons stay readable on it).
        for (Map<String, Object> background : store.seedList("backgrounds")) {
            for (String key : new String[] {"thumbnail", "fileid"}) {
                String id = String.valueOf(background.getOrDefault(key, ""));
                if (!id.isEmpty()) store.files.putIfAbsent(id, solidPng(0x004D40));
            }
        }
        server.get("{page}/index.html", request -> {
            for (Map<String, Object> resource : store.seedList("web_resources")) {
                if (request.param("page").equals(resource.get("name"))) return page(request.param("page"));
            }
            throw new BackendServer.ApiError(-2, "No such page");
        });
        server.post("api/sns/v1/ofo/user/upload_detect", request -> {
            request.userId();
            String fileId = request.param("fileid", "");
            byte[] bytes = store.files.get(fileId(fileId));
            if (bytes == null) throw new BackendServer.ApiError(-3, "No such file");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("file_id", fileId);
            data.put("headable", isImage(bytes));
            data.put("code", isImage(bytes) ? 0 : -2);
            data.put("reason", isImage(bytes) ? null : "not a picture");
            return data;
        });
    }

    private static Object upload(Store store, BackendServer.Request request) throws BackendServer.ApiError {
        request.userId();
        byte[] bytes = request.contentType.contains("multipart/form-data") ? filePart(request.raw, request.contentType) : request.raw;
        if (bytes == null || bytes.length == 0) throw new BackendServer.ApiError(-3, "Empty upload");
        String fileId = put(store, bytes);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileid", fileId);
        data.put("url", "api/sns/v1/app/simage/" + fileId);
        return data;
    }

    /** A 16x16 picture of one colour (0xRRGGBB), as PNG. */
    static byte[] solidPng(int rgb) {
        int size = 16;
        int row = 1 + size * 3;
        byte[] raw = new byte[size * row];
        for (int at = 0; at < raw.length; at++) {
            int x = at % row;
            if (x > 0) raw[at] = (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(raw);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        byte[] signature = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        png.write(signature, 0, signature.length);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /** Half a second of a sine tone, 8 kHz 8-bit mono PCM, as a WAV file. */
    static byte[] toneWav(int hz) {
        int rate = 8000;
        int samples = rate / 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        return wav.array();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        png.write(name, 0, name.length);
        png.write(data, 0, data.length);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** A plain page that names itself and says whether the app's bridge reached it. */
    static byte[] page(String name) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                + "</h1><p id=\"bridge\"></p><script>document.getElementById('bridge').textContent ="
                + " typeof LitBridge === 'undefined' ? 'no bridge' : 'bridge ready';</script></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static byte[] zip(String entry, byte[] content) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String put(Store store, byte[] bytes) {
        String fileId = store.newToken();
        store.files.put(fileId, bytes);
        return fileId;
    }

    /** The content of a gzip stream; other bytes as they are. */
    static byte[] gunzip(byte[] raw) {
        if (raw.length < 2 || raw[0] != (byte) 0x1f || raw[1] != (byte) 0x8b) return raw;
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(raw))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The id in a file id or an image URL: the last path segment without its extension. */
    static String fileId(String value) {
        String id = value == null ? "" : value.substring(value.lastIndexOf('/') + 1);
        int dot = id.indexOf('.');
        return dot < 0 ? id : id.substring(0, dot);
    }

    /** JPEG, PNG, GIF or WebP, by the file's first bytes. */
    static boolean isImage(byte[] b) {
        if (b == null || b.length < 12) return false;
        return (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
                || (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') || (b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E');
    }

    /** The content of the first part of a multipart body that carries a file name (else the first part). */
    static byte[] filePart(byte[] raw, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return null;
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] first = null;
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0 || headersEnd > next) break;
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            byte[] content = java.util.Arrays.copyOfRange(raw, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            if (headers.contains("filename=")) return content;
            if (first == null) first = content;
            start = next;
        }
        return first;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
