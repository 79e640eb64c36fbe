/*
 * Plain value holder that pairs a code with an analysis number. It is built through its one
 * constructor and carries no Gson annotations.
 */
package belroria.com.skillingyou.pojo;

public class ResultUpdate {
    String code;

    /**
     * The second argument is stored as analysis_number, so the value passed as
     * existing_obtain_marks is what getAnalysis_number returns.
     */
    public ResultUpdate(String code, String existing_obtain_marks) {
        this.code = code;
        this.analysis_number = existing_obtain_marks;
    }

    public String getAnalysis_number() {
        return analysis_number;
    }

    public void setAnalysis_number(String analysis_number) {
        this.analysis_number = analysis_number;
    }

    String analysis_number;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
