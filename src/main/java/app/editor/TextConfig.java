package app.editor;

/**
 * Plain holder for one font's name, file and location fields, with no validation.
 */
public class TextConfig {

    public String fontName;
    public String fileName;
    public String fontPath;
    public String fontUrl;
    public String previewUrl;
    public String thumbnailPath;

}
