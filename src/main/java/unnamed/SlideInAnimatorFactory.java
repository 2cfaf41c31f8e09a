/*
 * Builds one animator that moves a float property of the view from the root view's width down to
 * 0, sliding it in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.eltaria.callshow.StringDecryptor;

public class SlideInAnimatorFactory implements AnimatorFactory {
    @Override
    public Animator[] createAnimators(View view) {
        // The root width is read when the animator is built, so a view that is not yet laid out
        // gives a width of 0 and no movement.
        final View parent = view.getRootView();
        return new Animator[]{
            ObjectAnimator.ofFloat(view,StringDecryptor.decrypt(""),new float[]{(float)parent.getWidth(),0.0F})};
    }
}
