package unnamed;

import com.google.android.material.appbar.AppBarLayout;

final class AppBarOffsetListener
implements AppBarLayout.OnOffsetChangedListener {
    final AppBarStateListener owner;

    AppBarOffsetListener(AppBarStateListener listener) {
        this.owner = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        ((com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener) this.owner).onCoordinatorUpdate(i >= 0, appBarLayout.getTotalScrollRange() + i <= 0);
    }
}
