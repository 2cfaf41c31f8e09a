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
        ((com.scwang.smartrefresh.layout.impl.oOO0O000) this.owner).oo0OoOOO(i >= 0, appBarLayout.getTotalScrollRange() + i <= 0);
    }
}
