/*
 * Shows a gift-opening animation centered over a translucent black backdrop. The view starts
 * hidden. openGiftAnimation starts five view animations on images in the inflated layout and then
 * makes the view visible. When the left-top coin animation ends, it calls the caller's listener
 * and hides the view again, whatever state the other four animations are in.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.views.others.SimpleAnimationListener;

public class CommonRewardGiftView extends RelativeLayout {

    public CommonRewardGiftView(Context context) {
        this(context, null);
    }

    public CommonRewardGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays hidden until openGiftAnimation makes it visible.
        setVisibility(GONE);
        // Inflated with attachToRoot false, so the view is added below with its own fixed-size
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.scenesdk_common_get_gift_layout, this, false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed 228dp square, converted to pixels, and centered by the rule below.
        layoutParams.width = PxUtils.dip2px(228f);
        layoutParams.height = PxUtils.dip2px(228f);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(view, layoutParams);
        // 0x88000000 is black at alpha 0x88, about 53% opaque, which dims whatever lies behind.
        setBackgroundColor(0x88000000);
    }

    /**
     * Looks up child ids in the layout inflated by the constructor. A null listener is accepted.
     */
    public void openGiftAnimation(final IAnimationListener animationListener) {

        ((ImageView)findViewById(R.id.scene_ad_sdk_gift_anim_bg))
                .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_bg));

        ((ImageView)findViewById(R.id.scene_ad_sdk_gift_anim_gift))
                .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_gift));

        ((ImageView)findViewById(R.id.scene_ad_sdk_gift_anim_big_coin))
                .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_big_coin));

        ImageView imageView = findViewById(R.id.scene_ad_sdk_gift_anim_left_top_coin);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_left_top_coin);
        imageView.startAnimation(animation);
        // Only this animation's end is observed, so it alone decides when the listener runs and
        // when the view hides.
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (animationListener != null) {
                    animationListener.onEnd();
                }
                // Hides the view after notifying, so the listener runs while the view is still
                // visible.
                setVisibility(GONE);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        ((ImageView)findViewById(R.id.scene_ad_sdk_gift_anim_right_top_coin))
                .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_right_top_coin));

        // Visibility is set after the animations start, and they play once the view is drawn.
        setVisibility(VISIBLE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Callback invoked once the gift animation sequence reports its end.
     */
    public interface IAnimationListener {
        void onEnd();
    }
}
