/*
 * Gives every activity an AppFragmentManager over its support fragment manager.
 */
package com.ge81.openclient.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ge81.openfoundation.app.BaseActivity;

/**
 * The app's base activity: BaseActivity with named fragments shown in its content container.
 */
public class AppBaseActivity extends BaseActivity {
    public AppFragmentManager mAppFragmentManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only after super.onCreate, so the field is null until then and subclasses should
        // use it only after calling super.
        mAppFragmentManager = new AppFragmentManager(getSupportFragmentManager());
    }
}
