package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

/**
 * Data of the qzx sign-in dialog.
 */
public class QzxSignInDialogBean implements Serializable {
}
