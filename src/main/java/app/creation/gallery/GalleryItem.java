/*
 * Holds the single file that one gallery row shows.
 */
package app.creation.gallery;

import java.io.File;

public class GalleryItem {
    public File file;
}
