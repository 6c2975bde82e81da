// Stand-in for the PhotoPicker result view: shows the photos handed back by a picker.
package me.iwf.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A picker's result Intent carries the chosen file paths as a string list under EXTRA_PHOTOS;
 * each path is kept as one thumbnail child, with the path as its content description.
 */
public class MultiPickResultView extends LinearLayout {
    public static final String EXTRA_PHOTOS = "SELECTED_PHOTOS";

    private Activity mActivity;

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The action is ignored, so no add button appears and no picker starts, unlike PhotoPicker,
     * where a select action lets the user add photos.
     */
    public void init(Activity activity, int action, ArrayList<String> photos) {
        mActivity = activity;
        removeAllViews();
        if (photos != null) {
            add(photos);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra(EXTRA_PHOTOS);
        if (resultCode == Activity.RESULT_OK && photos != null) {
            add(photos);
        }
    }

    private void add(ArrayList<String> photos) {
        int size = (int) (getResources().getDisplayMetrics().density * 80);
        for (String path : photos) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(path);
            addView(image, new LayoutParams(size, size));
            Glide.with(mActivity).load(path).into(image);
        }
    }
}
