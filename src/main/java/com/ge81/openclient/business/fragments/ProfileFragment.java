/*
 * Shows the profile screen: an editable user name and four menu items. The edit button toggles
 * edit mode, moving focus, the cursor and the soft keyboard onto the name field. The name is
 * written to the "username" preference when ProfileEditHelper reports a deselection. The menu
 * items open the MainPay screen (only when "ispay" is unset), a share chooser with fixed text, or
 * the UserProtocol screen with type "1" or "2". A fast double click is ignored before any item is
 * handled.
 */
package com.ge81.openclient.business.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openclient.business.TabFragment;
import com.ge81.openclient.business.dialog.ComingSoonDialog;
import com.ge81.openclient.business.helper.ProfileEditHelper;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openclient.util.ClickUtils;
import com.ge81.openfoundation.app.ActivityStack;

/**
 * Profile fragment
 * @see TabFragment
 */

public class ProfileFragment extends TabFragment implements View.OnClickListener{

    /**
     * Kept as a field because hiding the keyboard needs its window token after createView returns.
     */
    View                rootView;
    EditText usernameText;
    TextView            editButton;

    @Override
    public final View createView(){
        rootView = ViewGroup.inflate(activity, R.layout.fragment_fifth, null);

        // The listener uses usernameText and editButton, which bindViews assigns just after, so it
        // relies on not being called before createView finishes. Selection shows the cursor, and
        // deselection hides it and saves the current text.
        ProfileEditHelper profileEditHelper = new ProfileEditHelper(rootView);
        profileEditHelper.listeners.add(new ProfileEditHelper.SelectionListener() {
            @Override
            public void onSelected() {
                editButton.setSelected(true);
                usernameText.setCursorVisible(true);
            }

            @Override
            public void onDeselected() {
                editButton.setSelected(false);
                usernameText.setCursorVisible(false);
                // This is the only place the edited name is saved; the edit button's own click
                // branch never writes the preference.
                AppPreferences.getInstance().put("username", usernameText.getText().toString());
            }
        });
        bindViews(rootView);

        return rootView;
    }

    private void bindViews(View rootView){
        usernameText = rootView.findViewById(R.id.profile_username_tv);
        editButton = rootView.findViewById(R.id.profile_edit_tv);
        // Starts from the saved name; MapFragment reads the same "username" key for its name
        // label.
        usernameText.setText(AppPreferences.getInstance().getString("username", null));

        //profile
        rootView.findViewById(R.id.profile_item1).setOnClickListener(this);
        rootView.findViewById(R.id.profile_item2).setOnClickListener(this);
        rootView.findViewById(R.id.profile_item3).setOnClickListener(this);
        rootView.findViewById(R.id.profile_item4).setOnClickListener(this);
        rootView.findViewById(R.id.profile_edit_tv).setOnClickListener(this);
    }

    private void doAction(){
        ComingSoonDialog comingSoonDialog = new ComingSoonDialog(getActivity());
        comingSoonDialog.showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result whose "isSuccess" extra is missing reads as 0 and does nothing; only 1 opens
        // ComingSoonDialog.
        if(requestCode == 1){
            int isSuccess = data.getIntExtra("isSuccess", 0);
            if(isSuccess == 1){
                doAction();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // quick click check
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent;

        switch (v.getId()){
            case R.id.profile_item1:
                // Paid users get no action from this item. The -1 passed to startActivity differs
                // from the 1 that onActivityResult checks.
                if(!AppPreferences.getInstance().getBoolean("ispay")){
                    intent = new Intent();
                    intent.putExtra("from", 2);
                    ActivityStack.getInstance().startActivity("com.ge81.openclient.business.activity.MainPay", intent, -1);
                }
                break;
            case R.id.profile_item2:
                intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Click this link to view my location:(https://play.google.com/store/apps/details?id=com.example.locationapp)");
                intent.setType("text/html");
                startActivity(Intent.createChooser(intent, ""));
                break;
            case R.id.profile_item3:
                intent = new Intent();
                // Items 3 and 4 open the same screen and differ only in the "type" extra, "1" or
                // "2".
                intent.putExtra("type","1");
                ActivityStack.getInstance().startActivity("com.ge81.openclient.business.activity.UserProtocol", intent, -1);
                break;
            case R.id.profile_item4:
                intent = new Intent();
                intent.putExtra("type", "2");
                ActivityStack.getInstance().startActivity("com.ge81.openclient.business.activity.UserProtocol", intent, -1);
                break;
            case R.id.profile_edit_tv:
                // Flips the selected state and then acts on the new value. Selected focuses the
                // field, shows the cursor and requests the soft keyboard. Deselected clears focus
                // and hides the keyboard using rootView's window token.
                editButton.setSelected(!editButton.isSelected());
                if(editButton.isSelected()) {
                    usernameText.requestFocus();
                    usernameText.setCursorVisible(true);
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(usernameText, 0);
                    }
                } else {
                    usernameText.setCursorVisible(false);
                    usernameText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        editButton.setSelected(false);
                    }
                }
                break;
            default:
                break;
        }
    }
}
