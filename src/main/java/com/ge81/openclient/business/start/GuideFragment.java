/*
 * Shows the onboarding layout and, when its go-home button is tapped, posts a GuideCompleteEvent
 * on the default EventBus. LauncherActivity handles that event by marking the guide done and
 * moving on.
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
import com.ge81.openfoundation.app.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Guide onboarding page<br>
 * <br>
 */
public class GuideFragment extends AppBaseFragment {

    /**
     * The host must be a BaseActivity, since the view setup casts getActivity() to it to call
     * lightStatusBarMode(false).
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Initialize
        View root = inflater.inflate(R.layout.fragment_guide, container, false);

        // Bind event of call to action button
        root.findViewById(R.id.btn_go_home).setOnClickListener(this);

        ((BaseActivity)getActivity()).lightStatusBarMode(false);

        return root;
    }

    @Override
    public final void onViewClick(View view) {

        // Send GuideCompleteEvent to LauncherActivity when click the "go home" button.
        if (view.getId() == R.id.btn_go_home) {
            // Clicks on any other view id are ignored; each tap on this button posts a new event.
            postGuideComplete();
        }
    }

    /**
     * 发送引导页完成事件 Send GuideCompleteEvent
     */
    private static void postGuideComplete() {
        EventBus.getDefault().post(new GuideCompleteEvent());
    }
}
