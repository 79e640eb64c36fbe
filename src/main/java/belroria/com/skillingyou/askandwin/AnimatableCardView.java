/*
 * Card view whose horizontal and vertical positions are set as fractions of its parent's width and
 * height. Each setter stores the fraction, then turns it into a translation that centres the
 * scaled card on that point of the parent, clamped at zero. If the parent has not been measured
 * yet, the setter registers a one-shot pre-draw listener that applies the stored fraction again
 * once layout has happened.
 */
package belroria.com.skillingyou.askandwin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.cardview.widget.CardView;

public class AnimatableCardView extends CardView {
    private float xFraction = 0;
    private float yFraction = 0;
    /**
     * Pending pre-draw callback for a deferred X update. Non-null means one is already registered,
     * so repeated calls before layout never add a second listener.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;
    private ViewTreeObserver.OnPreDrawListener yPreDrawListener = null;

    public AnimatableCardView(Context context) {

        super(context);
    }

    public AnimatableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatableCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The card must already be attached to a ViewGroup parent. Example: a parent 1000 px wide,
     * fraction 0.5 and a card 200 px wide at scale 1 give 500 − 100 = 400. Fraction 0.05 gives
     * −50, which is clamped to 0.
     */
    public void setXFraction(float xFraction) {
        this.xFraction = xFraction;

        ViewGroup parent = (ViewGroup) getParent();
        int parentWidth = parent.getWidth();

        if (parentWidth == 0) {
            if (preDrawListener == null) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself first so it runs only once, and clears the field so a
                        // later call can register again. The retry reads the field, so the last
                        // fraction set before layout wins.
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        preDrawListener = null;
                        setXFraction(AnimatableCardView.this.xFraction);
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        } else {
            float translationX = parentWidth * xFraction - getWidth() * getScaleX() / 2;
            setTranslationX(Math.max(0, translationX));
        }
    }

    public float getXFraction() {
        return this.xFraction;
    }

    /**
     * Mirrors setXFraction on the vertical axis, using the parent's height, the card's height and
     * scaleY, and its own pending listener.
     */
    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;

        ViewGroup parent = (ViewGroup) getParent();
        int parentHeight = parent.getHeight();

        if (parentHeight == 0) {
            if (yPreDrawListener == null) {
                yPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(yPreDrawListener);
                        yPreDrawListener = null;
                        setYFraction(AnimatableCardView.this.yFraction);
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(yPreDrawListener);
            }
        } else {
            float translationY = parentHeight * yFraction - getHeight() * getScaleY() / 2;
            setTranslationY(Math.max(0, translationY));
        }
    }

    public float getYFraction() {
        return this.yFraction;
    }
}
