/*
 * Plain mutable holder for one job listing. All seven fields are strings, written through setters
 * and read back through getters. Nothing is parsed or checked, so any field never set stays null.
 */
package belroria.com.skillingyou;

/**
 * One job row of JobListActivity's list, filled field by field from the get_job_list answer.
 */
public class JobListModel {

    /**
     * Identifier of the job, kept as a string exactly as received.
     */
    private String id;
    private String job_profile;
    private String company_name;
    private String job_year;
    private String job_skills;
    /**
     * Kept as a string; no date parsing or formatting happens here.
     */
    private String job_datee;
    private String job_place;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob_profile() {
        return job_profile;
    }

    public void setJob_profile(String job_profile) {
        this.job_profile = job_profile;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getJob_year() {
        return job_year;
    }

    public void setJob_year(String job_year) {
        this.job_year = job_year;
    }

    public String getJob_skills() {
        return job_skills;
    }

    public void setJob_skills(String job_skills) {
        this.job_skills = job_skills;
    }

    public String getJob_datee() {
        return job_datee;
    }

    public void setJob_datee(String job_datee) {
        this.job_datee = job_datee;
    }

    public String getJob_place() {
        return job_place;
    }

    public void setJob_place(String job_place) {
        this.job_place = job_place;
    }
}
