/*
 * Holds one vacancy record read from JSON by Gson. Every field, ids and salary included, is a
 * String filled from its annotated key, and any key the JSON omits leaves its field null. The
 * getters and setters pass values through unchanged, so any validation or parsing belongs to the
 * code that reads them.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobListModel {

    /**
     * JobSliderModel reads the same vacancyid key, so entries of the two types can be matched by
     * comparing the strings with equals.
     */
    @SerializedName("vacancyid")
    @Expose
    private String vacancyid;
    @SerializedName("vacancycategory")
    @Expose
    private String vacancycategory;
    @SerializedName("vacancydomain")
    @Expose
    private String vacancydomain;
    @SerializedName("vacancyname")
    @Expose
    private String vacancyname;
    @SerializedName("vacancydescription")
    @Expose
    private String vacancydescription;
    @SerializedName("joblocation")
    @Expose
    private String joblocation;
    /**
     * A single String rather than two numbers, so any range inside it is only text to this class,
     * and sorting or filtering by salary needs parsing elsewhere.
     */
    @SerializedName("salarybracket")
    @Expose
    private String salarybracket;
    /**
     * Only the id is kept, not any organisation details.
     */
    @SerializedName("organisationid")
    @Expose
    private String organisationid;
    @SerializedName("employementtype")
    @Expose
    private String employementtype;
    /**
     * Accepted as any string, with no fixed set of values checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getVacancyid() {
        return vacancyid;
    }

    public void setVacancyid(String vacancyid) {
        this.vacancyid = vacancyid;
    }

    public String getVacancycategory() {
        return vacancycategory;
    }

    public void setVacancycategory(String vacancycategory) {
        this.vacancycategory = vacancycategory;
    }

    public String getVacancydomain() {
        return vacancydomain;
    }

    public void setVacancydomain(String vacancydomain) {
        this.vacancydomain = vacancydomain;
    }

    public String getVacancyname() {
        return vacancyname;
    }

    public void setVacancyname(String vacancyname) {
        this.vacancyname = vacancyname;
    }

    public String getVacancydescription() {
        return vacancydescription;
    }

    public void setVacancydescription(String vacancydescription) {
        this.vacancydescription = vacancydescription;
    }

    public String getJoblocation() {
        return joblocation;
    }

    public void setJoblocation(String joblocation) {
        this.joblocation = joblocation;
    }

    public String getSalarybracket() {
        return salarybracket;
    }

    public void setSalarybracket(String salarybracket) {
        this.salarybracket = salarybracket;
    }

    public String getOrganisationid() {
        return organisationid;
    }

    public void setOrganisationid(String organisationid) {
        this.organisationid = organisationid;
    }

    public String getEmployementtype() {
        return employementtype;
    }

    public void setEmployementtype(String employementtype) {
        this.employementtype = employementtype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
