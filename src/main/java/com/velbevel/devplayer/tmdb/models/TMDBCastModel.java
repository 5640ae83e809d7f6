/*
 * A Parcelable TMDB cast member exposed through getters only. The nullable Integer fields go
 * through writeInteger, which writes a presence flag before the value. The Parcel constructor
 * reads that flag back the same way, so a null survives the round trip.
 */
package com.velbevel.devplayer.tmdb.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/** A person of a TMDB cast list ("credits.cast"); the actor page is opened with it (extra "model"). */
@Keep
public class TMDBCastModel implements Parcelable {

    private Integer id;
    private String name;
    private String character;
    private String known_for_department;
    private String profile_path;
    private Integer gender;

    public TMDBCastModel() {
    }

    protected TMDBCastModel(Parcel in) {
        // Reads the flag first: 0 means null with no value following, and any other flag means the
        // value comes next. The field order must therefore stay as in writeToParcel.
        id = in.readInt() == 0 ? null : in.readInt();
        name = in.readString();
        character = in.readString();
        known_for_department = in.readString();
        profile_path = in.readString();
        gender = in.readInt() == 0 ? null : in.readInt();
    }

    public static final Creator<TMDBCastModel> CREATOR = new Creator<TMDBCastModel>() {
        @Override
        public TMDBCastModel createFromParcel(Parcel in) {
            return new TMDBCastModel(in);
        }

        @Override
        public TMDBCastModel[] newArray(int size) {
            return new TMDBCastModel[size];
        }
    };

    /**
     * A static shortcut that passes straight to CREATOR.
     */
    public static TMDBCastModel createFromParcel(Parcel in) {
        return CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeInteger(dest, id);
        dest.writeString(name);
        dest.writeString(character);
        dest.writeString(known_for_department);
        dest.writeString(profile_path);
        writeInteger(dest, gender);
    }

    /**
     * For example, 42 is written as 1 then 42, while null is written as a single 0.
     */
    private static void writeInteger(Parcel dest, Integer value) {
        if (value == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getCharacter() { return character; }
    public String getKnown_for_department() { return known_for_department; }
    public String getProfile_path() { return profile_path; }
    public Integer getGender() { return gender; }
}
