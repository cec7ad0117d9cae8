// Stand-in for the Ximalaya open SDK's request entry point (datatrasfer.CommonRequest), which no
// registry serves and whose maker's server can't be had: answers tag, album and track queries from
// the local catalogue (Catalogue / catalogue.json) with real paging, lookup and sorting, and calls
// back on the main thread (posted, never inside the call).
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonRequest {

    /** Error codes passed to IDataCallBack.onError. */
    private static final int ERROR_BAD_PARAM = 1001;
    private static final int ERROR_NOT_FOUND = 1002;
    private static final int ERROR_CATALOGUE = 1003;
    private static final int DEFAULT_COUNT = 20;

    private static final CommonRequest INSTANCE = new CommonRequest();
    private static Catalogue catalogue;

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    /** Loads the catalogue now; without init it is loaded on the first request. */
    public void init(Context context, String appSecret) {
        try {
            catalogue();
        } catch (Exception e) {
            // Reported to the first request's callback instead.
        }
    }

    /** Drops the loaded catalogue; the next request reads it again. */
    public void destroy() {
        synchronized (CommonRequest.class) {
            catalogue = null;
        }
    }

    /** category_id (required); type 0 = album tags, the only kind the catalogue has. */
    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callback) {
        try {
            int categoryId = intParam(params, "category_id", null);
            TagList result = new TagList();
            result.setTagList(intParam(params, "type", 0) == 0
                    ? catalogue().tags(categoryId) : new ArrayList<Tag>());
            success(callback, result);
        } catch (RequestException e) {
            error(callback, e.code, e.getMessage());
        } catch (JSONException e) {
            error(callback, ERROR_CATALOGUE, e.getMessage());
        }
    }

    /**
     * category_id (required), tag_name (optional), calc_dimension (1 hottest, 2 latest),
     * page (from 1) and count.
     */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callback) {
        try {
            int categoryId = intParam(params, "category_id", null);
            String tagName = params.get("tag_name");
            int dimension = intParam(params, "calc_dimension", 1);
            int page = intParam(params, "page", 1);
            int count = intParam(params, "count", DEFAULT_COUNT);
            List<Album> all = catalogue().albums(categoryId,
                    tagName == null || tagName.length() == 0 ? null : tagName, dimension);
            AlbumList result = new AlbumList();
            result.setAlbums(page(all, page, count));
            result.setTotalPage(totalPage(all.size(), count));
            success(callback, result);
        } catch (RequestException e) {
            error(callback, e.code, e.getMessage());
        } catch (JSONException e) {
            error(callback, ERROR_CATALOGUE, e.getMessage());
        }
    }

    /** album_id (required), sort (asc or desc), page (from 1) and count. */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        try {
            long id = intParam(params, "album_id", null);
            int page = intParam(params, "page", 1);
            int count = intParam(params, "count", DEFAULT_COUNT);
            List<Track> all = catalogue().tracks(id, "desc".equals(params.get("sort")));
            if (all == null) {
                throw new RequestException(ERROR_NOT_FOUND, "album " + id + " not found");
            }
            TrackList result = new TrackList();
            result.setTracks(page(all, page, count));
            result.setTotalPage(totalPage(all.size(), count));
            success(callback, result);
        } catch (RequestException e) {
            error(callback, e.code, e.getMessage());
        } catch (JSONException e) {
            error(callback, ERROR_CATALOGUE, e.getMessage());
        }
    }

    private static synchronized Catalogue catalogue() throws RequestException {
        if (catalogue == null) {
            try {
                catalogue = Catalogue.load();
            } catch (IOException e) {
                throw new RequestException(ERROR_CATALOGUE, e.getMessage());
            } catch (JSONException e) {
                throw new RequestException(ERROR_CATALOGUE, e.getMessage());
            }
        }
        return catalogue;
    }

    /** A new mutable list holding page (from 1) of the given size. */
    private static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        return new ArrayList<T>(all.subList(from, to));
    }

    private static int totalPage(int total, int count) {
        return (total + count - 1) / count;
    }

    /** A missing key gives def (null = required). Page and count must be at least 1. */
    private static int intParam(Map<String, String> params, String key, Integer def)
            throws RequestException {
        String value = params.get(key);
        if (value == null) {
            if (def == null) {
                throw new RequestException(ERROR_BAD_PARAM, key + " is required");
            }
            return def;
        }
        int n;
        try {
            n = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new RequestException(ERROR_BAD_PARAM, key + " is not a number: " + value);
        }
        if ((key.equals("page") || key.equals("count")) && n < 1) {
            throw new RequestException(ERROR_BAD_PARAM, key + " must be at least 1");
        }
        return n;
    }

    private static <T> void success(final IDataCallBack<T> callback, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void error(final IDataCallBack<?> callback, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }

    private static class RequestException extends Exception {
        final int code;

        RequestException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
