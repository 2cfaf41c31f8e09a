/*
 * Inflates the permission dialog layout and exposes its cancel and confirm TextViews. inflate
 * requires tv_cancel, tv_confirm and tv_tip in that order, throwing NullPointerException with the
 * first missing resource name, then wraps the ConstraintLayout root.
 */
package com.eltaria.banlvcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltaria.banlvcallshow.R;

/**
 * Class representing the layout binding for a dialog permission layout.
 */
public final class BanlvDialogPermissionBinding implements ViewBinding {
    
    /**
     * Root view of the dialog permission layout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * TextView for cancel button.
     */
    @NonNull
    public final TextView cancelText;
    
    /**
     * TextView for confirm button.
     */
    @NonNull
    public final TextView confirmText;    
    
    /**
     * Receives tipText as well, but assigns only the root and the two button TextViews.
     */
    private BanlvDialogPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root's XML layout_ sizes are not
     * applied until the caller attaches the returned root.
     */
    @NonNull
    public static BanlvDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.banlv_dialog_permission, null, false);
        
        // cancelId matches the ID in XML layout
        int cancelId = R.id.tv_cancel;
        TextView cancelText = rootView.findViewById(cancelId);
        
        if (cancelText == null) {
            String missingId = rootView.getResources().getResourceName(cancelId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        int confirmId = R.id.tv_confirm;
        TextView confirmText = rootView.findViewById(confirmId);
        
        if (confirmText == null) {
            String missingId = rootView.getResources().getResourceName(confirmId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        // tv_tip must be present even though no field exposes it; removing it from the XML makes
        // inflation throw here.
        int tipId = R.id.tv_tip;
        TextView tipText = rootView.findViewById(tipId);
        
        if (tipText == null) {
            String missingId = rootView.getResources().getResourceName(tipId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        // Casting fails with ClassCastException if the layout's root element is not a
        // ConstraintLayout.
        return new BanlvDialogPermissionBinding((ConstraintLayout) rootView, cancelText, confirmText, tipText);
    }
}
