/*
 * Holds one shared key constant, computed once when the interface is initialized.
 */
package com.xm.ark.model;

import com.eltaria.callshow.StringDecryptor;

public interface IBusinessConsts {
    String KEY_BACK_ROUTE = StringDecryptor.decrypt("");
}
