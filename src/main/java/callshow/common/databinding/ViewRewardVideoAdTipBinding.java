/*
 * Inflates the reward-video tip layout, optionally adds it to a given parent, and exposes its
 * icon, its content text view and its ConstraintLayout root. inflate finds the icon first and then
 * the text view, and throws with the name of whichever id is missing.
 */
package callshow.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import callshow.common.R;

import com.eltaria.callshow.StringDecryptor;

public final class ViewRewardVideoAdTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    private ViewRewardVideoAdTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ViewRewardVideoAdTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the parent supply layout
        // params for the root without adding it; the add is done separately below.
        View rootView = inflater.inflate(R.layout.view_reward_video_ad_tip, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. The view is
        // added before the lookups, so it stays in the parent even if a lookup then fails.
        if(attachToParent) {
            parent.addView(rootView);
        }

        int id = R.id.iv_icon;
        ImageView ivIcon = ((ImageView)rootView.findViewById(id));
        if(ivIcon != null) {
            id = R.id.tv_content;
            TextView tvContent = ((TextView)rootView.findViewById(id));
            if(tvContent != null) {
                return new ViewRewardVideoAdTipBinding(((ConstraintLayout)rootView), ivIcon, tvContent);
            }
        }

        // id holds the lookup that failed, either iv_icon or tv_content, and its resource name is
        // appended to the message.
        throw new NullPointerException(StringDecryptor.decrypt("").concat(rootView.getResources().getResourceName(id)));
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
     * layout-specific methods without a cast.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
