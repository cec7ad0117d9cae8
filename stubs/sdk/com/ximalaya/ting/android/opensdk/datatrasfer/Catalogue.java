// Part of the Ximalaya open SDK stand-in: the audio catalogue that replaces the maker's server,
// read from catalogue.json next to this class (a class path resource). Paths in it (covers,
// avatars, play_url) are files of the app's server, under mediaBase().
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Parses catalogue.json once in load and answers every lookup by linear scans of the parsed tree.
 * album() joins announcer_id to the announcers array, where an unknown id throws JSONException,
 * and prefixes cover and avatar paths with mediaBase(). mediaBase() reads the system property on
 * each call. Tracks copy the announcer and covers from their album. albums() filters by category
 * and tag, then sorts descending by updated_at when calcDimension is 2 and by play_count
 * otherwise. tracks() returns null rather than throwing for an unknown album id.
 */
final class Catalogue {

    /** Where covers, avatars and audio are served: the files of the app's server (system property app.server). */
    static String mediaBase() {
        return System.getProperty("app.server", "http://127.0.0.1:8080") + "/files/";
    }

    private final JSONObject root;

    private Catalogue(JSONObject root) {
        this.root = root;
    }

    static Catalogue load() throws IOException, JSONException {
        InputStream in = Catalogue.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IOException("catalogue.json is not on the class path");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new Catalogue(new JSONObject(bytes.toString("UTF-8")));
        } finally {
            in.close();
        }
    }

    /** The tags of a category, in catalogue order; none for an unknown category. */
    List<Tag> tags(int categoryId) throws JSONException {
        List<Tag> tags = new ArrayList<Tag>();
        JSONArray categories = root.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            if (category.getInt("id") == categoryId) {
                JSONArray names = category.getJSONArray("tags");
                for (int j = 0; j < names.length(); j++) {
                    Tag tag = new Tag();
                    tag.setTagName(names.getString(j));
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /**
     * Albums of a category carrying tagName (any tag when null), ordered by calcDimension:
     * 2 = latest update first, otherwise most played first.
     */
    List<Album> albums(int categoryId, String tagName, int calcDimension) throws JSONException {
        List<Album> albums = new ArrayList<Album>();
        JSONArray all = root.getJSONArray("albums");
        for (int i = 0; i < all.length(); i++) {
            JSONObject json = all.getJSONObject(i);
            if (json.getInt("category_id") == categoryId
                    && (tagName == null || hasTag(json, tagName))) {
                albums.add(album(json));
            }
        }
        final boolean latest = calcDimension == 2;
        Collections.sort(albums, new Comparator<Album>() {
            @Override
            public int compare(Album a, Album b) {
                return latest ? Long.compare(b.getUpdatedAt(), a.getUpdatedAt())
                        : Long.compare(b.getPlayCount(), a.getPlayCount());
            }
        });
        return albums;
    }

    /** The tracks of an album in album order (reversed when desc), or null for an unknown album. */
    List<Track> tracks(long albumId, boolean desc) throws JSONException {
        JSONObject json = findAlbum(albumId);
        if (json == null) {
            return null;
        }
        Album album = album(json);
        List<Track> tracks = new ArrayList<Track>();
        JSONArray all = json.getJSONArray("tracks");
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            Track track = new Track();
            track.setDataId(t.getLong("id"));
            track.setTrackTitle(t.getString("title"));
            track.setDuration(t.getInt("duration"));
            track.setPlayCount(t.getLong("play_count"));
            track.setPlayUrl(mediaBase() + t.getString("play_url"));
            track.setAnnouncer(album.getAnnouncer());
            track.setCoverUrlLarge(album.getCoverUrlLarge());
            track.setCoverUrlMiddle(album.getCoverUrlMiddle());
            tracks.add(track);
        }
        if (desc) {
            Collections.reverse(tracks);
        }
        return tracks;
    }

    private JSONObject findAlbum(long albumId) throws JSONException {
        JSONArray all = root.getJSONArray("albums");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("id") == albumId) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean hasTag(JSONObject album, String tagName) throws JSONException {
        JSONArray tags = album.getJSONArray("tags");
        for (int i = 0; i < tags.length(); i++) {
            if (tagName.equals(tags.getString(i))) {
                return true;
            }
        }
        return false;
    }

    private Album album(JSONObject json) throws JSONException {
        Album album = new Album();
        album.setId(json.getLong("id"));
        album.setAlbumTitle(json.getString("title"));
        album.setAlbumIntro(json.getString("intro"));
        album.setAnnouncer(announcer(json.getLong("announcer_id")));
        album.setCoverUrlLarge(mediaBase() + json.getString("cover"));
        album.setCoverUrlMiddle(mediaBase() + json.getString("cover"));
        album.setPlayCount(json.getLong("play_count"));
        album.setUpdatedAt(date(json.getString("updated_at")));
        return album;
    }

    private Announcer announcer(long id) throws JSONException {
        JSONArray all = root.getJSONArray("announcers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject json = all.getJSONObject(i);
            if (json.getLong("id") == id) {
                Announcer announcer = new Announcer();
                announcer.setNickname(json.getString("nickname"));
                announcer.setAvatarUrl(mediaBase() + json.getString("avatar"));
                return announcer;
            }
        }
        throw new JSONException("unknown announcer " + id);
    }

    /** "yyyy-MM-dd" (the device's time) to epoch milliseconds. */
    private static long date(String text) throws JSONException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new JSONException("bad date " + text);
        }
    }
}
