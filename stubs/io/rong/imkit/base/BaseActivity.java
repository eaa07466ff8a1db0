// Stand-in for RongCloud IMKit's BaseActivity (not served): the base of the kit's screens, with a plain
// loading indicator.
package io.rong.imkit.base;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog loading;

    public void showLoading() {
        if (loading == null) loading = new ProgressDialog(this);
        if (!loading.isShowing() && !isFinishing()) loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }
}
