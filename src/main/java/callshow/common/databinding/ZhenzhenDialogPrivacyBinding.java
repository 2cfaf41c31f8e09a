/*
 * Inflates the second privacy dialog layout with no parent and verifies an icon image view and
 * four text views by id, exposing only the text views. inflate checks the views in order (icon,
 * cancel, confirm, content, title) and builds the binding only when all of them exist. Otherwise
 * it throws with the resource name of the first missing id. getRoot returns the inflated
 * ConstraintLayout.
 */
package callshow.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import callshow.common.R;

import com.eltaria.callshow.StringDecryptor;

public final class ZhenzhenDialogPrivacyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * ivIcon is required to exist during inflate but is not kept, so callers cannot reach the icon
     * through this binding.
     */
    private ZhenzhenDialogPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ZhenzhenDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without container layout params until the caller places
        // it, for example as a dialog's content view.
        View rootView = inflater.inflate(R.layout.zhenzhen_dialog_privacy, null, false);
        // Each lookup first stores its id, so the exception below names exactly the view that
        // returned null.
        int id = R.id.iv_icon;
        ImageView ivIcon = ((ImageView)rootView.findViewById(id));
        if(ivIcon != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = ((TextView)rootView.findViewById(id));
            if(tvCancel != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = ((TextView)rootView.findViewById(id));
                if(tvConfirm != null) {
                    id = R.id.tv_content;
                    TextView tvContent = ((TextView)rootView.findViewById(id));
                    if(tvContent != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ((TextView)rootView.findViewById(id));
                        if(tvTitle != null) {
                            // The root must be a ConstraintLayout in the layout file, or this cast
                            // fails with ClassCastException.
                            return new ZhenzhenDialogPrivacyBinding(((ConstraintLayout)rootView), ivIcon, tvCancel, tvConfirm, tvContent, tvTitle);
                        }
                    }
                }
            }
        }

        // If tv_title alone is missing, for example, id still equals R.id.tv_title and its
        // resource name is appended to the message.
        throw new NullPointerException(StringDecryptor.decrypt("").concat(rootView.getResources().getResourceName(id)));
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
