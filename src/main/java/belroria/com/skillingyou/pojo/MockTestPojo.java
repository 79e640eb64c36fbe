/*
 * Carries a list of MockTestModel entries together with invite, image, message and activation
 * strings from one JSON response. Gson fills each field from its annotated key.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.MockTestModel;

public class MockTestPojo {


    @SerializedName("count")
    @Expose
    private String count = null;

    @SerializedName("invite_number")
    @Expose
    private String invite_number = null;

    @SerializedName("invite_desc")
    @Expose
    private String invite_desc = null;

    @SerializedName("test_series_image")
    @Expose
    private String test_series_image = null;

    @SerializedName("message")
    @Expose
    private String message = null;

    /**
     * activate is a String rather than a boolean, so a flag-like value stays text and the caller
     * decides how to read it.
     */
    @SerializedName("activate")
    @Expose
    private String activate = null;

    /**
     * response stays null, not empty, when the JSON lacks the key, so callers must check for null
     * before looping over it.
     */
    @SerializedName("response")
    @Expose
    private List<MockTestModel> response = null;

    public String getInvite_number() {
        return invite_number;
    }

    public void setInvite_number(String invite_number) {
        this.invite_number = invite_number;
    }

    public String getInvite_desc() {
        return invite_desc;
    }

    public void setInvite_desc(String invite_desc) {
        this.invite_desc = invite_desc;
    }

    public String getTest_series_image() {
        return test_series_image;
    }

    public void setTest_series_image(String test_series_image) {
        this.test_series_image = test_series_image;
    }

    public String getActivate() {
        return activate;
    }

    public void setActivate(String activate) {
        this.activate = activate;
    }

    /**
     * Returns the list object Gson built, not a copy, so edits made through it change this
     * object's state.
     */
    public List<MockTestModel> getResponse() {
        return response;
    }

    public void setResponse(List<MockTestModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
