/*
 * Holds a points-and-cash summary returned as JSON, with each value kept as a String under the key
 * named in its annotation.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPointPojo {



    @SerializedName("count")
    @Expose
    private String count;

    @SerializedName("cash")
    @Expose
    private String cash;

    /**
     * The Java name differs from the JSON key. The value under cashequalpoint lands here and is
     * read through getPoints and written through setPoints, so a search for the key name will not
     * find the accessor.
     */
    @SerializedName("cashequalpoint")
    @Expose
    private String points;

    @SerializedName("totalpoints")
    @Expose
    private String totalpoints;

    /**
     * maxcashused, like every other figure here, is text. A caller that uses it as a limit must
     * parse it and handle a null or non-numeric value itself.
     */
    @SerializedName("maxcashused")
    @Expose
    private String maxcashused;

    @SerializedName("link")
    @Expose
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMaxcashused() {
        return maxcashused;
    }

    public void setMaxcashused(String maxcashused) {
        this.maxcashused = maxcashused;
    }

    public String getTotalpoints() {
        return totalpoints;
    }

    public void setTotalpoints(String totalpoints) {
        this.totalpoints = totalpoints;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

}
