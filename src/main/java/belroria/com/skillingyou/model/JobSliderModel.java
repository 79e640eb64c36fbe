/*
 * Holds one slider entry read from JSON by Gson: a vacancy id, a banner, an alternative name and a
 * status, all Strings.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobSliderModel {

    @SerializedName("vacancyid")
    @Expose
    private String vacancyid;
    /**
     * A plain String. Nothing here checks that it points to a usable image.
     */
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("altname")
    @Expose
    private String altname;
    @SerializedName("status")
    @Expose
    private String status;

    public String getVacancyid() {
        return vacancyid;
    }

    public void setVacancyid(String vacancyid) {
        this.vacancyid = vacancyid;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getAltname() {
        return altname;
    }

    public void setAltname(String altname) {
        this.altname = altname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
