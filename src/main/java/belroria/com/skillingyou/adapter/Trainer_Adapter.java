/*
 * Plain data holder with a getter and setter for a trainer image string and an id.
 */
package belroria.com.skillingyou.adapter;

public class Trainer_Adapter {

    String trainer_image, id;

    public String getTrainer_image() {
        return trainer_image;
    }

    public void setTrainer_image(String trainer_image) {
        this.trainer_image = trainer_image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
