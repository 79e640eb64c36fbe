package belroria.com.skillingyou.CustomViews;

import android.app.Dialog;
import android.content.Context;

/**
 * Progress dialog the player screens create up front and make non-cancelable.
 */
public class Progress extends Dialog {

    public Progress(Context context) {
        super(context);
    }
}
