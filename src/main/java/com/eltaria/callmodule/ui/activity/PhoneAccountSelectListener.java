/*
 * Turns a tapped row position from PhoneSelectAdapter into the PhoneAccountHandle at the same
 * index, hands it to the current call's phoneAccountSelected with true, and closes the dialog.
 */
package com.eltaria.callmodule.ui.activity;

import android.telecom.PhoneAccountHandle;

import com.eltaria.callmodule.call.CallManager;
import com.eltaria.callmodule.ui.adapter.PhoneSelectAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * 选择不同的 PhoneAccount
 */
public final class PhoneAccountSelectListener implements PhoneSelectAdapter.OnItemClickListener {
    public final List phoneAccounts;
    public final BottomSheetDialog dialog;

    public PhoneAccountSelectListener(List phoneAccounts, BottomSheetDialog dialog) {
        this.phoneAccounts = phoneAccounts;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // The list is raw, so every element must be a PhoneAccountHandle stored in the same order
        // as the adapter rows, or the cast or the index lookup fails.
        PhoneAccountHandle phoneAccountHandle = (PhoneAccountHandle) phoneAccounts.get(position);
        CallManager.getInstance().getCurrentCall().phoneAccountSelected(phoneAccountHandle, true);
        dialog.dismiss();
    }

}
