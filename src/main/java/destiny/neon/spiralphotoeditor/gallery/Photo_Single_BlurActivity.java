package destiny.neon.spiralphotoeditor.gallery;

/** The picker in its one-photo mode (AppUtils.selectionType "one_image"). */
public class Photo_Single_BlurActivity extends Photo_MultiPhotoSelectorActivity {
}
