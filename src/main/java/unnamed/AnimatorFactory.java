/*
 * Supplies, for a given dialog view, the array of animators to run on it.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public interface AnimatorFactory {
    Animator[] createAnimators(View dialogView);
}
