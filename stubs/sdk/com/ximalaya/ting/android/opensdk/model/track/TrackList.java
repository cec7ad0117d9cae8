// Stand-in for the Ximalaya open SDK's track page (one page of an album's tracks).
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {

    private List<Track> tracks;
    private int totalPage;

    /** A mutable list: callers append later pages to it. */
    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
