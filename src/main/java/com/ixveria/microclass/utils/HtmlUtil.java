/*
 * Renders an HTML string into a TextView off the main thread. displayHtml starts an AsyncTask
 * whose background step parses the HTML with Html.fromHtml. During that parse, an ImageGetter
 * downloads each image synchronously and sizes it against the screen. The main-thread step copies
 * the result, lays a WebURLSpan over each link and sets the text. Only the most recently started
 * task is held, so cancleTask can stop just that one.
 */
package com.ixveria.microclass.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class HtmlUtil {

    private LoadHtmlAsyncTask mLoadHtmlTask;

    public void displayHtml(Context context, String html, TextView textView, boolean isLimiteHeight) {
        // Any null argument makes the call a no-op.
        if (context == null || html == null || textView == null) {
            return;
        }
        // Replaces any earlier task reference without cancelling that task.
        mLoadHtmlTask = new LoadHtmlAsyncTask(context, textView, isLimiteHeight);
        mLoadHtmlTask.execute(html);
    }


    /**
     * 取消加载
     */
    public void cancleTask() {
        if (mLoadHtmlTask != null && (!mLoadHtmlTask.isCancelled())) {
            // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask skips
            // onPostExecute, so the TextView is left unchanged.
            mLoadHtmlTask.cancel(true);
        }
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    private static class LoadHtmlAsyncTask extends AsyncTask<String, Void, Spanned> {

        private Context mContext;
        private TextView tvResult;
        private Drawable mDrawable;
        private boolean mLimitHeight = true;

        public LoadHtmlAsyncTask(Context context, TextView textView, boolean isLimiteHeight) {
            mContext = context;
            tvResult = textView;
            mLimitHeight = isLimiteHeight;
        }

        /**
         * Html.fromHtml calls the ImageGetter synchronously while it parses, which is why the
         * network reads below run here on the worker thread.
         */
        @Override
        protected Spanned doInBackground(String... params) {

            //网络请求获取 ImageGetter
            Html.ImageGetter imgGetter = new Html.ImageGetter() {

                @SuppressWarnings("ResultOfMethodCallIgnored")
                @Override
                public Drawable getDrawable(String source) {
                    try {
                        if (source.endsWith(".jpg") || source.endsWith(".png")) {  //对图片文件名做 URL 编码
                            int index = source.lastIndexOf("/", source.length()) + 1;
                            String strEncode = URLEncoder.encode(source.substring(index, source.length() - 4), "utf-8");
                            String topUrl = source.substring(0, index);
                            String endUrl = source.substring(source.length() - 4, source.length());
                            String realUrl = topUrl + strEncode + endUrl;
                            URL url = new URL(realUrl);
                            URLConnection conn = url.openConnection();
                            mDrawable = Drawable.createFromStream(conn.getInputStream(), "");
                        } else {
                            URL url = new URL(source);
                            mDrawable = Drawable.createFromStream(url.openStream(), "");
                        }
                        if (mDrawable != null) {
                            //返回网络获取的 ImageGetter  请注意高度dip转px
                            int formatWith = dip2px(mContext, mDrawable.getIntrinsicWidth());
                            int formatHeight = dip2px(mContext, mDrawable.getIntrinsicHeight());
                            if (mLimitHeight) {
                                // Square images keep their converted size even when height
                                // limiting is on.
                                if (formatWith == formatHeight) {
                                    mDrawable.setBounds(0, 0, formatWith, formatHeight);
                                } else {
                                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                    int width = wm.getDefaultDisplay().getWidth();
                                    // Images wider than half the screen are scaled to the full
                                    // screen width, keeping their aspect ratio: on a 1080px screen
                                    // an 800x400 image becomes 1080x540.
                                    if (formatWith > width / 2) {
                                        //  按比例变大变小
                                        int scaledHeight = (int) ((float) width / formatWith * formatHeight);
                                        mDrawable.setBounds(0, 0, width, scaledHeight);
                                    } else {
                                        //原图大小
                                        mDrawable.setBounds(0, 0, formatWith, formatHeight);
                                    }

                                }
                            } else {
                                mDrawable.setBounds(0, 0, formatWith, formatHeight);
                            }
                            return mDrawable;
                        }
                    } catch (Exception e) {
                        // Any failure, such as a bad URL, a network error or an undecodable
                        // stream, falls through to return null for this image only, and parsing of
                        // the rest continues.
                        e.printStackTrace();
                    }
                    return null;
                }
            };

            return Html.fromHtml(params[0], imgGetter, null);
        }

        @Override
        protected void onPostExecute(Spanned spanned) {
            super.onPostExecute(spanned);
            // The builder copies the parsed text so new spans can be added; the original URLSpans
            // stay alongside the added ones.
            SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
            //获取URLSpan的所有子类
            URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            for (final URLSpan urlSpan : spans) {
                //设置我们自己的URLSpan对象
                WebURLSpan webUrlSpan = new WebURLSpan(mContext, urlSpan.getURL());
                int start = spanned.getSpanStart(urlSpan);
                int end = spanned.getSpanEnd(urlSpan);
                // EXCLUSIVE_INCLUSIVE makes text inserted at the end of the span become part of
                // the link.
                ssb.setSpan(webUrlSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvResult.setText(ssb);
        }

    }

    /**
     * 监听 超链接点击事件
     */
    private static class WebURLSpan extends ClickableSpan {
        private String mUrl;
        private Context mContext;

        public WebURLSpan(Context context, String url) {
            mContext = context;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            if (TextUtils.isEmpty(mUrl)) return;
        }
    }

}
