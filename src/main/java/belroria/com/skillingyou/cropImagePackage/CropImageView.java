package belroria.com.skillingyou.cropImagePackage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the crop screen; callers use its guideline modes when they start cropping.
 */
public class CropImageView extends AppCompatImageView {

    /** When the crop guidelines are drawn. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
