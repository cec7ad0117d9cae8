package com.velneto.ui.util.emoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji codes in texts: a code is a name in square brackets, e.g. "[微笑]", and is shown as its
 * Unicode character. Texts keep the codes; unknown bracketed words stay as they are.
 */
public class EmojiUtil {

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final Map<String, String> EMOJIS = new LinkedHashMap<>();

    static {
        String[] names = {"微笑", "大笑", "笑哭", "害羞", "色", "亲亲", "调皮", "酷", "得意", "惊讶",
                "流泪", "大哭", "生气", "睡觉", "尴尬", "委屈", "强", "弱", "鼓掌", "OK",
                "爱心", "玫瑰", "太阳", "蛋糕", "再见", "握手", "抱抱"};
        int[] chars = {0x1F642, 0x1F604, 0x1F602, 0x1F60A, 0x1F60D, 0x1F618, 0x1F61C, 0x1F60E, 0x1F60F, 0x1F632,
                0x1F622, 0x1F62D, 0x1F620, 0x1F634, 0x1F605, 0x1F61E, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F44C,
                0x2764, 0x1F339, 0x2600, 0x1F382, 0x1F44B, 0x1F91D, 0x1F917};
        for (int i = 0; i < names.length; i++) {
            EMOJIS.put("[" + names[i] + "]", new String(Character.toChars(chars[i])));
        }
    }

    /** The emoji panel's entries, in panel order. */
    public static List<Emoji> getEmojiList() {
        List<Emoji> list = new ArrayList<>();
        for (Map.Entry<String, String> e : EMOJIS.entrySet()) {
            list.add(new Emoji(e.getKey(), e.getValue()));
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * The text with each known code replaced by its character; null gives "". Declared to throw
     * IOException because the callers handle it; this version reads no files.
     */
    public static String handlerEmojiText(String source, Context context) throws IOException {
        if (source == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        Matcher m = CODE.matcher(source);
        while (m.find()) {
            String emoji = EMOJIS.get(m.group());
            m.appendReplacement(sb, Matcher.quoteReplacement(emoji != null ? emoji : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Shows source in the view with the codes drawn as emoji. An EditText keeps the codes in its
     * text (each is drawn over by its character) and gets the cursor at the end; other views get
     * the replaced text.
     */
    public static void handlerEmojiText(TextView view, String source, Activity activity) throws IOException {
        if (!(view instanceof EditText)) {
            view.setText(handlerEmojiText(source, activity));
            return;
        }
        SpannableString text = new SpannableString(source == null ? "" : source);
        Matcher m = CODE.matcher(text);
        while (m.find()) {
            String emoji = EMOJIS.get(m.group());
            if (emoji != null) {
                text.setSpan(new EmojiSpan(emoji), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        EditText editText = (EditText) view;
        editText.setText(text);
        editText.setSelection(text.length());
    }

    /** Draws one emoji character in place of the code it covers. */
    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
