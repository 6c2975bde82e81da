// Stand-in for the RichText library: renders the HTML with android.text.Html.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String mSource;

    private RichText(String source) {
        mSource = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /**
     * Html renders no animated images, so there is nothing to play.
     */
    public RichText autoPlay(boolean autoPlay) {
        return this;
    }

    /**
     * Each call renders on its own here, so there is no shared loading to limit.
     */
    public RichText singleLoad(boolean singleLoad) {
        return this;
    }

    public void into(TextView textView) {
        // With no ImageGetter, Html shows each image as a placeholder, while RichText downloads
        // and draws the images.
        textView.setText(Html.fromHtml(mSource == null ? "" : mSource));
    }
}
