/*
 * Splash page of LauncherActivity that only inflates the fragment_splash layout, registered there
 * under the name Splash.
 */
package com.ge81.openclient.business.start;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseFragment;

/**
 * Splash logo page<br>
 * <br>
 */
public class SplashFragment extends AppBaseFragment {

    /**
     * Inflated with attachToRoot false, so the fragment manager adds the returned view to the
     * container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Initialize view of this page (Fragment)
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
