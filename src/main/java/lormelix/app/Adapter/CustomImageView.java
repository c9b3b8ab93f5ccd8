package lormelix.app.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that sizes itself to its drawable's aspect ratio, filling either the offered width or
 * the offered height.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any exception while measuring falls back to the standard ImageView measurement.
        try
        {
            Drawable drawable = getDrawable();

            // With no drawable the view takes no space.
            if (drawable == null) {
                setMeasuredDimension(0, 0);
            }
            else
            {
                float imageSideRatio = (float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight();
                float viewSideRatio = (float)View.MeasureSpec.getSize(widthMeasureSpec) / (float)View.MeasureSpec.getSize(heightMeasureSpec);
                // Example: a 400x200 image (ratio 2.0) offered 300x300 (ratio 1.0) takes the full
                // width and measures 300x150. An unspecified height, as in a scroll view, sets no
                // bound, so the full width is taken too.
                if (imageSideRatio >= viewSideRatio || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
                    // Image is wider than the display (ratio)
                    int width = View.MeasureSpec.getSize(widthMeasureSpec);
                    int height = (int)(width / imageSideRatio);
                    setMeasuredDimension(width, height);
                } else {
                    // Image is taller than the display (ratio)
                    int height = View.MeasureSpec.getSize(heightMeasureSpec);
                    // Example: a 200x400 image (ratio 0.5) offered 300x300 takes the full height
                    // and measures 150x300.
                    int width = (int)(height * imageSideRatio);
                    setMeasuredDimension(width, height);
                }
            }
        }
        catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
