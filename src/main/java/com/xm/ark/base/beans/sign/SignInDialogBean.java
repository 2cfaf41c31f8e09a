package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * Data of the sign-in dialog.
 */
public class SignInDialogBean implements Serializable {
}
