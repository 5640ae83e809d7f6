/*
 * Holds one guide programme, either filled by Gson from the server's JSON keys or set through
 * setters from an external guide. It travels between components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. When externalEpg is
 * set, the two long timestamps carry the times; otherwise the start and end strings do.
 */
package com.velbevel.devplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One programme of a channel's guide: an entry of Xtream's epg_listings (title and description in
 * Base64, start/end as "yyyy-MM-dd HH:mm:ss", has_archive 1 when catch-up has it), or one taken from the imported XMLTV guide
 * (externalEpg, with its start and stop in milliseconds).
 */
@Keep
public class EpgListing implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;
    @SerializedName("description")
    private String description;
    @SerializedName("has_archive")
    private int hasArchive;
    /**
     * These fields have no SerializedName, so Gson fills them only from JSON keys spelled exactly
     * like the field names; otherwise they stay false and 0 until set by the setters.
     */
    private boolean externalEpg;
    private long externalStartTimeStamp;
    private long externalStopTimeStamp;

    public EpgListing() {
    }

    /**
     * The read order must match writeToParcel field by field; adding a field to one side only
     * shifts every later read and corrupts the rest of the object.
     */
    protected EpgListing(Parcel in) {
        title = in.readString();
        start = in.readString();
        end = in.readString();
        description = in.readString();
        hasArchive = in.readInt();
        // The boolean travels as an int, with 1 for true and 0 for false as written below; any
        // non-zero value reads back as true.
        externalEpg = in.readInt() != 0;
        externalStartTimeStamp = in.readLong();
        externalStopTimeStamp = in.readLong();
    }

    /**
     * Android looks this field up by its name CREATOR to rebuild instances from a Parcel, so it
     * must stay public static with that name.
     */
    public static final Creator<EpgListing> CREATOR = new Creator<EpgListing>() {
        @Override
        public EpgListing createFromParcel(Parcel in) {
            return new EpgListing(in);
        }

        @Override
        public EpgListing[] newArray(int size) {
            return new EpgListing[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(description);
        dest.writeInt(hasArchive);
        dest.writeInt(externalEpg ? 1 : 0);
        dest.writeLong(externalStartTimeStamp);
        dest.writeLong(externalStopTimeStamp);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    /**
     * hasArchive has no setter, so only Gson or the Parcel constructor assign it.
     */
    public int getHasArchive() { return hasArchive; }
    public boolean isExternalEpg() { return externalEpg; }
    public void setExternalEpg(boolean externalEpg) { this.externalEpg = externalEpg; }
    public long getExternalStartTimeStamp() { return externalStartTimeStamp; }
    public void setExternalStartTimeStamp(long time) { this.externalStartTimeStamp = time; }
    public long getExternalStopTimeStamp() { return externalStopTimeStamp; }
    public void setExternalStopTimeStamp(long time) { this.externalStopTimeStamp = time; }
}
