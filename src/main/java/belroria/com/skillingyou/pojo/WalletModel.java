/*
 * Simple value object for one wallet entry. It is built in a single constructor call with five
 * strings and has no JSON mapping annotations.
 */
package belroria.com.skillingyou.pojo;

public class WalletModel {
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    String task,add_amount,deducted_amount,datee,current_amount;

    /**
     * Argument order matters because all five parameters are Strings. Swapping add_amount and
     * deducted_amount still compiles but stores each value in the other field.
     */
    public WalletModel(String task, String add_amount, String deducted_amount, String datee, String current_amount) {
        this.task = task;
        this.add_amount = add_amount;
        this.deducted_amount = deducted_amount;
        this.datee = datee;
        this.current_amount = current_amount;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getAdd_amount() {
        return add_amount;
    }

    public void setAdd_amount(String add_amount) {
        this.add_amount = add_amount;
    }

    public String getDeducted_amount() {
        return deducted_amount;
    }

    public void setDeducted_amount(String deducted_amount) {
        this.deducted_amount = deducted_amount;
    }

    public String getDatee() {
        return datee;
    }

    public void setDatee(String datee) {
        this.datee = datee;
    }

    public String getCurrent_amount() {
        return current_amount;
    }

    public void setCurrent_amount(String current_amount) {
        this.current_amount = current_amount;
    }
}
