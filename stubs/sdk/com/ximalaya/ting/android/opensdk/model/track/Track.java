// Stand-in for the Ximalaya open SDK's track (one playable audio of an album).
package com.ximalaya.ting.android.opensdk.model.track;

import android.os.Parcel;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

/**
 * Adds a title, a length in seconds, a play count, an announcer, two cover URLs and a play URL to
 * the parent's data id. The Parcel constructor must read these fields in exactly the order
 * writeToParcel writes them, after the parent's own field.
 */
public class Track extends PlayableModel {

    private String trackTitle;
    /** Length in seconds. */
    private int duration;
    private long playCount;
    private Announcer announcer;
    private String coverUrlLarge;
    private String coverUrlMiddle;
    private String playUrl;

    public Track() {
    }

    protected Track(Parcel in) {
        super(in);
        trackTitle = in.readString();
        duration = in.readInt();
        playCount = in.readLong();
        announcer = in.readParcelable(Announcer.class.getClassLoader());
        coverUrlLarge = in.readString();
        coverUrlMiddle = in.readString();
        playUrl = in.readString();
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trackTitle);
        dest.writeInt(duration);
        dest.writeLong(playCount);
        dest.writeParcelable(announcer, flags);
        dest.writeString(coverUrlLarge);
        dest.writeString(coverUrlMiddle);
        dest.writeString(playUrl);
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
