package com.test.rommatch.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.eltaria.callmodule.ui.dialog.BaseDialog;
import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.R;

/**
 * Asks a user who left the permission repair with permissions still off to carry on;
 * {@code onContinue} runs when they agree. As a dialog page ({@link #show(String)}) it closes on
 * "give up", the close icon and "open"; subclasses act on those in {@link #onClick(int)}.
 */
public class PermissionRetainDialog extends BaseDialog {

    public PermissionRetainDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_retain;
    }

    @Override
    public void init(View view) {
        if (view == null) {
            return;
        }
        TextView message = view.findViewById(R.id.tv_retain_message);
        TextView giveUp = view.findViewById(R.id.giveup);
        TextView open = view.findViewById(R.id.open);
        message.setText(StringDecryptor.decrypt(""));
        giveUp.setText(StringDecryptor.decrypt(""));
        open.setText(StringDecryptor.decrypt(""));
        giveUp.setOnClickListener(this);
        open.setOnClickListener(this);
        view.findViewById(R.id.close_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.giveup || id == R.id.close_iv || id == R.id.open) {
            dismiss();
        }
    }

    public static void show(FragmentActivity activity, Runnable onContinue) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(StringDecryptor.decrypt(""))
                .setMessage(StringDecryptor.decrypt(""))
                .setPositiveButton(StringDecryptor.decrypt(""), (dialog, which) -> {
                    dialog.dismiss();
                    if (onContinue != null) {
                        onContinue.run();
                    }
                })
                .setNegativeButton(StringDecryptor.decrypt(""), (dialog, which) -> dialog.dismiss())
                .show();
    }
}
