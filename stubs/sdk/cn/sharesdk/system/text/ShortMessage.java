// Stand-in for ShareSDK's ShortMessage platform (cn.sharesdk.system.text), which no registry serves: its name.
package cn.sharesdk.system.text;

public final class ShortMessage {
    public static final String NAME = "ShortMessage";

    private ShortMessage() {
    }
}
