// Part of the stand-in for the app's backend (see BackendServer): Facebook's Graph API for the photo import, which
// the SDK asks at graph/<version>/... on this machine (the tests' device points it here, device.GraphApiStandIn).
// The access token names the Facebook account (as the login stand-in hands it out); each account has one album of
// the type "profile" holding the seed's facebook_photos (the seed holds no pictures: each is a plain picture of one
// colour), paged by the limit and after parameters as the Graph API pages.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphRoutes {
    static void register(BackendServer server) {
        Store store = server.store;
        List<?> photos = (List<?>) store.seed.getOrDefault("facebook_photos", new ArrayList<>());
        int[] shades = {0x3949AB, 0xD81B60, 0x00ACC1};
        for (int i = 0; i < photos.size(); i++) store.files.putIfAbsent(String.valueOf(photos.get(i)), UploadRoutes.solidPng(shades[i % shades.length]));
        server.get("graph/{version}/me", request -> {
            String account = request.param("access_token", "");
            List<Object> albums = new ArrayList<>();
            if (!account.isEmpty()) albums.add(Map.of("id", "profile_" + account, "type", "profile"));
            return json(Map.of("id", account, "albums", Map.of("data", albums)));
        });
        // The app names the path with a leading slash (/{album}/photos), which the Graph API takes as one.
        for (String pattern : new String[] {"graph/{version}/{album}/photos", "graph/{version}//{album}/photos"}) server.get(pattern, request -> {
            int from = Math.min(photos.size(), request.intParam("after", 0));
            int to = Math.min(photos.size(), from + request.intParam("limit", 25));
            List<Object> data = new ArrayList<>();
            for (Object photo : photos.subList(from, to)) {
                String source = server.baseUrl() + "api/sns/v1/app/simage/" + photo;
                data.add(Map.of("id", String.valueOf(photo), "images", List.of(Map.of("source", source, "width", 330, "height", 440))));
            }
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("cursors", Map.of("before", String.valueOf(from), "after", String.valueOf(to)));
            if (to < photos.size()) paging.put("next", server.baseUrl() + request.path + "?after=" + to);
            return json(Map.of("data", data, "paging", paging));
        });
    }

    /** Graph answers are plain JSON, without the app's envelope. */
    private static byte[] json(Object answer) {
        return BackendServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }
}
