/*
 * Withdrawal screen that shows coin progress toward the target and two scrolling marquees of
 * names. onCreate looks up both marquee views, fills and starts them, then sets the progress bar,
 * the coin label and the tip label from CoinConfig, and finally wires the close button. The
 * progress code matches KnowledgeChallengeActivity.refreshData line for line, so a change to how
 * progress is shown needs making in both. Values are read only in onCreate, so coins added while
 * the screen stays open do not appear until it is created again.
 */
package com.ge81.openclient.business.knowledge;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.widget.GradientVerticalTextView;
import com.gongwen.marqueen.SimpleMarqueeView;

import java.util.Arrays;
import java.util.List;

public class WithdrawActivity extends AppBaseActivity {
    private SimpleMarqueeView marqueeView1;
    private SimpleMarqueeView marqueeView2;
    private ProgressBar coinProgressBar;

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_withdraw);
        showToolbar(false, false);
        setStatusBarColor(Color.WHITE);

        // Both marquee views must be found before fillFirstMarquee and fillSecondMarquee run,
        // since those methods use them.
        marqueeView1 = findViewById(R.id.marqueeView1);
        marqueeView2 = findViewById(R.id.marqueeView2);

        fillFirstMarquee();
        fillSecondMarquee();

        coinProgressBar = findViewById(R.id.withdraw_progress_need_coin);
        // Max is set before progress because ProgressBar clamps progress to the current max.
        coinProgressBar.setMax(CoinConfig.getCoinTarget());
        coinProgressBar.setSecondaryProgress(CoinConfig.getCoinProgress());
        coinProgressBar.setProgress(CoinConfig.getCoinProgress());
        final TextView tipView = findViewById(R.id.withdraw_tip_coin);
        GradientVerticalTextView gradient = findViewById(R.id.withdraw_obtain_coin);
        gradient.setText(String.format("%s%d", getResources().getString(R.string.withdraw_005), CoinConfig.getCoinProgress()));
        // The remaining amount is target minus wrapped progress. For example, a target of 1000 and
        // progress of 350 show 650.
        tipView.setText(String.format("%s%dNeed", getResources().getString(R.string.withdraw_005), CoinConfig.getCoinTarget() - CoinConfig.getCoinProgress()));
        gradient.startColor = Color.parseColor("#FAE69C");
        gradient.endColor = Color.parseColor("#DE772A");
        // Posted so it runs after layout, when measured widths exist. The tip's centre lines up
        // with the end of the filled part: a 500px bar at 200/1000 fills 100px, and an 80px tip
        // moves to 60.
        coinProgressBar.post(new Runnable() {
            @Override
            public void run() {
                float filledWidth = coinProgressBar.getMeasuredWidth() * ((float) CoinConfig.getCoinProgress() / CoinConfig.getCoinTarget());
                int tipWidth = tipView.getMeasuredWidth();
                tipView.setTranslationX(filledWidth - tipWidth * 0.5f);
            }
        });

        // Called last. Until it runs, the close button has no listener.
        bindView();
    }

    /**
     * Arrays.asList returns a fixed-size list, so adding or removing names at runtime would throw.
     * This list feeds marqueeView2.
     */
    private final List<String> marqueeNames2 = Arrays.asList(
            "Sample User 1",
            "Sample User 2",
            "Sample User 3",
            "Sample User 4",
            "Sample User 5",
            "Sample User 6",
            "Sample User 7",
            "Sample User 8",
            "Sample User 9",
            "Sample User 10",
            "Sample User 11",
            "Sample User 12",
            "Sample User 13",
            "Sample User 14",
            "Sample User 15",
            "Sample User 16",
            "Sample User 17",
            "Sample User 18",
            "Sample User 19",
            "Sample User 20",
            "Sample User 21",
            "Sample User 22",
            "Sample User 23",
            "Sample User 24",
            "Sample User 25",
            "Sample User 26",
            "Sample User 27",
            "Sample User 28",
            "Sample User 29",
            "Sample User 30",
            "Sample User 31",
            "Sample User 32",
            "Sample User 33",
            "Sample User 34",
            "Sample User 35",
            "Sample User 36",
            "Sample User 37",
            "Sample User 38",
            "Sample User 39",
            "Sample User 40",
            "Sample User 41",
            "Sample User 42",
            "Sample User 43",
            "Sample User 44",
            "Sample User 45",
            "Sample User 46",
            "Sample User 47",
            "Sample User 48",
            "Sample User 49",
            "Sample User 50");

    /**
     * Names for marqueeView1, filled in fillFirstMarquee.
     */
    private final List<String> marqueeNames1 = Arrays.asList(
            "Demo User 1",
            "Demo User 2",
            "Demo User 3",
            "Demo User 4",
            "Demo User 5",
            "Demo User 6",
            "Demo User 7",
            "Demo User 8",
            "Demo User 9",
            "Demo User 10",
            "Demo User 11",
            "Demo User 12",
            "Demo User 13",
            "Demo User 14",
            "Demo User 15",
            "Demo User 16",
            "Demo User 17",
            "Demo User 18",
            "Demo User 19",
            "Demo User 20",
            "Demo User 21",
            "Demo User 22",
            "Demo User 23",
            "Demo User 24",
            "Demo User 25",
            "Demo User 26",
            "Demo User 27",
            "Demo User 28",
            "Demo User 29",
            "Demo User 30",
            "Demo User 31",
            "Demo User 32",
            "Demo User 33",
            "Demo User 34",
            "Demo User 35",
            "Demo User 36",
            "Demo User 37",
            "Demo User 38",
            "Demo User 39",
            "Demo User 40",
            "Demo User 41",
            "Demo User 42",
            "Demo User 43",
            "Demo User 44",
            "Demo User 45",
            "Demo User 46",
            "Demo User 47",
            "Demo User 48",
            "Demo User 49",
            "Demo User 50");

    /**
     * Only the close button is registered. onViewClick reacts to no other id here apart from the
     * base class handling.
     */
    public void bindView() {
        findViewById(R.id.withdraw_close).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        // Any other id does nothing after the base class call.
        if (id == R.id.withdraw_close) {
            finish();
        }
    }

    /**
     * Fills the second marquee with marqueeNames2 and starts it scrolling.
     */
    private void fillSecondMarquee() {
        // Each call makes its own factory bound to this activity, so the two marquees do not share
        // state.
        com.gongwen.marqueen.c marqueeFactory = new com.gongwen.marqueen.c<>(this);
        marqueeFactory.a(marqueeNames2);
        // The factory must be set before startFlipping so the view has its items when scrolling
        // begins.
        marqueeView2.setMarqueeFactory(marqueeFactory);
        marqueeView2.startFlipping();
    }

    /**
     * Fills the first marquee with marqueeNames1 and starts it scrolling.
     */
    private void fillFirstMarquee() {
        // The same steps as fillSecondMarquee, applied to marqueeView1 with marqueeNames1.
        com.gongwen.marqueen.c marqueeFactory = new com.gongwen.marqueen.c<>(this);
        marqueeFactory.a(marqueeNames1);
        marqueeView1.setMarqueeFactory(marqueeFactory);
        marqueeView1.startFlipping();
    }
}
