/*
 * Keeps formatted text as Android spans in an EditText and turns it into HTML on demand. setHtml
 * parses HTML with Html.fromHtml and a tag handler for font sizes, and remembers the input string.
 * Any later edit or style change clears that string, so getHtml rebuilds HTML from the spans
 * through toHtml. A text watcher records where each edit inserted text and applies the pending
 * bold and size to it. The mSetting flag keeps setHtml's own setText from counting as an edit.
 * Bold, size and alignment changes share clear, which trims old spans around a range before new
 * ones go in.
 */
package com.velneto.ui.widget.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import org.xml.sax.XMLReader;

import java.util.regex.Pattern;

/**
 * An HTML editor on an EditText. Bold, font size (HTML sizes 1 to 7) and alignment apply to the
 * selection, and bold and size also to what is typed next; images go in at the cursor.
 * getHtml() gives the HTML last set as long as nothing was edited, and otherwise writes the
 * content as one div per line: e.g. {@code <div style="text-align:center;"><font size="5"><b>Hi</b></font>
 * <img src="file:///a.jpg" style="max-width:100%;"/></div>}.
 */
public class RichEditor extends EditText {

    /** Display sizes in dp of the HTML font sizes 1 to 7. */
    private static final int[] FONT_DP = {0, 10, 13, 16, 18, 24, 32, 48};
    /**
     * The object replacement character; each image is one of these in the text, with an ImgSpan
     * over it.
     */
    private static final char IMAGE_CHAR = '\uFFFC';
    /** A font size element as getHtml() writes it, with no other font element inside. */
    private static final Pattern FONT_SIZE = Pattern.compile("<font size=\"([1-7])\">((?:(?!</?font).)*?)</font>", Pattern.DOTALL);

    /**
     * Cached HTML; null means the text has changed and getHtml must rebuild it.
     */
    private String mHtml = "";
    /**
     * True only while setHtml is setting the text, so the watcher leaves mHtml and the typing
     * styles alone.
     */
    private boolean mSetting;
    private boolean mTypingBold;
    /**
     * 0 means no pending size; otherwise it is 1 to 7.
     */
    private int mTypingSize;
    /**
     * Bounds of the text inserted by the last change, from onTextChanged; a pure deletion leaves
     * them equal.
     */
    private int mInsertStart;
    private int mInsertEnd;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.TOP | Gravity.START);
        // The default text size is that of HTML size 3; setTextSize without a unit reads it as sp.
        setTextSize(FONT_DP[3]);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInsertStart = start;
                mInsertEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSetting) {
                    return;
                }
                // Any user edit, deletions and image inserts included, drops the cached HTML.
                mHtml = null;
                // Only inserted text that lies within the current length gets the pending styles,
                // so typing after setBold with no selection goes on in bold.
                if (mInsertEnd > mInsertStart && mInsertEnd <= s.length()) {
                    if (mTypingBold) {
                        s.setSpan(new StyleSpan(Typeface.BOLD), mInsertStart, mInsertEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (mTypingSize > 0) {
                        s.setSpan(new FontSpan(mTypingSize), mInsertStart, mInsertEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });
    }

    public void setHtml(String html) {
        mSetting = true;
        // Font size elements become rsizeN tags that Html.fromHtml passes to the tag handler; e.g.
        // a size 5 font element around Hi becomes rsize5 around Hi. The pattern never matches a
        // font element with another font tag inside, so these tags never nest.
        setText(html == null || html.isEmpty() ? "" : Html.fromHtml(FONT_SIZE.matcher(html).replaceAll("<rsize$1>$2</rsize$1>"), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Images load at their natural width, capped to the editor, with the screen width
                // used until the editor is laid out.
                return loadImage(source, 0, getResources().getDisplayMetrics().widthPixels);
            }
        }, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                // All other tags Html.fromHtml does not know are ignored here.
                if (!tag.matches("rsize[1-7]")) {
                    return;
                }
                if (opening) {
                    // A zero-length marker at the current end records where the sized text starts;
                    // index 5 is the digit after rsize, so rsize5 gives level 5.
                    output.setSpan(new FontSpan(tag.charAt(5) - '0'), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
                    return;
                }
                FontSpan[] spans = output.getSpans(0, output.length(), FontSpan.class);
                // Searches from the end of the array for the open marker and replaces it with a
                // span from the marker to the current end.
                for (int i = spans.length - 1; i >= 0; i--) {
                    if (output.getSpanFlags(spans[i]) == Spanned.SPAN_MARK_MARK) {
                        int start = output.getSpanStart(spans[i]);
                        output.removeSpan(spans[i]);
                        // An empty element just loses its marker.
                        if (start < output.length()) {
                            output.setSpan(spans[i], start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        break;
                    }
                }
            }
        }));
        mSetting = false;
        // Stored after setText, so getHtml returns the given string unchanged until an edit; null
        // is kept as empty.
        mHtml = html == null ? "" : html;
    }

    public String getHtml() {
        return mHtml != null ? mHtml : toHtml(getText());
    }

    /** Toggles bold: the selection turns bold unless all of it is, and typing follows. */
    public void setBold() {
        int a = selStart(), b = selEnd();
        if (a < b) {
            // A partly bold selection turns fully bold, only an all-bold one turns plain, and the
            // typing flag follows the result.
            mTypingBold = !allBold(a, b);
            // Removes only bold StyleSpans from the range, keeping their parts outside it.
            clear(StyleSpan.class, a, b);
            if (mTypingBold) {
                getText().setSpan(new StyleSpan(Typeface.BOLD), a, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mHtml = null;
        } else {
            // With no selection, only the flag for the next typed text flips.
            mTypingBold = !mTypingBold;
        }
    }

    /** HTML font size 1 to 7 for the selection and for what is typed next. */
    public void setFontSize(int size) {
        // Out-of-range sizes are clamped, e.g. 9 becomes 7 and 0 becomes 1, and the size stays
        // pending for later typing, with or without a selection.
        mTypingSize = Math.max(1, Math.min(7, size));
        int a = selStart(), b = selEnd();
        if (a < b) {
            clear(FontSpan.class, a, b);
            getText().setSpan(new FontSpan(mTypingSize), a, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHtml = null;
        }
    }

    public void setAlignLeft() {
        align(Layout.Alignment.ALIGN_NORMAL);
    }

    public void setAlignCenter() {
        align(Layout.Alignment.ALIGN_CENTER);
    }

    public void setAlignRight() {
        align(Layout.Alignment.ALIGN_OPPOSITE);
    }

    /**
     * Puts the image at url (a file:// path) at the cursor, shown at its width imgWidth but no
     * wider than the editor (screenWidth before the editor is laid out).
     */
    public void insertImage(String url, String alt, int imgWidth, int screenWidth) {
        SpannableString s = new SpannableString(String.valueOf(IMAGE_CHAR));
        s.setSpan(new ImgSpan(loadImage(url, imgWidth, screenWidth), url, alt), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserted at the selection end, so any selected text is kept, not replaced; the watcher
        // then drops the cached HTML.
        getText().insert(selEnd(), s);
    }

    private int selStart() {
        int a = getSelectionStart();
        // With no selection (a negative index) the text end is used; min and max make a backward
        // selection work too.
        return a < 0 ? getText().length() : Math.min(a, getSelectionEnd());
    }

    private int selEnd() {
        int b = getSelectionEnd();
        return b < 0 ? getText().length() : Math.max(b, getSelectionStart());
    }

    private void align(Layout.Alignment alignment) {
        Editable t = getText();
        // Widens the range to whole paragraphs, as SPAN_PARAGRAPH needs; e.g. in ab, newline, cd
        // with the cursor at 4, the start is 3, just after the newline at 2.
        int start = t.toString().lastIndexOf('\n', Math.max(selStart() - 1, -1)) + 1;
        int end = t.toString().indexOf('\n', selEnd());
        // The end takes in the closing newline, or is the text length when no newline follows; in
        // the example above that is 5.
        end = end < 0 ? t.length() : end + 1;
        clear(AlignmentSpan.class, start, end);
        t.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_PARAGRAPH);
        mHtml = null;
    }

    private boolean allBold(int a, int b) {
        for (int i = a; i < b; i++) {
            if (!isBold(getText(), i)) {
                return false;
            }
        }
        return true;
    }

    /** Removes spans of the kind from [a, b), keeping their parts outside it. */
    private void clear(Class<?> kind, int a, int b) {
        Editable t = getText();
        // getSpans returns every span of the kind that overlaps [a, b); e.g. a bold span over
        // 0..10 cleared on 3..6 leaves bold on 0..3 and on 6..10.
        for (Object span : t.getSpans(a, b, kind)) {
            // Italic and other non-bold styles stay in place.
            if (span instanceof StyleSpan && ((StyleSpan) span).getStyle() != Typeface.BOLD) {
                continue;
            }
            int s = t.getSpanStart(span), e = t.getSpanEnd(span), flags = t.getSpanFlags(span);
            t.removeSpan(span);
            if (s < a) {
                // Fresh copies are set for the kept parts, since one span object can hold only one
                // range in the text.
                t.setSpan(copy(span), s, a, flags);
            }
            if (e > b) {
                t.setSpan(copy(span), b, e, flags);
            }
        }
    }

    private static Object copy(Object span) {
        if (span instanceof FontSpan) {
            return new FontSpan(((FontSpan) span).level);
        } else if (span instanceof AlignmentSpan) {
            return new AlignmentSpan.Standard(((AlignmentSpan) span).getAlignment());
        }
        // Only bold StyleSpans get here, as clear skips all other StyleSpans.
        return new StyleSpan(Typeface.BOLD);
    }

    private Drawable loadImage(String url, int imgWidth, int screenWidth) {
        String path = url.startsWith("file://") ? url.substring(7) : url;
        // Width inside the padding; before layout it is 0 or less, and the screenWidth argument
        // stands in.
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        if (avail <= 0) {
            avail = screenWidth - getPaddingLeft() - getPaddingRight();
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Reads only the image size and leaves the pixels undecoded.
        BitmapFactory.decodeFile(path, o);
        // The wanted width is the given width, or the image's own when that is 0 or less, capped
        // at the room available.
        int width = Math.min(imgWidth > 0 ? imgWidth : o.outWidth, avail);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        // Doubles the sample size while the next halving would still be at least as wide as
        // wanted; e.g. a 4000 px image with 1000 wanted gets 4 and decodes 1000 px wide.
        while (width > 0 && o.outWidth / (o.inSampleSize * 2) >= width) {
            o.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        Drawable d;
        int height;
        if (bitmap != null && bitmap.getWidth() > 0) {
            d = new BitmapDrawable(getResources(), bitmap);
            width = width > 0 ? width : avail;
            // The height keeps the bitmap's aspect ratio; e.g. width 1000 for a 1000 x 750 bitmap
            // gives 750.
            height = width * bitmap.getHeight() / bitmap.getWidth();
        } else {
            // An unreadable file shows as a grey box.
            d = new ColorDrawable(Color.LTGRAY);
            width = avail;
            // The grey box spans the full available width at a 4:3 ratio.
            height = avail * 3 / 4;
        }
        d.setBounds(0, 0, width, height);
        return d;
    }

    private static boolean isBold(Spanned t, int i) {
        for (StyleSpan s : t.getSpans(i, i + 1, StyleSpan.class)) {
            // Tests the bold bit, so bold italic counts as bold too.
            if ((s.getStyle() & Typeface.BOLD) != 0) {
                return true;
            }
        }
        return false;
    }

    private static int sizeAt(Spanned t, int i) {
        FontSpan[] spans = t.getSpans(i, i + 1, FontSpan.class);
        // Where size spans overlap, the last one in the array wins.
        return spans.length > 0 ? spans[spans.length - 1].level : 0;
    }

    private static String toHtml(Spanned t) {
        StringBuilder out = new StringBuilder();
        int len = t.length();
        if (len == 0) {
            return "";
        }
        int p = 0;
        while (true) {
            // Each pass handles one line, from p up to but not including its newline.
            int end = t.toString().indexOf('\n', p);
            end = end < 0 ? len : end;
            AlignmentSpan[] al = t.getSpans(p, end, AlignmentSpan.class);
            if (al.length > 0) {
                // The last alignment span on the line decides; ALIGN_NORMAL and any other value
                // write left.
                Layout.Alignment a = al[al.length - 1].getAlignment();
                out.append("<div style=\"text-align:").append(a == Layout.Alignment.ALIGN_CENTER ? "center"
                        : a == Layout.Alignment.ALIGN_OPPOSITE ? "right" : "left").append(";\">");
            } else {
                out.append("<div>");
            }
            if (p == end) {
                // An empty line gets a line break, so its div still takes up a line.
                out.append("<br>");
            }
            int i = p;
            while (i < end) {
                // An image is written on its own and ends any text run.
                ImageSpan[] img = t.getSpans(i, i + 1, ImageSpan.class);
                if (img.length > 0) {
                    out.append("<img src=\"").append(escape(img[0].getSource())).append('"');
                    if (img[0] instanceof ImgSpan && ((ImgSpan) img[0]).alt != null) {
                        out.append(" alt=\"").append(escape(((ImgSpan) img[0]).alt)).append('"');
                    }
                    out.append(" style=\"max-width:100%;\"/>");
                    i++;
                    continue;
                }
                boolean bold = isBold(t, i);
                int size = sizeAt(t, i);
                int j = i + 1;
                // The run goes on while bold and size stay the same and no image comes.
                while (j < end && t.getSpans(j, j + 1, ImageSpan.class).length == 0 && isBold(t, j) == bold && sizeAt(t, j) == size) {
                    j++;
                }
                if (size > 0) {
                    // Font wraps bold, the order that setHtml's pattern reads back.
                    out.append("<font size=\"").append(size).append("\">");
                }
                if (bold) {
                    out.append("<b>");
                }
                for (int k = i; k < j; k++) {
                    char c = t.charAt(k);
                    // Runs of spaces keep their width in HTML.
                    if (c == ' ' && (k == p || t.charAt(k - 1) == ' ')) {
                        // Only a space at the line start or after another space becomes a
                        // non-breaking space, so a, two spaces, b writes a, a space, the entity,
                        // then b.
                        out.append("&nbsp;");
                    } else {
                        out.append(escape(String.valueOf(c)));
                    }
                }
                if (bold) {
                    out.append("</b>");
                }
                if (size > 0) {
                    out.append("</font>");
                }
                i = j;
            }
            out.append("</div>");
            // Text ending in a newline gets one more pass with p equal to len, which writes an
            // empty div holding a line break.
            if (end >= len) {
                return out.toString();
            }
            p = end + 1;
        }
    }

    private static String escape(String s) {
        // Ampersands go first, so the entities added after them are not escaped twice.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Text size of an HTML font size. */
    private static class FontSpan extends AbsoluteSizeSpan {
        final int level;

        FontSpan(int level) {
            // The size is in dp; level must be 1 to 7, since FONT_DP holds 0 at index 0.
            super(FONT_DP[level], true);
            this.level = level;
        }
    }

    /** An inserted image with its alt text. */
    private static class ImgSpan extends ImageSpan {
        final String alt;

        ImgSpan(Drawable d, String source, String alt) {
            // toHtml writes this source string as the image's src.
            super(d, source);
            this.alt = alt;
        }
    }
}
