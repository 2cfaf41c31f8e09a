package com.xm.ark.base;

/**
 * A page that can show a loading dialog.
 */
public interface IDialogLoading {
    void showDialog();

    void hideDialog();
}
