// Stand-in for AndroidPdfViewer (no native renderer here): reads the PDF file's page objects and sizes from its bytes and draws each page as a blank numbered sheet, with swipe scrolling and double-tap zoom.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Unlike AndroidPdfViewer, which lays pages out from what PdfiumAndroid reports, this stub gets
 * the page count and sizes from /MediaBox matches on the raw file text and its inflated streams,
 * and it works out the layout again from those sizes on every scroll and draw. It also has no
 * pinch zoom, fling or animated scrolling, all of which the library has.
 */
public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final String NUM = "\\s*(-?[0-9.]+)";
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[" + NUM + NUM + NUM + NUM + "\\s*]");
    private static final Pattern STREAM = Pattern.compile("(?<!end)stream\\r?\\n");
    /** US Letter in points, for pages that name no size. */
    private static final float[] DEFAULT_SIZE = {612f, 792f};
    private static final float MAX_ZOOM = 2f;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint pagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint textPaint = new Paint();
    private final GestureDetector gestures;

    /** Width/height in points of each page; empty while nothing is loaded. */
    private List<float[]> pages = new ArrayList<>();
    private Configurator config;
    private float zoom = 1f;
    private float offsetX;
    private float offsetY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pagePaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float dx, float dy) {
                if (config == null || !config.swipe) {
                    return false;
                }
                scrollTo(offsetX + dx, offsetY + dy);
                return true;
            }

            // The library's double tap steps through its minimum, middle and maximum zoom (1, 1.75
            // and 3 by default) with an animation. This stub jumps straight between 1 and MAX_ZOOM
            // (2).
            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (config == null || !config.doubletap) {
                    return false;
                }
                // Toggles between fitted and zoomed, keeping the tapped point under the finger.
                float factor = (zoom == 1f ? MAX_ZOOM : 1f) / zoom;
                zoom *= factor;
                scrollTo((offsetX + e.getX()) * factor - e.getX(), (offsetY + e.getY()) * factor - e.getY());
                return true;
            }
        });
    }

    @NonNull
    public Configurator fromFile(@NonNull File file) {
        return new Configurator(file);
    }

    /** Drops the loaded document and detaches the scroll handle. */
    public void recycle() {
        if (config != null && config.scrollHandle != null) {
            config.scrollHandle.destroyLayout();
        }
        config = null;
        pages = new ArrayList<>();
        zoom = 1f;
        offsetX = 0f;
        offsetY = 0f;
        invalidate();
    }

    public final class Configurator {
        private final File file;
        private boolean swipe = true;
        private boolean doubletap = true;
        private boolean antialiasing = true;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;
        private int spacingDp;
        private ScrollHandle scrollHandle;
        private OnRenderListener onRender;
        private OnErrorListener onError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            doubletap = enable;
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            antialiasing = enable;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            fitPolicy = policy;
            return this;
        }

        /** @param spacing gap between pages, in dp */
        public Configurator spacing(int spacing) {
            spacingDp = spacing;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Reads the file on the calling thread; showing it and the listeners run on the main thread. */
        public void load() {
            // The library decodes the document in a background task, so its load() returns at
            // once. Here the whole file is read and scanned before load() returns, which blocks
            // the calling thread on a large file.
            List<float[]> read;
            try {
                read = readPages(Files.readAllBytes(file.toPath()));
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    if (onError != null) {
                        onError.onError(e);
                    }
                });
                return;
            }
            main.post(() -> show(this, read));
        }
    }

    private void show(Configurator loaded, List<float[]> read) {
        recycle();
        config = loaded;
        pages = read;
        pagePaint.setAntiAlias(loaded.antialiasing);
        borderPaint.setAntiAlias(loaded.antialiasing);
        textPaint.setAntiAlias(loaded.antialiasing);
        if (loaded.scrollHandle != null) {
            loaded.scrollHandle.setupLayout(this);
        }
        scrollTo(0f, 0f);
        if (loaded.onRender != null) {
            loaded.onRender.onInitiallyRendered(read.size());
        }
    }

    /** Size in pixels of a page at the current zoom, fitted by the policy. */
    private float[] pageSize(float[] points) {
        float w = getWidth();
        float h = getHeight();
        float scale;
        FitPolicy policy = config.fitPolicy;
        if (policy == FitPolicy.HEIGHT || (policy == FitPolicy.BOTH && points[1] / points[0] > h / w)) {
            scale = h / points[1];
        } else {
            scale = w / points[0];
        }
        return new float[]{points[0] * scale * zoom, points[1] * scale * zoom};
    }

    private float spacingPx() {
        return config.spacingDp * getResources().getDisplayMetrics().density * zoom;
    }

    private float contentHeight() {
        float total = 0f;
        for (float[] page : pages) {
            total += pageSize(page)[1];
        }
        return total + spacingPx() * (pages.size() - 1);
    }

    private float contentWidth() {
        float widest = 0f;
        for (float[] page : pages) {
            widest = Math.max(widest, pageSize(page)[0]);
        }
        return widest;
    }

    private void scrollTo(float x, float y) {
        if (config == null || pages.isEmpty()) {
            return;
        }
        float maxY = Math.max(0f, contentHeight() - getHeight());
        offsetX = Math.max(0f, Math.min(x, contentWidth() - getWidth()));
        offsetY = Math.max(0f, Math.min(y, maxY));
        if (config.scrollHandle != null) {
            config.scrollHandle.setScroll(maxY == 0f ? 0f : offsetY / maxY);
            config.scrollHandle.setPageNum(pageAt(offsetY) + 1);
        }
        invalidate();
    }

    /** Index of the page at vertical content position {@code y}. */
    private int pageAt(float y) {
        if (getWidth() == 0) {
            return 0;
        }
        float top = 0f;
        for (int i = 0; i < pages.size(); i++) {
            top += pageSize(pages.get(i))[1] + spacingPx();
            if (y < top) {
                return i;
            }
        }
        return pages.size() - 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollTo(offsetX, offsetY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return config != null ? gestures.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (config == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        canvas.drawColor(Color.rgb(238, 238, 238));
        float contentWidth = contentWidth();
        float top = -offsetY;
        for (int i = 0; i < pages.size() && top < getHeight(); i++) {
            float[] size = pageSize(pages.get(i));
            if (top + size[1] > 0) {
                float left = Math.max(0f, (Math.max(contentWidth, getWidth()) - size[0]) / 2f) - offsetX;
                canvas.drawRect(left, top, left + size[0], top + size[1], pagePaint);
                canvas.drawRect(left, top, left + size[0], top + size[1], borderPaint);
                canvas.drawText(String.valueOf(i + 1), left + size[0] / 2f, top + size[1] / 2f, textPaint);
            }
            top += size[1] + spacingPx();
        }
    }

    /**
     * Width and height in points of each page object, in file order. Page objects kept in compressed
     * object streams are found by inflating the file's streams.
     */
    static List<float[]> readPages(byte[] bytes) throws IOException {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("Not a PDF file");
        }
        List<String> sources = new ArrayList<>();
        sources.add(text);
        if (!PAGE.matcher(text).find()) {
            sources.addAll(inflatedStreams(bytes, text));
        }
        float[] documentSize = null;
        for (String source : sources) {
            Matcher box = MEDIA_BOX.matcher(source);
            if (box.find()) {
                documentSize = size(box);
                break;
            }
        }
        List<float[]> pages = new ArrayList<>();
        for (String source : sources) {
            Matcher page = PAGE.matcher(source);
            while (page.find()) {
                // A page's own MediaBox is looked for inside its "obj ... endobj"; otherwise the document's applies.
                int start = source.lastIndexOf(" obj", page.start());
                int end = source.indexOf("endobj", page.end());
                float[] own = null;
                if (start >= 0 && end >= 0) {
                    Matcher box = MEDIA_BOX.matcher(source.substring(start, end));
                    if (box.find()) {
                        own = size(box);
                    }
                }
                pages.add(own != null ? own : documentSize != null ? documentSize : DEFAULT_SIZE);
            }
        }
        if (pages.isEmpty()) {
            throw new IOException("No pages found in the PDF file");
        }
        return pages;
    }

    private static float[] size(Matcher box) {
        float w = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
        float h = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        return w > 0 && h > 0 ? new float[]{w, h} : DEFAULT_SIZE;
    }

    private static List<String> inflatedStreams(byte[] bytes, String text) {
        List<String> result = new ArrayList<>();
        Matcher stream = STREAM.matcher(text);
        byte[] buffer = new byte[8192];
        while (stream.find()) {
            int end = text.indexOf("endstream", stream.end());
            if (end < 0) {
                break;
            }
            Inflater inflater = new Inflater();
            inflater.setInput(bytes, stream.end(), end - stream.end());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                while (!inflater.finished()) {
                    int n = inflater.inflate(buffer);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
                result.add(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (DataFormatException e) {
                // Not a Flate stream: nothing to read in it.
            } finally {
                inflater.end();
            }
        }
        return result;
    }
}
