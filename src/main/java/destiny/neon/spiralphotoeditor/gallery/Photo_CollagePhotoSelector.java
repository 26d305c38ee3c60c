package destiny.neon.spiralphotoeditor.gallery;

/** The picker in its several-photo mode (AppUtils.selectionType "two_image"), for a collage. */
public class Photo_CollagePhotoSelector extends Photo_MultiPhotoSelectorActivity {
}
