/*
 * Lists the seven top-level MIME types, each holding its lowercase name, which toString returns
 * and Mime prints before the slash.
 */
package common.support.mime.filetype;

public enum Mime$Type {
    Application("application"),
    Audio("audio"),
    Font("font"),
    Image("image"),
    Model("model"),
    Text("text"),
    Video("video");

    public final String value;

    Mime$Type(String value) {
        this.value = value;
    }

    public final String toString() {
        return this.value;
    }
}
