/*
 * Routes clicks through a repeat filter and refreshes the title whenever the fragment resumes.
 */
package com.ge81.openclient.app;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ge81.openfoundation.app.BaseActivity;

/**
 * The app's base fragment: clicks it listens to reach onViewClick (fast repeats filtered out), and
 * initTitle runs each time it resumes.
 */
public class AppBaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a title set here is restored when the user returns to the
        // fragment.
        initTitle();
    }

    @Override
    public void onClick(View view) {
        // A click that BaseActivity counts as a fast repeat is dropped without reaching
        // onViewClick.
        if (!BaseActivity.isFastMultiClick(view)) {
            onViewClick(view);
        }
    }

    /**
     * Empty by default; subclasses override it to handle the views they registered this fragment
     * on.
     */
    public void onViewClick(View view) {
    }

    public void initTitle() {
    }

    public void setTitle(CharSequence title) {
        // Uses the host activity, so call this only while the fragment is attached.
        getActivity().setTitle(title);
    }

    /**
     * Casts the host, so the fragment must sit in a BaseActivity.
     */
    public void showToolbar(boolean visible) {
        ((BaseActivity) getActivity()).showToolbar(visible);
    }
}
