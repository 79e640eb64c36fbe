/*
 * Room entity whose table holds one row for each saved video, with the id, name and description of
 * the video and the mobile number of the user who saved it.
 */
package belroria.com.skillingyou.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A video saved to the wishlist by the user with the given mobile number. id is generated.
 */
@Entity
public class Wishlist {

    /**
     * Room assigns a new id when a row is inserted with id 0, the int default, so new rows need no
     * id set; saving the same video twice gives two rows.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String mobile;
    private String videoid;
    private String videoname;
    private String videodesc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getVideodesc() {
        return videodesc;
    }

    public void setVideodesc(String videodesc) {
        this.videodesc = videodesc;
    }
}
