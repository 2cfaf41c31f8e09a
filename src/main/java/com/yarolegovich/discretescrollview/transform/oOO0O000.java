package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface oOO0O000 {

    void oOO0O000(View item, float position);
}
