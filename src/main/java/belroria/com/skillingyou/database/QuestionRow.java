package belroria.com.skillingyou.database;

import androidx.room.PrimaryKey;

/**
 * The columns of a local question row: the question, its options and key, the user's answer
 * ("null" until answered) and the mark earned. id is the question's position, from 1.
 * Each test kind keeps its rows in its own table, an entity extending this.
 */
public abstract class QuestionRow {

    @PrimaryKey
    private int id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String ans;
    private String userans;
    private String mark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public String getUserans() {
        return userans;
    }

    public void setUserans(String userans) {
        this.userans = userans;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
