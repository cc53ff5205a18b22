/*
 * Shows one of two bundled text assets on a titled screen, chosen by the "type" extra: "1" for the
 * privacy policy and "2" for the terms of use. The asset is read in a background task, and
 * onResult puts the text into the content TextView.
 */
package com.ge81.openclient.business.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openfoundation.task.TaskCallback;
import com.ge81.openfoundation.task.TaskScheduler;
import com.ge81.openfoundation.util.AssetUtils;

public class UserProtocolActivity extends AppBaseActivity {
    public static final String TITLE_TYPE = "type";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_protocol);
        // Any value other than "1" or "2" leaves the title unchanged and, below, the content
        // empty.
        String type = getIntent().getStringExtra(TITLE_TYPE);
        if (type.equals("1")) {
            this.setTitle("Privacy Policy");
        } else if (type.equals("2")) {
            this.setTitle("Terms of use");
        }
        TextView contentView = findViewById(R.id.activity_user_protocol_content);

        // Reading the asset happens off the main thread. The callback captures type and
        // contentView, so the text ends up in the view found above.
        TaskScheduler.getInstance().execute(null, new TaskCallback() {
            @SuppressLint("WrongThread")
            @Nullable
            @Override
            public Object doInBackground(@Nullable Object parameter) {
                // Starts as an empty string, so an unknown type yields empty text rather than
                // null.
                String content = "";
                if (type.equals("1")) {
                    content = AssetUtils.readAsset("privacy_protocol.txt");
                } else if (type.equals("2")) {
                    content = AssetUtils.readAsset("user_protocol.txt");
                }
                return content;
            }

            @Override
            public void onResult(@Nullable Object result) {
                // doInBackground returns a String variable, so this cast matches what it produced.
                final String data = (String) result;
                contentView.setText(data);
            }

            private void showText(@Nullable String message) {
                contentView.setText(message);
            }

            @SuppressLint("WrongThread")
            @Nullable
            private String loadProtocolText() {
                String text = "";
                if (type.equals("1")) {
                    text = AssetUtils.readAsset("privacy_protocol.txt");
                } else if (type.equals("2")) {
                    text = AssetUtils.readAsset("user_protocol.txt");
                }

                return text;
            }
        });
    }
}
