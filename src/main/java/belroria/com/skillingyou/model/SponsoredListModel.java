/*
 * Holds one sponsored entry with a name, an image value and a type, each a String that Gson fills
 * from the JSON key named in its @SerializedName. The accessors only get and set these fields, and
 * a key missing from the JSON leaves its field null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SponsoredListModel {

    @SerializedName("sponsoredname")
    @Expose
    private String sponsoredname;
    @SerializedName("sponsoredimage")
    @Expose
    private String sponsoredimage;
    @SerializedName("type")
    @Expose
    private String type;

    public String getSponsoredname() {
        return sponsoredname;
    }

    public void setSponsoredname(String sponsoredname) {
        this.sponsoredname = sponsoredname;
    }

    public String getSponsoredimage() {
        return sponsoredimage;
    }

    public void setSponsoredimage(String sponsoredimage) {
        this.sponsoredimage = sponsoredimage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
