/*
 * Static helpers built on ViewPropertyAnimator, all using DURATION milliseconds; showAnimated
 * always starts from the hidden state that hideAnimated and resetHidden leave behind.
 */
package app.model;

import android.view.View;

/**
 * Animations of the sort menu: the add button turns, and each option slides and fades in or out.
 */
public class AnimHelper {
    private static final long DURATION = 200;

    /** Turns the button to 135 degrees when the menu opens and back to 0 when it closes. */
    public static void rotateArrow(View view, boolean rotate) {
        view.animate().setDuration(DURATION).rotation(rotate ? 135f : 0f);
    }

    public static void showAnimated(View view) {
        // Ends a running hide first, so its end action can't hide the view again.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        // Starts one view height below its place so it slides up; before the first layout
        // getHeight is 0 and the view only fades.
        view.setTranslationY(view.getHeight());
        view.animate().setDuration(DURATION).translationY(0f).alpha(1f);
    }

    public static void hideAnimated(View view) {
        // Visibility changes only once the slide ends, so a cancel from showAnimated keeps the
        // view visible.
        view.animate().setDuration(DURATION).translationY(view.getHeight()).alpha(0f)
                .withEndAction(() -> view.setVisibility(View.GONE));
    }

    /** Hides the view at once, in the state that showAnimated starts from. */
    public static void resetHidden(View view) {
        view.setVisibility(View.GONE);
        view.setAlpha(0f);
    }
}
