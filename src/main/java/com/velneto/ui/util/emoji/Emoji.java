package com.velneto.ui.util.emoji;

/**
 * One emoji of the panel: its code as kept in texts (e.g. "[微笑]") and the character shown for it.
 */
public class Emoji {

    private String content;
    private String unicode;

    public Emoji(String content, String unicode) {
        this.content = content;
        this.unicode = unicode;
    }

    public String getContent() {
        return content;
    }

    public String getUnicode() {
        return unicode;
    }
}
