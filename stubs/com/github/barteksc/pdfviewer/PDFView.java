// Stand-in for android-pdf-viewer's PDFView, whose pdfium renderer is native code: reads the PDF and shows each page as a white sheet with its text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern TOKEN = Pattern.compile("\\((?:\\\\.|[^\\\\)])*\\)|\\[|\\]|/[^\\s/\\[\\]()<>]+|<[0-9A-Fa-f\\s]*>|[^\\s/\\[\\]()<>]+");
    private final ScrollView mScroll;
    private final LinearLayout mPages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        mScroll = new ScrollView(context);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        mScroll.addView(mPages);
        addView(mScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream mStream;
        private int mDefaultPage;
        private int mSpacing;
        private DefaultScrollHandle mHandle;

        private Configurator(InputStream stream) {
            mStream = stream;
        }

        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        /**
         * This renderer draws no annotations (form fields, notes), only the pages' text.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            mHandle = handle;
            return this;
        }

        /** Gap between pages, in dp. */
        public Configurator spacing(int dp) {
            mSpacing = dp;
            return this;
        }

        /** Reads and parses the document off the main thread, then lays the pages out on it. */
        public void load() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    List<Page> pages = parse(readAll(mStream));
                    main.post(() -> show(pages, this));
                } catch (Exception e) {
                    Log.e("PDFView", "load pdf error", e);
                }
            }).start();
        }
    }

    private void show(List<Page> pages, Configurator config) {
        mPages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.mSpacing, getResources().getDisplayMetrics());
        for (Page page : pages) {
            // A 612-point-wide page on a 1080-pixel view gives a scale of about 1.76, so 12-point
            // text is drawn about 21 px high. The top margin sets the text box one font size above
            // the baseline, which only approximates where pdfium draws the glyphs.
            float scale = width / page.width;
            FrameLayout sheet = new FrameLayout(getContext());
            sheet.setBackgroundColor(Color.WHITE);
            for (Run run : page.runs) {
                TextView text = new TextView(getContext());
                text.setText(run.text);
                text.setTextColor(Color.BLACK);
                text.setIncludeFontPadding(false);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, run.size * scale);
                FrameLayout.LayoutParams at = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                at.leftMargin = (int) (run.x * scale);
                at.topMargin = (int) ((page.height - run.y - run.size) * scale);
                sheet.addView(text, at);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, (int) (page.height * scale));
            lp.bottomMargin = gap;
            mPages.addView(sheet, lp);
        }
        if (config.mHandle != null) {
            removeView(config.mHandle);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_RIGHT);
            addView(config.mHandle, lp);
            mScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> config.mHandle.setText(String.valueOf(pageAt(y) + 1)));
        }
        int first = Math.max(0, Math.min(config.mDefaultPage, pages.size() - 1));
        if (config.mHandle != null) config.mHandle.setText(String.valueOf(first + 1));
        mScroll.post(() -> {
            if (mPages.getChildCount() > first) mScroll.scrollTo(0, mPages.getChildAt(first).getTop());
        });
    }

    private int pageAt(int y) {
        int i = 0;
        while (i < mPages.getChildCount() - 1 && mPages.getChildAt(i + 1).getTop() <= y) i++;
        return i;
    }

    private static class Page {
        final float width, height;
        final List<Run> runs;

        Page(float width, float height, List<Run> runs) {
            this.width = width;
            this.height = height;
            this.runs = runs;
        }
    }

    /** A piece of text at its baseline position (points from the bottom left) in a font size. */
    private static class Run {
        final float x, y, size;
        final String text;

        Run(float x, float y, float size, String text) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.text = text;
        }
    }

    /** The pages in the order of the page tree, with their size and text. */
    private static List<Page> parse(byte[] bytes) throws IOException {
        String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF-")) throw new IOException("not a PDF");
        Map<String, String> objects = new HashMap<>();
        // Only objects written out in the file body are found. Objects packed in compressed object
        // streams are missed, so such a PDF fails as a missing object, though pdfium opens it.
        Matcher m = Pattern.compile("(\\d+)\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL).matcher(pdf);
        while (m.find()) objects.put(m.group(1), m.group(2));
        Matcher root = Pattern.compile("/Root\\s+" + REF.pattern()).matcher(pdf);
        if (!root.find()) throw new IOException("no catalog");
        List<Page> pages = new ArrayList<>();
        addPages(objects, ref(objects.get(root.group(1)), "/Pages"), new float[]{612, 792}, pages);
        return pages;
    }

    private static void addPages(Map<String, String> objects, String id, float[] box, List<Page> out) throws IOException {
        String obj = objects.get(id);
        if (obj == null) throw new IOException("missing object " + id);
        Matcher b = Pattern.compile("/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*\\]").matcher(obj);
        if (b.find()) {
            box = new float[]{Float.parseFloat(b.group(3)) - Float.parseFloat(b.group(1)), Float.parseFloat(b.group(4)) - Float.parseFloat(b.group(2))};
        }
        Matcher kids = Pattern.compile("/Kids\\s*\\[(.*?)\\]", Pattern.DOTALL).matcher(obj);
        if (kids.find()) {
            Matcher r = REF.matcher(kids.group(1));
            while (r.find()) addPages(objects, r.group(1), box, out);
            return;
        }
        StringBuilder content = new StringBuilder();
        Matcher c = Pattern.compile("/Contents\\s*(\\[[^\\]]*\\]|" + REF.pattern() + ")").matcher(obj);
        if (c.find()) {
            Matcher r = REF.matcher(c.group(1));
            while (r.find()) content.append(stream(objects.get(r.group(1)))).append('\n');
        }
        out.add(new Page(box[0], box[1], text(content.toString())));
    }

    private static String ref(String obj, String key) throws IOException {
        Matcher m = Pattern.compile(key + "\\s+" + REF.pattern()).matcher(obj == null ? "" : obj);
        if (!m.find()) throw new IOException("no " + key);
        return m.group(1);
    }

    /** The data of a stream object; an encoded (compressed) one shows as a blank page. */
    private static String stream(String obj) {
        if (obj == null || !obj.contains("stream")) return "";
        int start = obj.indexOf("stream") + 6, end = obj.lastIndexOf("endstream");
        if (obj.substring(0, start).contains("/Filter")) return "";
        return obj.substring(start, end);
    }

    /** The text runs of a content stream: text positioning (Td, TD, Tm), font size (Tf) and shown strings (Tj, TJ). */
    private static List<Run> text(String content) {
        List<Run> runs = new ArrayList<>();
        List<String> operands = new ArrayList<>();
        float lineX = 0, lineY = 0, size = 12;
        StringBuilder array = null;
        Matcher t = TOKEN.matcher(content);
        while (t.find()) {
            String tok = t.group();
            if (tok.equals("[")) {
                array = new StringBuilder();
            } else if (tok.equals("]")) {
                operands.add("(" + array + ")");
                array = null;
            } else if (array != null) {
                if (tok.startsWith("(")) array.append(tok, 1, tok.length() - 1);
            } else if (tok.startsWith("(") || tok.startsWith("/") || tok.startsWith("<") || Character.isDigit(tok.charAt(0))
                    || tok.charAt(0) == '-' || tok.charAt(0) == '.') {
                operands.add(tok);
            } else {
                int n = operands.size();
                switch (tok) {
                    case "BT":
                        lineX = lineY = 0;
                        break;
                    case "Tf":
                        if (n >= 1) size = Float.parseFloat(operands.get(n - 1));
                        break;
                    case "Td":
                    case "TD":
                        if (n >= 2) {
                            lineX += Float.parseFloat(operands.get(n - 2));
                            lineY += Float.parseFloat(operands.get(n - 1));
                        }
                        break;
                    // Tm keeps only its translation operands and ignores scale and rotation, and
                    // Tf sizes are not scaled by the matrix, so scaled or rotated text comes out
                    // at the wrong size or angle.
                    case "Tm":
                        if (n >= 2) {
                            lineX = Float.parseFloat(operands.get(n - 2));
                            lineY = Float.parseFloat(operands.get(n - 1));
                        }
                        break;
                    case "Tj":
                    case "TJ":
                        // Hex strings are never shown, and a TJ array drops its kerning numbers
                        // and joins its strings. Lines shown by T*, ' and " are not drawn.
                        if (n >= 1 && operands.get(n - 1).startsWith("(")) {
                            String s = operands.get(n - 1);
                            runs.add(new Run(lineX, lineY, size, unescape(s.substring(1, s.length() - 1))));
                        }
                        break;
                }
                operands.clear();
            }
        }
        return runs;
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' && i + 1 < s.length()) {
                char next = s.charAt(++i);
                // Octal escapes are not decoded, so \101 comes out as the characters 101, and \r
                // or \b come out as the letters r or b.
                out.append(next == 'n' ? '\n' : next == 't' ? '\t' : next);
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
