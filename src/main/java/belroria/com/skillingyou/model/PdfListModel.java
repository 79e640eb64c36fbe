/*
 * Gson copies each entry's language, pdf_name and pdf_url keys into strings. Filtering a list by
 * language means comparing the language string, which is null when its key is absent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One PDF or e-book entry.
 */
public class PdfListModel {

    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("pdf_name")
    @Expose
    private String pdf_name;
    @SerializedName("pdf_url")
    @Expose
    private String pdf_url;

    public String getLanguage() {
        return language;
    }

    public String getPdf_name() {
        return pdf_name;
    }

    public String getPdf_url() {
        return pdf_url;
    }
}
