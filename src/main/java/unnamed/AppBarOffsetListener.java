/*
 * Forwards AppBarLayout offset changes to a CoordinatorLayoutListener as two flags: fully expanded
 * and fully collapsed.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

final class AppBarOffsetListener
implements AppBarLayout.OnOffsetChangedListener {
    final CoordinatorLayoutListener owner;

    AppBarOffsetListener(CoordinatorLayoutListener listener) {
        this.owner = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is expanded and negative once it scrolls. For example,
        // range 200 and offset -200 give 0, so the collapsed flag is true.
        this.owner.onCoordinatorUpdate(i >= 0, appBarLayout.getTotalScrollRange() + i <= 0);
    }
}
