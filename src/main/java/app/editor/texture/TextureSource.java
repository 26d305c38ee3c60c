package app.editor.texture;

/** The background textures, shipped as assets, by the address Glide loads them from. */
public enum TextureSource {
    TEXTURES;

    private static final int COUNT = 6;

    public String getUrl(int position) {
        return "file:///android_asset/textures/texture" + (position + 1) + ".png";
    }

    public int size() {
        return COUNT;
    }
}
