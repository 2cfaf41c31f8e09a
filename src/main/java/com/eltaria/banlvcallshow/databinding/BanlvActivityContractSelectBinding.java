/*
 * Inflates the contract-select screen layout and holds typed references to its back button,
 * contract list and confirm button. inflate looks up each required ID in turn and throws
 * NullPointerException naming the first missing one, so a binding is only built after every view
 * is found. getRoot hands the ConstraintLayout root back for the caller to display.
 */
package com.eltaria.banlvcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eltaria.banlvcallshow.R;

/**
 * View binding for the banlv_activity_contract_select layout.
 */
public final class BanlvActivityContractSelectBinding implements ViewBinding {
    
    /**
     * Root view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * The ImageView for back button.
     */
    @NonNull
    public final ImageView backButton;
    
    /**
     * The RecyclerView for contract list.
     */
    @NonNull
    public final RecyclerView contractList;
    
    /**
     * The TextView for confirm button.
     */
    @NonNull
    public final TextView confirmButton;

    /**
     * Parameters arrive in inflate's lookup order; flBottom is checked for in inflate, but only
     * the root and the three controls are stored.
     */
    private BanlvActivityContractSelectBinding(
            @NonNull ConstraintLayout rootView, 
            @NonNull FrameLayout flBottom, 
            @NonNull ImageView ivBack, 
            @NonNull RecyclerView rlvContract, 
            @NonNull TextView tvConfirm
    ) {
        this.rootView = rootView;
        this.backButton = ivBack;
        this.contractList = rlvContract;
        this.confirmButton = tvConfirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root's XML layout_ attributes are not
     * applied until the caller adds getRoot() to a container. Lookups run alphabetically by ID
     * (fl_bottom, iv_back, rlv_contract, tv_confirm), so if both iv_back and tv_confirm were
     * absent the exception would name iv_back.
     */
    @NonNull
    public static BanlvActivityContractSelectBinding inflate(@NonNull final LayoutInflater inflater) {
        final View rootView = inflater.inflate(R.layout.banlv_activity_contract_select, null, false);
        
        final int flBottomId = R.id.fl_bottom;
        final FrameLayout flBottom = rootView.findViewById(flBottomId);
        if (flBottom == null) {
            // getResourceName gives the full package:id/name form, for example ending in
            // id/fl_bottom, so the message identifies the missing layout entry.
            final String layoutName = rootView.getResources().getResourceName(flBottomId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }

        final int backButtonId = R.id.iv_back;
        final ImageView ivBack = rootView.findViewById(backButtonId);
        if (ivBack == null) {
            final String layoutName = rootView.getResources().getResourceName(backButtonId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }

        final int contractListId = R.id.rlv_contract;
        final RecyclerView rlvContract = rootView.findViewById(contractListId);
        if (rlvContract == null) {
            final String layoutName = rootView.getResources().getResourceName(contractListId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }

        final int confirmButtonId = R.id.tv_confirm;
        final TextView tvConfirm = rootView.findViewById(confirmButtonId);
        if (tvConfirm == null) {
            final String layoutName = rootView.getResources().getResourceName(confirmButtonId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        // The cast assumes the layout's root element is a ConstraintLayout; any other root type
        // throws ClassCastException here, after all lookups have succeeded.
        return new BanlvActivityContractSelectBinding(
                (ConstraintLayout) rootView,
                flBottom,
                ivBack,
                rlvContract,
                tvConfirm
        );
    }
}
