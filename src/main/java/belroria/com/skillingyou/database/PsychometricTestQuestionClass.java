package belroria.com.skillingyou.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Local answer row of the psychometric test: the intelligence type and the point (1 to 4) given
 * to the question at position id, from 1. type is "" until answered.
 */
@Entity
public class PsychometricTestQuestionClass {

    @PrimaryKey
    private int id;
    private int point;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
