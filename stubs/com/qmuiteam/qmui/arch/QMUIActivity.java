// Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch, not served): an AppCompatActivity whose
// back press goes through doOnBackPressed, which subclasses override.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
