/*
 * Shows three circle entries that all lead to the same share action. When the "ispay" preference
 * is set, a click opens a system share chooser with fixed text. Otherwise the click opens the
 * MainPay screen, and the share happens later in one of two ways. It happens when that screen
 * returns isSuccess 1, or when a PaymentEvent of type 1 arrives while this fragment's class name
 * is HomeActivity's current tag.
 */
package com.ge81.openclient.business.fragments;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ge81.openclient.R;
import com.ge81.openclient.business.HomeActivity;
import com.ge81.openclient.business.TabFragment;
import com.ge81.openclient.business.event.PaymentEvent;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openclient.util.ClickUtils;
import com.ge81.openfoundation.app.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Circle fragment
 * @see TabFragment
 */

public class CircleFragment extends TabFragment implements View.OnClickListener {

    @Override
    public final View createView(){

        View rootView = ViewGroup.inflate(activity, R.layout.fragment_first,null);

        bindCircleViews(rootView);
        // Registration lets handleEvent receive PaymentEvent on the main thread; it runs each time
        // createView runs.
        EventBus.getDefault().register(this);

        return rootView;
    }

    private void bindCircleViews(View rootView){
        rootView.findViewById(R.id.circle_child_view).setOnClickListener(this);
        rootView.findViewById(R.id.circle_parents_view).setOnClickListener(this);
        rootView.findViewById(R.id.circle_friend_view).setOnClickListener(this);
    }

    /**
     * Builds a SEND intent of type text/html carrying the fixed message and wraps it in a chooser
     * with an empty title, so the user picks the target app.
     */
    private void doAction(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra(android.content.Intent.EXTRA_TEXT,
                "Click this link to view my location:(https://play.google.com/store/apps/details?id=com.example.locationapp)");
        intent.setType("text/html");
        startActivity(Intent.createChooser(intent, ""));
    }

    @Override
    public void onClick(View v) {

        // quick click check
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        // Paid state goes straight to sharing. The 1 passed to startActivity is the same value
        // onActivityResult checks as requestCode.
        if(AppPreferences.getInstance().getBoolean("ispay")){
            doAction();
        }else{
            Intent intent = new Intent();
            intent.putExtra("from", 2);
            ActivityStack.getInstance().startActivity("com.ge81.openclient.business.activity.MainPay", intent, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PaymentEvent event){
        // Only type 1 events count, and only while this tab is current, so other tabs' payment
        // events don't trigger a share here. The cast throws if the host activity is not a
        // HomeActivity.
        if(event.type == 1){
            String curTag = ((HomeActivity)activity).mCurrentTag;
            if(curTag.equals(CircleFragment.class.getName())){
                doAction();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A null data intent is ignored, and a missing "isSuccess" extra reads as 0, so nothing
        // happens.
        if(requestCode == 1 && data != null){
            int isSuccess = data.getIntExtra("isSuccess", 0);
            if(isSuccess == 1){
                doAction();
            }
        }
    }
}
