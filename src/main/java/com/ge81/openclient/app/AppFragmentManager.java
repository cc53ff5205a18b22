/*
 * Keeps a name-to-fragment-class registry and swaps a fresh instance of the named class into the
 * container, tagged with the name.
 */
package com.ge81.openclient.app;

import android.support.v4.app.FragmentManager;

import com.ge81.openclient.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows fragments registered by name in the activity's content container.
 */
public final class AppFragmentManager {
    public final FragmentManager fragmentManager;
    /**
     * A name must be registered here before showFragment is called; an unknown name gives null,
     * and calling newInstance on it throws a NullPointerException.
     */
    public Map<String, Class<? extends AppBaseFragment>> fragmentMap = new HashMap<>();

    public AppFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showFragment(String name) {
        try {
            // Each call builds a new instance, so the fragment's state is not carried over;
            // commitAllowingStateLoss lets this run even after the activity has saved its state.
            fragmentManager.beginTransaction()
                    .replace(R.id.activity_fragment_container, fragmentMap.get(name).newInstance(), name)
                    .commitAllowingStateLoss();
        } catch (InstantiationException | IllegalAccessException e) {
            // Failures to create the fragment by reflection, such as a class without an accessible
            // no-argument constructor, surface as IllegalStateException.
            throw new IllegalStateException("Cannot create fragment " + name, e);
        }
    }
}
