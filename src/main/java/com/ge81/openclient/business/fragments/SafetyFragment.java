/*
 * Shows the contacts and SOS entries behind a per-entry gate. Unless "ispay" or that entry's
 * "safety_contact_<id>" flag is set, a click shows PaidRecoveryPageDialog and installs this
 * fragment's callback on AltAdManager; otherwise it opens ComingSoonDialog. ComingSoonDialog also
 * opens on a PaymentEvent of type 1 while this tab is current, and on a result with isSuccess 1.
 */
package com.ge81.openclient.business.fragments;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ge81.openclient.R;
import com.ge81.openclient.business.HomeActivity;
import com.ge81.openclient.business.TabFragment;
import com.ge81.openclient.business.dialog.ComingSoonDialog;
import com.ge81.openclient.business.dialog.PaidRecoveryPageDialog;
import com.ge81.openclient.business.event.PaymentEvent;
import com.ge81.openclient.business.helper.AltAdManager;
import com.ge81.openclient.prefs.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Safety fragment
 * @see TabFragment
 */

public class SafetyFragment extends TabFragment implements View.OnClickListener {

    /**
     * Set on each click and read later by the callback to decide which flag to store.
     */
    int selectedViewId;

    AltAdManager.ResultCallback callback;

    @Override
    public final View createView(){

        View rootView = ViewGroup.inflate(activity, R.layout.fragment_fourth, null);

        // A success for the contacts or SOS id stores "safety_contact_<id>" as true, so the next
        // click on that entry skips the dialog. A success for any other id opens ComingSoonDialog
        // at once, and failures are ignored.
        callback = new AltAdManager.ResultCallback(){
            @Override
            public final void onResult(boolean success) {
                if (success) {
                    if (selectedViewId == R.id.safety_contacts_view
                            || selectedViewId == R.id.safety_sos_btn) {
                        AppPreferences.getInstance().put("safety_contact_" + selectedViewId, true);
                    } else {
                        doAction();
                    }
                }

            }
        };

        bindSafetyViews(rootView);
        EventBus.getDefault().register(this);

        return rootView;
    }

    private void bindSafetyViews(View rootView){
        rootView.findViewById(R.id.safety_contacts_view).setOnClickListener(this);
        rootView.findViewById(R.id.safety_sos_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stored first so the flag lookup and the callback both refer to the entry just clicked.
        selectedViewId = v.getId();
        if (!AppPreferences.getInstance().getBoolean("ispay") && !AppPreferences.getInstance()
                .getBoolean("safety_contact_" + selectedViewId)) {
            // 其他Tab可能已替换回调，点击时重新设置
            AltAdManager.getInstance(activity).callback = callback;
            PaidRecoveryPageDialog dialog = new PaidRecoveryPageDialog(getActivity(), getActivity());
            dialog.showDialog();

        } else {
            doAction();
        }

    }

    public final void doAction(){
        ComingSoonDialog comingSoonDialog = new ComingSoonDialog(activity);
        comingSoonDialog.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PaymentEvent event){
        // Acts only on type 1 events while HomeActivity's current tag equals this class's name;
        // the cast throws if the host is not a HomeActivity.
        if(event.type == 1){
            String curTag = ((HomeActivity)activity).mCurrentTag;
            if(curTag.equals(SafetyFragment.class.getName())){
                doAction();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only requestCode 1 with an "isSuccess" extra of 1 opens the dialog; a missing extra
        // reads as 0.
        if(requestCode == 1){
            int isSuccess = data.getIntExtra("isSuccess", 0);
            if(isSuccess == 1){
                doAction();
            }
        }
    }
}
