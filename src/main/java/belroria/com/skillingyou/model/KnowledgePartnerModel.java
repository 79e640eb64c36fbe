/*
 * Holds the content of one page section read from JSON by Gson: an image, header text, numbered
 * heading and description strings, and a distributor images value. Every field is a String filled
 * from its annotated key, so absent keys leave nulls that display code must handle. The getters
 * and setters only pass values through.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KnowledgePartnerModel {

    /**
     * Stored as text as sent. This class does not resolve it against any base address.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("header_text")
    @Expose
    private String header_text;
    /**
     * Heading and description pairs are separate fields rather than a list, so adding a section
     * means adding a field, an annotation, a getter and a setter.
     */
    @SerializedName("heading1")
    @Expose
    private String heading1;
    @SerializedName("desc1")
    @Expose
    private String desc1;
    @SerializedName("heading2")
    @Expose
    private String heading2;
    @SerializedName("desc2")
    @Expose
    private String desc2;
    @SerializedName("heading3")
    @Expose
    private String heading3;
    @SerializedName("desc3")
    @Expose
    private String desc3;
    /**
     * There is no desc4 field, so Gson ignores a desc4 key in the JSON instead of raising an
     * error.
     */
    @SerializedName("heading4")
    @Expose
    private String heading4;
    /**
     * One String, not a list. If the JSON holds an array under this key, Gson fails the parse with
     * a syntax error instead of filling the field.
     */
    @SerializedName("distributor_images")
    @Expose
    private String distributor_images;
    @SerializedName("heading5")
    @Expose
    private String heading5;
    @SerializedName("desc5")
    @Expose
    private String desc5;
    @SerializedName("heading6")
    @Expose
    private String heading6;
    @SerializedName("desc6")
    @Expose
    private String desc6;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHeader_text() {
        return header_text;
    }

    public void setHeader_text(String header_text) {
        this.header_text = header_text;
    }

    public String getHeading1() {
        return heading1;
    }

    public void setHeading1(String heading1) {
        this.heading1 = heading1;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getHeading2() {
        return heading2;
    }

    public void setHeading2(String heading2) {
        this.heading2 = heading2;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getHeading3() {
        return heading3;
    }

    public void setHeading3(String heading3) {
        this.heading3 = heading3;
    }

    public String getDesc3() {
        return desc3;
    }

    public void setDesc3(String desc3) {
        this.desc3 = desc3;
    }

    public String getHeading4() {
        return heading4;
    }

    public void setHeading4(String heading4) {
        this.heading4 = heading4;
    }

    public String getDistributor_images() {
        return distributor_images;
    }

    public void setDistributor_images(String distributor_images) {
        this.distributor_images = distributor_images;
    }

    public String getHeading5() {
        return heading5;
    }

    public void setHeading5(String heading5) {
        this.heading5 = heading5;
    }

    public String getDesc5() {
        return desc5;
    }

    public void setDesc5(String desc5) {
        this.desc5 = desc5;
    }

    public String getHeading6() {
        return heading6;
    }

    public void setHeading6(String heading6) {
        this.heading6 = heading6;
    }

    public String getDesc6() {
        return desc6;
    }

    public void setDesc6(String desc6) {
        this.desc6 = desc6;
    }
}
