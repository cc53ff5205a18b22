/*
 * Shows four place entries (add, home, work, school) behind a per-entry gate. A click while
 * neither "ispay" nor that entry's "places_item_<id>" flag is set shows PaidRecoveryPageDialog and
 * installs this fragment's callback on AltAdManager. A successful result stores the entry's flag,
 * so later clicks on it open ComingSoonDialog directly. The payment event and activity result
 * handlers do nothing.
 */
package com.ge81.openclient.business.fragments;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.ge81.openclient.R;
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
 * Places fragment
 * @see TabFragment
 */

public class PlacesFragment extends TabFragment implements View.OnClickListener {

    /**
     * Written on every click before the dialog opens, so the callback knows which entry a later ad
     * result belongs to.
     */
    int selectedViewId;

    AltAdManager.ResultCallback callback;

    @Override
    public final View createView(){

        View rootView = ViewGroup.inflate(activity, R.layout.fragment_second, null);

        // Only successful results for the four bound ids store a flag. For example, a success
        // after clicking places_home_tv stores "places_item_" followed by that view's id as true,
        // and other ids are ignored.
        callback = new AltAdManager.ResultCallback(){
            @Override
            public final void onResult(boolean success) {
                if (success) {
                    Logger.d("SecondFragment", "completed");
                    if(selectedViewId == R.id.places_home_tv || selectedViewId == R.id.places_word_tv
                            || selectedViewId == R.id.places_school_tv || selectedViewId == R.id.places_add){
                        AppPreferences.getInstance().put("places_item_"+selectedViewId, true);
                    }
                }
            }
        };

        bindPlacesViews(rootView);
        // Registration is required because the class declares a @Subscribe method, even though the
        // handler is empty.
        EventBus.getDefault().register(this);

        return rootView;
    }


    private void bindPlacesViews(View rootView){
        rootView.findViewById(R.id.places_add).setOnClickListener(this);
        rootView.findViewById(R.id.places_home_tv).setOnClickListener(this);
        rootView.findViewById(R.id.places_word_tv).setOnClickListener(this);
        rootView.findViewById(R.id.places_school_tv).setOnClickListener(this);
    }

    private void doAction(){

        ComingSoonDialog comingSoonDialog = new ComingSoonDialog(activity);
        comingSoonDialog.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PaymentEvent event){
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    @Override
    public void onClick(View v) {
        // Set before the checks so the flag key and the callback both use the id just clicked.
        selectedViewId = v.getId();
        if (!AppPreferences.getInstance().getBoolean("ispay") && !AppPreferences.getInstance()
                .getBoolean("places_item_" + selectedViewId)) {
            // 其他Tab可能已替换回调，点击时重新设置
            AltAdManager.getInstance(activity).callback = callback;
            PaidRecoveryPageDialog dialog = new PaidRecoveryPageDialog(getActivity(), getActivity());
            dialog.showDialog();

        } else {
            doAction();
        }

    }
}
