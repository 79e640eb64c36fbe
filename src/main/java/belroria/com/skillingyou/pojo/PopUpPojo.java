/*
 * Parsed popup-offer reply: Gson builds the outer object, then creates one nested Offer per
 * element of the response array and fills its six text fields from the matching keys.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the list of offers the home screen can show as a popup, together with a count.
 */
public class PopUpPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Offer is a static nested class, so Gson can create each element without an enclosing
     * PopUpPojo.
     */
    @SerializedName("response")
    @Expose
    private List<Offer> response = null;

    public String getCount() {
        return count;
    }

    public List<Offer> getResponse() {
        return response;
    }

    /**
     * One offer in the popup list.
     */
    public static class Offer {

        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Text here, whereas the dashboard banner stores click as an int; compare it as a string.
         */
        @SerializedName("click")
        @Expose
        private String click;
        @SerializedName("page_name")
        @Expose
        private String page_name;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Keeps whatever identifier the reply sends, as text.
         */
        @SerializedName("id_code")
        @Expose
        private String id_code;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getClick() {
            return click;
        }

        public String getPage_name() {
            return page_name;
        }

        public String getType() {
            return type;
        }

        public String getId_code() {
            return id_code;
        }
    }
}
