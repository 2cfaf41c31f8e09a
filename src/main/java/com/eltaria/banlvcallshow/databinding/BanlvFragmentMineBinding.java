/*
 * Inflates the mine fragment layout and exposes its ICP, privacy-agreement and user-agreement rows
 * as LinearLayout fields. inflate requires iv_icon, ll_icp, ll_privacy_agreement,
 * ll_user_agreement and tv_app_name in that order, throwing NullPointerException that names the
 * first missing ID, then wraps the ConstraintLayout root. The icon and app-name views must be
 * present in the layout but are not kept as fields.
 */
package com.eltaria.banlvcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltaria.banlvcallshow.R;

/**
 * Class representing the layout binding for a fragment.
 */
public final class BanlvFragmentMineBinding implements ViewBinding {
    
    /**
     * Root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Linear layout for the ICP entry.
     */
    @NonNull
    public final LinearLayout icpLayout;
    
    /**
     * Linear layout for the privacy agreement entry.
     */
    @NonNull
    public final LinearLayout privacyAgreementLayout;
    
    /**
     * Linear layout for the user agreement entry.
     */
    @NonNull
    public final LinearLayout userAgreementLayout;

    /**
     * Parameters follow inflate's lookup order; ivIcon and tvAppName are accepted alongside the
     * three rows, but only the rows and the root are assigned.
     */
    private BanlvFragmentMineBinding(
            @NonNull ConstraintLayout rootView, 
            @NonNull ImageView ivIcon, 
            @NonNull LinearLayout llIcp, 
            @NonNull LinearLayout llPrivacyAgreement, 
            @NonNull LinearLayout llUserAgreement, 
            @NonNull TextView tvAppName
    ) {
        this.rootView = rootView;
        this.icpLayout = llIcp;
        this.privacyAgreementLayout = llPrivacyAgreement;
        this.userAgreementLayout = llUserAgreement;
    }

    /**
     * Returns the same ConstraintLayout on each call.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToRoot false, so the root's XML layout_ attributes stay
     * unapplied until the caller attaches getRoot() somewhere.
     */
    @NonNull
    public static BanlvFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.banlv_fragment_mine, null, false);
        
        int ivIconId = R.id.iv_icon;
        // The typed assignment casts findViewById's result; an iv_icon that is not an ImageView
        // throws ClassCastException rather than the NullPointerException below.
        ImageView ivIcon = rootView.findViewById(ivIconId);
        
        if (ivIcon == null) {
            // getResourceName gives the package:id/entry form, so a missing iv_icon would produce
            // a message ending in id/iv_icon.
            String missingId = rootView.getResources().getResourceName(ivIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        int llIcpId = R.id.ll_icp;
        LinearLayout llIcp = rootView.findViewById(llIcpId);
        
        if (llIcp == null) {
            String missingId = rootView.getResources().getResourceName(llIcpId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        int llPrivacyAgreementId = R.id.ll_privacy_agreement;
        LinearLayout llPrivacyAgreement = rootView.findViewById(llPrivacyAgreementId);
        
        if (llPrivacyAgreement == null) {
            String missingId = rootView.getResources().getResourceName(llPrivacyAgreementId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        int llUserAgreementId = R.id.ll_user_agreement;
        LinearLayout llUserAgreement = rootView.findViewById(llUserAgreementId);
        
        if (llUserAgreement == null) {
            String missingId = rootView.getResources().getResourceName(llUserAgreementId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        int tvAppNameId = R.id.tv_app_name;
        TextView tvAppName = rootView.findViewById(tvAppNameId);
        
        if (tvAppName == null) {
            String missingId = rootView.getResources().getResourceName(tvAppNameId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        // With several IDs absent, only the first in lookup order is reported; for example,
        // missing ll_icp and tv_app_name reports ll_icp. The cast requires a ConstraintLayout
        // root.
        return new BanlvFragmentMineBinding((ConstraintLayout) rootView, ivIcon, llIcp, llPrivacyAgreement, llUserAgreement, tvAppName);
    }
}
