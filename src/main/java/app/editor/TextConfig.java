package app.editor;

/**
 * Plain holder for one app of the content server's apps list: its package name, title, store
 * link, banner, icon and description, with no validation.
 */
public class TextConfig {

    public String packageName;
    public String title;
    public String appLink;
    public String bannerUrl;
    public String iconUrl;
    public String description;

}
