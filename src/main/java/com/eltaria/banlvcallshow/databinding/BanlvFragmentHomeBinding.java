/*
 * Inflates the home fragment layout, a ScrollView holding location, phone-number and user-name
 * EditTexts, four section titles, a delay RadioGroup, three switches and four TextViews, and
 * exposes these as fields. inflate walks twenty-four IDs in alphabetical order, throwing
 * NullPointerException that names the first missing one, and wraps each of the four title sections
 * through BanlvLayoutHomeFunctionTitleBinding.bind. Only after every lookup succeeds does it call
 * the constructor, which stores the root plus fifteen controls; the row LinearLayouts and the
 * three delay RadioButtons are checked and passed in but not stored.
 */
package com.eltaria.banlvcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.eltaria.banlvcallshow.R;

/**
 * View binding for the banlv_fragment_home layout.
 */
public final class BanlvFragmentHomeBinding implements ViewBinding {
    
    /**
     * root scroll view
     */
    @NonNull
    private final ScrollView rootView;
    
    /**
     * location edit text
     */
    @NonNull
    public final EditText locationEdit;
    
    /**
     * phone number edit text
     */
    @NonNull
    public final EditText phoneNumberEdit;
    
    /**
     * user name edit text
     */
    @NonNull
    public final EditText userNameEdit;
    
    /**
     * delay layout
     */
    @NonNull
    public final BanlvLayoutHomeFunctionTitleBinding delayLayout;
    
    /**
     * flash layout
     */
    @NonNull
    public final BanlvLayoutHomeFunctionTitleBinding flashLayout;
    
    /**
     * preview layout
     */
    @NonNull
    public final BanlvLayoutHomeFunctionTitleBinding previewLayout;
    
    /**
     * user layout
     */
    @NonNull
    public final BanlvLayoutHomeFunctionTitleBinding userLayout;
    
    /**
     * delay radio group
     */
    @NonNull
    public final RadioGroup delayGroup;
    
    /**
     * call flash switch
     */
    @NonNull
    public final SwitchCompat callFlashSwitch;
    
    /**
     * ring switch
     */
    @NonNull
    public final SwitchCompat ringSwitch;
    
    /**
     * virtual call flash switch
     */
    @NonNull
    public final SwitchCompat virtualCallFlashSwitch;
    
    /**
     * flash params text view
     */
    @NonNull
    public final TextView flashParamsText;
    
    /**
     * open contact text view
     */
    @NonNull
    public final TextView openContractText;
    
    /**
     * preview text view
     */
    @NonNull
    public final TextView previewText;
    
    /**
     * start call text view
     */
    @NonNull
    public final TextView startCallText;

    /**
     * Twenty-five parameters in inflate's lookup order, root first. Several share a type (three
     * EditTexts, four title bindings, six LinearLayouts, three SwitchCompats, three RadioButtons,
     * four TextViews), so swapping two arguments compiles but wires the wrong view to a field.
     */
    private BanlvFragmentHomeBinding(
            @NonNull ScrollView rootView,
            @NonNull EditText editLocation,
            @NonNull EditText editPhoneNumber,
            @NonNull EditText editUserName,
            @NonNull BanlvLayoutHomeFunctionTitleBinding layoutDelay,
            @NonNull BanlvLayoutHomeFunctionTitleBinding layoutFlash,
            @NonNull BanlvLayoutHomeFunctionTitleBinding layoutPreview,
            @NonNull BanlvLayoutHomeFunctionTitleBinding layoutUser,
            @NonNull LinearLayout llCallFlash,
            @NonNull RadioGroup llDelay,
            @NonNull LinearLayout llLocation,
            @NonNull LinearLayout llPhoneNumber,
            @NonNull LinearLayout llRingSwitch,
            @NonNull LinearLayout llUserName,
            @NonNull LinearLayout llVirtualCallFlash,
            @NonNull SwitchCompat switchCallFlash,
            @NonNull SwitchCompat switchRing,
            @NonNull SwitchCompat switchVirtualCallFlash,
            @NonNull RadioButton tvDelay30,
            @NonNull RadioButton tvDelay60,
            @NonNull RadioButton tvDelayZero,
            @NonNull TextView tvFlashParams,
            @NonNull TextView tvOpenContract,
            @NonNull TextView tvPreview,
            @NonNull TextView tvStartCall
    ) {
        // Field names turn the ID's prefix into a suffix (edit_location to locationEdit,
        // switch_ring to ringSwitch), and the RadioGroup found under ll_delay becomes delayGroup.
        this.rootView = rootView;
        this.locationEdit = editLocation;
        this.phoneNumberEdit = editPhoneNumber;
        this.userNameEdit = editUserName;
        this.delayLayout = layoutDelay;
        this.flashLayout = layoutFlash;
        this.previewLayout = layoutPreview;
        this.userLayout = layoutUser;
        this.delayGroup = llDelay;
        this.callFlashSwitch = switchCallFlash;
        this.ringSwitch = switchRing;
        this.virtualCallFlashSwitch = switchVirtualCallFlash;
        this.flashParamsText = tvFlashParams;
        this.openContractText = tvOpenContract;
        this.previewText = tvPreview;
        this.startCallText = tvStartCall;
    }

    /**
     * Returns the ScrollView passed to the constructor, the same instance on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BanlvFragmentHomeBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the ScrollView itself and
        // leaves its XML layout_ attributes unapplied until the caller attaches it to a parent.
        final View rootView = inflater.inflate(R.layout.banlv_fragment_home, null, false);
        
        int editLocationId = R.id.edit_location;
        // Each assignment casts findViewById's generic result, so an ID that belongs to a
        // different view class throws ClassCastException instead of the missing-view
        // NullPointerException.
        final EditText editLocation = rootView.findViewById(editLocationId);
        if (editLocation == null) {
            // getResourceName returns the package:id/entry form, so a missing edit_location yields
            // a message ending in id/edit_location.
            final String layoutName = rootView.getResources().getResourceName(editLocationId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int editPhoneNumberId = R.id.edit_phone_number;
        final EditText editPhoneNumber = rootView.findViewById(editPhoneNumberId);
        if (editPhoneNumber == null) {
            final String layoutName = rootView.getResources().getResourceName(editPhoneNumberId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int editUserNameId = R.id.edit_user_name;
        final EditText editUserName = rootView.findViewById(editUserNameId);
        if (editUserName == null) {
            final String layoutName = rootView.getResources().getResourceName(editUserNameId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int layoutDelayId = R.id.layout_delay;
        // Looked up as a plain View because it is handed to
        // BanlvLayoutHomeFunctionTitleBinding.bind rather than stored directly; the null check
        // runs first, so a missing section is reported by its own ID, layout_delay.
        final View layoutDelayView = rootView.findViewById(layoutDelayId);
        if (layoutDelayView == null) {
            final String layoutName = rootView.getResources().getResourceName(layoutDelayId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        // All four sections share this one binding type, so each is told apart only by the ID it
        // was found under: layout_delay, layout_flash, layout_preview or layout_user.
        final BanlvLayoutHomeFunctionTitleBinding layoutDelay = BanlvLayoutHomeFunctionTitleBinding.bind(layoutDelayView);
        
        int layoutFlashId = R.id.layout_flash;
        final View layoutFlashView = rootView.findViewById(layoutFlashId);
        if (layoutFlashView == null) {
            final String layoutName = rootView.getResources().getResourceName(layoutFlashId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        // Same lookup, check and bind sequence as the delay section; the order only decides which
        // missing ID is reported first.
        final BanlvLayoutHomeFunctionTitleBinding layoutFlash = BanlvLayoutHomeFunctionTitleBinding.bind(layoutFlashView);
        
        int layoutPreviewId = R.id.layout_preview;
        final View layoutPreviewView = rootView.findViewById(layoutPreviewId);
        if (layoutPreviewView == null) {
            final String layoutName = rootView.getResources().getResourceName(layoutPreviewId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        final BanlvLayoutHomeFunctionTitleBinding layoutPreview = BanlvLayoutHomeFunctionTitleBinding.bind(layoutPreviewView);
        
        int layoutUserId = R.id.layout_user;
        final View layoutUserView = rootView.findViewById(layoutUserId);
        if (layoutUserView == null) {
            final String layoutName = rootView.getResources().getResourceName(layoutUserId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        // layout_user is the last title section; the row containers that follow are passed to the
        // constructor but are not kept in fields.
        final BanlvLayoutHomeFunctionTitleBinding layoutUser = BanlvLayoutHomeFunctionTitleBinding.bind(layoutUserView);
        
        int llCallFlashId = R.id.ll_call_flash;
        // If ll_call_flash is missing, every view before it has already been found, yet inflation
        // still fails here.
        final LinearLayout llCallFlash = rootView.findViewById(llCallFlashId);
        if (llCallFlash == null) {
            final String layoutName = rootView.getResources().getResourceName(llCallFlashId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int llDelayId = R.id.ll_delay;
        // Typed as RadioGroup even though its ID begins with ll_; a plain LinearLayout at this ID
        // would throw ClassCastException, because RadioGroup extends LinearLayout and not the
        // other way round.
        final RadioGroup llDelay = rootView.findViewById(llDelayId);
        if (llDelay == null) {
            final String layoutName = rootView.getResources().getResourceName(llDelayId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int llLocationId = R.id.ll_location;
        final LinearLayout llLocation = rootView.findViewById(llLocationId);
        if (llLocation == null) {
            final String layoutName = rootView.getResources().getResourceName(llLocationId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int llPhoneNumberId = R.id.ll_phone_number;
        final LinearLayout llPhoneNumber = rootView.findViewById(llPhoneNumberId);
        if (llPhoneNumber == null) {
            final String layoutName = rootView.getResources().getResourceName(llPhoneNumberId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int llRingSwitchId = R.id.ll_ring_switch;
        final LinearLayout llRingSwitch = rootView.findViewById(llRingSwitchId);
        if (llRingSwitch == null) {
            final String layoutName = rootView.getResources().getResourceName(llRingSwitchId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int llUserNameId = R.id.ll_user_name;
        final LinearLayout llUserName = rootView.findViewById(llUserNameId);
        if (llUserName == null) {
            final String layoutName = rootView.getResources().getResourceName(llUserNameId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int llVirtualCallFlashId = R.id.ll_virtual_call_flash;
        final LinearLayout llVirtualCallFlash = rootView.findViewById(llVirtualCallFlashId);
        if (llVirtualCallFlash == null) {
            final String layoutName = rootView.getResources().getResourceName(llVirtualCallFlashId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int switchCallFlashId = R.id.switch_call_flash;
        // A SwitchCompat is required here; a platform Switch at this ID is not a SwitchCompat
        // subclass and would fail the cast.
        final SwitchCompat switchCallFlash = rootView.findViewById(switchCallFlashId);
        if (switchCallFlash == null) {
            final String layoutName = rootView.getResources().getResourceName(switchCallFlashId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int switchRingId = R.id.switch_ring;
        final SwitchCompat switchRing = rootView.findViewById(switchRingId);
        if (switchRing == null) {
            final String layoutName = rootView.getResources().getResourceName(switchRingId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int switchVirtualCallFlashId = R.id.switch_virtual_call_flash;
        // switch_virtual_call_flash is the last switch checked and becomes the
        // virtualCallFlashSwitch field.
        final SwitchCompat switchVirtualCallFlash = rootView.findViewById(switchVirtualCallFlashId);
        if (switchVirtualCallFlash == null) {
            final String layoutName = rootView.getResources().getResourceName(switchVirtualCallFlashId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int tvDelay30Id = R.id.tv_delay_30;
        // The three delay options are checked in ID order tv_delay_30, tv_delay_60, tv_delay_zero,
        // since digits sort before letters; with all three missing, the message names tv_delay_30.
        final RadioButton tvDelay30 = rootView.findViewById(tvDelay30Id);
        if (tvDelay30 == null) {
            final String layoutName = rootView.getResources().getResourceName(tvDelay30Id);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int tvDelay60Id = R.id.tv_delay_60;
        final RadioButton tvDelay60 = rootView.findViewById(tvDelay60Id);
        if (tvDelay60 == null) {
            final String layoutName = rootView.getResources().getResourceName(tvDelay60Id);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int tvDelayZeroId = R.id.tv_delay_zero;
        final RadioButton tvDelayZero = rootView.findViewById(tvDelayZeroId);
        if (tvDelayZero == null) {
            final String layoutName = rootView.getResources().getResourceName(tvDelayZeroId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int tvFlashParamsId = R.id.tv_flash_params;
        // The four TextViews from here on are the last checks; reaching this point means every
        // earlier ID, including the four section views handed to bind, was found.
        final TextView tvFlashParams = rootView.findViewById(tvFlashParamsId);
        if (tvFlashParams == null) {
            final String layoutName = rootView.getResources().getResourceName(tvFlashParamsId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int tvOpenContractId = R.id.tv_open_contract;
        // tv_open_contract becomes the openContractText field; the name keeps the ID's spelling.
        final TextView tvOpenContract = rootView.findViewById(tvOpenContractId);
        if (tvOpenContract == null) {
            final String layoutName = rootView.getResources().getResourceName(tvOpenContractId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int tvPreviewId = R.id.tv_preview;
        final TextView tvPreview = rootView.findViewById(tvPreviewId);
        if (tvPreview == null) {
            final String layoutName = rootView.getResources().getResourceName(tvPreviewId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        int tvStartCallId = R.id.tv_start_call;
        // tv_start_call is checked last, so it is reported only when all twenty-three earlier IDs
        // are present.
        final TextView tvStartCall = rootView.findViewById(tvStartCallId);
        if (tvStartCall == null) {
            final String layoutName = rootView.getResources().getResourceName(tvStartCallId);
            throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
        }
        
        // The cast assumes the layout's root element is a ScrollView or a subclass; a different
        // root throws ClassCastException only after every lookup has succeeded.
        return new BanlvFragmentHomeBinding((ScrollView) rootView, editLocation, editPhoneNumber, editUserName, layoutDelay, layoutFlash, layoutPreview, layoutUser, llCallFlash, llDelay, llLocation, llPhoneNumber, llRingSwitch, llUserName, llVirtualCallFlash, switchCallFlash, switchRing, switchVirtualCallFlash, tvDelay30, tvDelay60, tvDelayZero, tvFlashParams, tvOpenContract, tvPreview, tvStartCall);
    }
}
