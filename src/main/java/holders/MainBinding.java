/*
 * Holds the main screen's views as passed in; the constructor stores them without lookups or null
 * checks.
 */
package holders;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The main screen's views; mainActivityLayout is the root again, as the popups' parent.
 */
public final class MainBinding {
    public final ConstraintLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ConstraintLayout mainActivityLayout;
    public final LinearLayout firstOption;
    public final LinearLayout secondOption;
    public final LinearLayout thirdOption;
    public final LinearLayout fourthOption;

    /**
     * Arguments are matched by position only. The two ImageViews, the two ConstraintLayouts and
     * the four option LinearLayouts share types, so a swap within a group compiles and binds the
     * wrong view. The same object may be passed as both root and mainActivityLayout.
     */
    public MainBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage, ConstraintLayout mainActivityLayout,
            LinearLayout firstOption, LinearLayout secondOption, LinearLayout thirdOption, LinearLayout fourthOption) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.mainActivityLayout = mainActivityLayout;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
    }
}
