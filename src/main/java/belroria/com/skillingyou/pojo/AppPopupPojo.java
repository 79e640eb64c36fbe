package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pop-up banner. code "true" means one is to be shown: content is the image URL, clickoption "1"
 * makes it clickable, and type "youtube" opens pageurl as a link, otherwise pageurl names an
 * activity class.
 */
public class AppPopupPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("clickoption")
    @Expose
    private String clickoption;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("pageurl")
    @Expose
    private String pageurl;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getClickoption() {
        return clickoption;
    }

    public String getType() {
        return type;
    }

    public String getPageurl() {
        return pageurl;
    }
}
