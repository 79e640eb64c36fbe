/*
 * Gson fills four string fields from the experience, qualification, responsiblities and skill
 * keys, with no setters, so the values come only from parsing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vacancy's description, parsed from the JSON text the job row carries.
 */
public class JobDescModel {

    @SerializedName("experience")
    @Expose
    private String experience;
    @SerializedName("qualification")
    @Expose
    private String qualification;
    /**
     * The key here is spelled responsiblities, and Gson matches it letter for letter. Renaming the
     * Java field does no harm, but changing this annotation string would leave the value null.
     */
    @SerializedName("responsiblities")
    @Expose
    private String responsiblities;
    @SerializedName("skill")
    @Expose
    private String skill;

    public String getExperience() {
        return experience;
    }

    public String getQualification() {
        return qualification;
    }

    public String getResponsiblities() {
        return responsiblities;
    }

    public String getSkill() {
        return skill;
    }
}
