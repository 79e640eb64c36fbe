/*
 * Gson holder for one free test series name, read through its only getter; null if absent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One free test series.
 */
public class TestSeriesFreeModel {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
