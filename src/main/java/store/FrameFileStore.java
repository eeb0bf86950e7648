package store;

import android.net.Uri;

import com.zenlenia.namedpmaker.mlaps.R;

import java.io.File;
import java.util.ArrayList;

/**
 * What the screens share: the name fonts, the saved pictures and the picture on show.
 */
public final class FrameFileStore {
    /**
     * The 14 fonts that the font button steps through, in order.
     */
    public static final int[] fontIds = {
            R.font.dejavu_sans_mono, R.font.dejavu_sans_mono_bold, R.font.dejavu_sans_mono_oblique,
            R.font.dejavu_sans_mono_bold_oblique, R.font.dejavu_serif, R.font.dejavu_serif_bold,
            R.font.dejavu_serif_italic, R.font.dejavu_serif_bold_italic, R.font.dejavu_serif_condensed,
            R.font.dejavu_serif_condensed_bold, R.font.dejavu_serif_condensed_italic,
            R.font.dejavu_serif_condensed_bold_italic, R.font.dejavu_sans_extra_light, R.font.dejavu_sans_oblique};

    /**
     * The saved pictures under filesDir/app_name, as the creations list shows them.
     */
    public static ArrayList<File> savedFiles = new ArrayList<>();

    /**
     * The saved picture that FinalEidActivity shows, shares, sets and deletes.
     */
    public static Uri savedImageUri;
}
