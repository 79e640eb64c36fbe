/*
 * Gson data holder for one upcoming live session: seven text values filled from the named JSON
 * keys, exposed through getters only, with no setters. Any key the reply omits stays null, and a
 * null extra put on an intent arrives as null at the receiving screen.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One upcoming live session. All values are text and are handed on as intent extras.
 */
public class UpcomingLiveModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("speakerName")
    @Expose
    private String speakerName;
    /**
     * videoUrl is passed on as given, with no check that it is a well-formed address.
     */
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    /**
     * date and end_time are unparsed strings. Comparing them with the current time needs a parse
     * in a format this class does not define.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("end_time")
    @Expose
    private String end_time;

    public String getId() {
        return id;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getAbout() {
        return about;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDate() {
        return date;
    }

    public String getEnd_time() {
        return end_time;
    }
}
