/*
 * Attribute tables for two custom views: ShadowLayout reuses the generated R table, and
 * CircleImageView gets a four-entry table set in the static block.
 */
package app.styleable;

public final class StyleableAttrs
{
    /** The attributes of app.imageutil.ShadowLayout, declared in res/values/attrs.xml. */
    public final static int[] ShadowLayout = destiny.neon.spiralphotoeditor.R.styleable.ShadowLayout;
    public final static int[] CircleImageView;
    /**
     * Each constant, 0 to 3, is a position in the CircleImageView table.
     */
    public final static int CircleImageView_civ_border_color = 0x00000000;
    public final static int CircleImageView_civ_border_overlay = 0x00000001;
    public final static int CircleImageView_civ_border_width = 0x00000002;
    public final static int CircleImageView_civ_circle_background_color = 0x00000003;
    
    static
    {
        CircleImageView = new int[] { 0x7F040092, 0x7F040093, 0x7F040094, 0x7F040095 };
    }
}
