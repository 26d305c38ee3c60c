package app.sticker2;

/** One sticker of the content server's list: its name and its picture's address. */
public class StickerPair {
    public String name;
    public String thumbUrl;
}
