/*
 * Holds one job domain entry read from JSON by Gson, with its name, image and status kept as
 * Strings.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobDomainModel {

    @SerializedName("domainname")
    @Expose
    private String domainname;
    @SerializedName("domainimage")
    @Expose
    private String domainimage;
    /**
     * Text exactly as sent. No set of allowed values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getDomainname() {
        return domainname;
    }

    public void setDomainname(String domainname) {
        this.domainname = domainname;
    }

    public String getDomainimage() {
        return domainimage;
    }

    public void setDomainimage(String domainimage) {
        this.domainimage = domainimage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
