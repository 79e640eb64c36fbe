/*
 * Holds one entry of a distributor list read from JSON by Gson, with four String fields filled
 * from their annotated keys and plain getters and setters. Absent keys stay null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistributorListNewModel {
    @SerializedName("induction")
    @Expose
    private String induction;
    @SerializedName("tso_number")
    @Expose
    private String tso_number;
    @SerializedName("tso_name")
    @Expose
    private String tso_name;
    /**
     * Gson turns a JSON number or boolean into text for a String field, so whatever value arrives
     * here must be compared as a string by the caller.
     */
    @SerializedName("activate")
    @Expose
    private String activate;

    public String getInduction() {
        return induction;
    }

    public void setInduction(String induction) {
        this.induction = induction;
    }

    public String getTso_number() {
        return tso_number;
    }

    public void setTso_number(String tso_number) {
        this.tso_number = tso_number;
    }

    public String getTso_name() {
        return tso_name;
    }

    public void setTso_name(String tso_name) {
        this.tso_name = tso_name;
    }

    public String getActivate() {
        return activate;
    }

    public void setActivate(String activate) {
        this.activate = activate;
    }
}
