/*
 * Shows a full-screen simulated incoming-call screen by hosting FakeVirtualInCallFragment in the
 * fl_container view. initView copies the launch options from intent extras into fields, then
 * passes the preview and flash flags to the fragment as arguments. initData later sets the
 * background and back images from fields that only initView fills. In preview mode, initView also
 * gives the back image a BackClickListener.
 */
package com.quadabex.aver.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.quadabex.aver.R;

import callflash.app.core.base.BackClickListener;
import callflash.app.core.base.BaseBindingActivity;
import callflash.app.core.databinding.ActivityVirtualInCallBinding;
import callflash.app.core.fragment.FakeVirtualInCallFragment;
import callflash.app.core.util.FragmentExtensions;

import kotlin.Pair;

public final class VirtualInCallActivity extends BaseBindingActivity {
    public static final int ZERO = 0;
    public boolean flash;
    public boolean preview;
    /**
     * -1 means no image resource; it is both the default and the fallback for a missing extra, and
     * initData skips the image when it sees it.
     */
    public int bgRes = -1;
    public int backRes = -1;

    @Override // callflash.app.core.base.BaseBindingActivity
    public ViewBinding createBinding(LayoutInflater layoutInflater) {
        return ActivityVirtualInCallBinding.inflate(layoutInflater);
    }

    @Override // callflash.app.core.base.BaseBindingActivity
    public void initView() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        }
        // If there is no intent, the fields keep their defaults: not preview, no flash and no
        // images.
        Intent intent = getIntent();
        if (intent != null) {
            this.preview = intent.getBooleanExtra("isPreview", false);
            this.bgRes = intent.getIntExtra("bgRes", -1);
            this.backRes = intent.getIntExtra("backRes", -1);
            this.flash = intent.getBooleanExtra("isFlash", false);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        c.k.b.a transaction = new c.k.b.a(fragmentManager);
        boolean isPreview = this.preview;
        boolean isFlash = this.flash;
        FakeVirtualInCallFragment fragment = new FakeVirtualInCallFragment();
        // Each pair becomes a fragment argument keyed by its string, and the flags come from the
        // fields just read from the intent.
        Pair[] arguments = {new Pair<>("isPreView", Boolean.valueOf(isPreview)), new Pair<>("isFlash", Boolean.valueOf(isFlash))};
        FragmentExtensions.withArguments(fragment, arguments);
        // add the call screen fragment to the container and commit
        transaction.f(R.id.fl_container, fragment, "FakeVirtualInCallFragment", 1);
        transaction.c();
        // Only preview launches get a back click handler; otherwise ivBack can still show an image
        // from initData but has no listener set here.
        if (this.preview) {
            ImageView imageView = ((ActivityVirtualInCallBinding) getBinding()).ivBack;
            c.p.a.j(imageView);
            ((ActivityVirtualInCallBinding) getBinding()).ivBack.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override // callflash.app.core.base.BaseBindingActivity
    public void initData() {
        // Any value other than -1, including 0, is passed to setImageResource.
        if (this.bgRes != -1) {
            ((ActivityVirtualInCallBinding) getBinding()).ivBg.setImageResource(this.bgRes);
        }
        if (this.backRes != -1) {
            ((ActivityVirtualInCallBinding) getBinding()).ivBack.setImageResource(this.backRes);
        }
    }
}
