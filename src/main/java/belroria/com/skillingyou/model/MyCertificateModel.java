/*
 * Gson reads the coursename, datee, gender, name and speaker keys into strings. There are no
 * setters, so the values only come from a parsed reply.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One certificate the user has earned.
 */
public class MyCertificateModel {

    @SerializedName("coursename")
    @Expose
    private String coursename;
    /**
     * The JSON key is datee, with two e's. The annotation must keep that spelling for the date to
     * be read; otherwise the field stays null.
     */
    @SerializedName("datee")
    @Expose
    private String datee;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("speaker")
    @Expose
    private String speaker;

    public String getCoursename() {
        return coursename;
    }

    public String getDatee() {
        return datee;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getSpeaker() {
        return speaker;
    }
}
