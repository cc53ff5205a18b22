/*
 * Runs one timed quiz session. It shows the question at a stored index from the intent's list,
 * counts down each answer, and passes through a revival dialog on a wrong answer or time-out, and
 * through a reward dialog at the midpoint and at the last question. Progress is kept in Prefs
 * under the keys at the end of the class, so a later start of the activity resumes where the last
 * one stopped unless the level changed. onCreate restores that state and either reopens a pending
 * dialog or resumes restoredTimer. Later questions go through goNext, nextQuestion and
 * showCurrentQuestion, which starts the full-length countdownTimer. The callback of the static
 * reward-video ad reads dialogMode, which is set whenever a dialog is shown, to decide whether to
 * continue after a revival or to credit coins.
 */
package com.ge81.openclient.business.knowledge;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openclient.ad.RewardVideoAd;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.business.knowledge.reward.RenewalDialog;
import com.ge81.openclient.business.knowledge.reward.RewardDialog;
import com.ge81.openfoundation.util.DisplayUtils;
import com.ge81.openclient.widget.GradientVerticalTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识挑战答题页面：三种难度等级，答题倒计时（文字特效）
 */

public class AnswerNowActivity extends AppBaseActivity {

    GradientVerticalTextView timeText;
    TextView titleText;
    TextView option1Text;
    TextView option2Text;
    TextView option3Text;
    TextView option4Text;
    TextView orderText;
    /**
     * Zero-based index into questions, saved to LAST_PAGE on each advance. orderText shows it plus
     * one, so index 0 of 10 questions reads 1/10.
     */
    int currentIndex = 0;
    /**
     * Seconds allowed per question, read once when the activity is constructed. It sizes
     * countdownTimer and is the value LAST_TIME is reset to on a level switch.
     */
    final int timeLimit = CoinConfig.getAnswerTimeLimit();
    List<QuestionItem> questions = new ArrayList<>();
    //题库
    QuestionItem question;

    //答错翻倍复活
    RenewalDialog wrongDialog;

    //每两题翻倍
    RewardDialog pageDialog;

    /**
     * level picks the coin threshold in onCreate. halfCount is its integer half, and totalCount -
     * halfCount is what the last question pays, so the two payouts always add up to totalCount.
     * For example, 101 gives 50 at the midpoint and 51 at the end.
     */
    int level = 1, halfCount, totalCount;
    private AdView adBanner;
    Animation shakeAnimation;
    /**
     * Static and replaced by a new instance in every onCreate. onDestroy resets it and drops its
     * listener so the shared object stops holding this activity.
     */
    public static RewardVideoAd mRewardVideoAd;
    /**
     * 1 while a revival dialog is the current one and 2 while a reward dialog is. The reward
     * callback branches on it, so it must be set before each dialog is shown.
     */
    int dialogMode;

    //答题倒计时
    final CountDownTimer countdownTimer = createTimer(timeLimit * 1000);

    //从storage中记录的时间继续倒计时
    CountDownTimer restoredTimer;

    /**
     * Runs the one-second waits after an answer; onDestroy drops those still pending.
     */
    private final Handler handler = new Handler();

    /**
     * A countdown from millisInFuture that shows and stores the seconds left and counts a time-out
     * as a wrong answer. countdownTimer runs the full time limit; onCreate builds restoredTimer
     * from the stored time once the level is settled, because a level switch resets that time.
     */
    private CountDownTimer createTimer(long millisInFuture) {
        // Ticks once per second. Each tick refreshes the text and the stored seconds, so the
        // stored value lags the real time by under a second.
        return new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Shows whole seconds left, zero-padded to two digits. For example, 7400 ms shows
                // 00:07.
                timeText.setText(String.format("00:%02d", millisUntilFinished / 1000));
                // The cast applies before the division, so milliseconds become int and are then
                // cut to whole seconds. Saving on every tick is what lets restoredTimer continue
                // from here after a restart.
                Prefs.putInt(LAST_TIME, (int) millisUntilFinished / 1000);
                //5秒开始文字抖动
                if (millisUntilFinished / 1000 < 6) {
                    // Reached when the whole seconds left are 5 or fewer (5999 ms counts as 5).
                    // The text then turns red-orange and shakes, and each later tick starts a
                    // fresh shake.
                    timeText.startColor = Color.parseColor("#DF4C0F");
                    timeText.endColor = Color.parseColor("#BB2506");
                    shakeView(timeText);
                }
            }

            @Override
            public void onFinish() {
                // Storing 0 marks the time as used up, so a restart shows 00:00. The shake is
                // cancelled and the time-out is handled exactly like a wrong answer.
                timeText.setText("00:00");
                Prefs.putInt(LAST_TIME, 0);
                if (shakeAnimation != null) {
                    shakeAnimation.cancel();
                }
                showWrongDialog();
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order in onCreate: build the ad and its callback, settle the level and build
        // restoredTimer, bind views, show the stored question, set the coin amounts, then reopen a
        // pending dialog or start the timer.
        setContentView(R.layout.activity_answer_now);
        showToolbar(false, false);
        setLayoutToStatusBar(true);
        setStatusBarColor(Color.WHITE);

        // Creates the reward-video ad for this activity and replaces any instance left by an
        // earlier one.
        mRewardVideoAd = new RewardVideoAd("ca-app-pub-0000000000000000/0000000000");

        // Called when a reward video ends. A completed video advances the quiz. Otherwise the same
        // kind of dialog is shown again so the user can retry.
        mRewardVideoAd.onRewardListener = new RewardVideoAd.OnRewardListener() {
            @Override
            public void onReward(boolean rewarded) {
                if (rewarded) // User watch video complete.
                {

                    // mode 1 为重新回答
                    if (dialogMode == 1) {
                        // A watched video after a wrong answer or time-out counts the missed
                        // question as passed. goNext also clears IS_WRONG.
                        goNext();
                    }
                    // mode 2 为半价
                    else if (dialogMode == 2) {
                        // 答完一半题目
                        if (currentIndex == questionCount / 2 - 1) {
                            // 增加金币
                            CoinConfig.addCoin(halfCount);
                            // 继续本页遗留题目
                            nextQuestion();
                        }
                        // 最后一题
                        else if (currentIndex == questionCount - 1) {
                            // 增加金币
                            CoinConfig.addCoin(totalCount - halfCount);
                            // 当前页全完成
                            Prefs.putInt(LAST_PAGE, questionCount);
                            // 退出该页
                            finish();
                        }
                    }

                }
                // The video was not completed. The dialog matching dialogMode is rebuilt and
                // shown, and dismissing it loads a new ad for the next try.
                if (!rewarded) {
                    if (dialogMode == 1) {
                        wrongDialog = new RenewalDialog();
                        wrongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mRewardVideoAd.loadAd();
                            }
                        });
                        dialogMode = 1;
                        wrongDialog.show("");
                    } else if (dialogMode == 2) {
                        pageDialog = new RewardDialog();
                        pageDialog.money = halfCount;
                        pageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mRewardVideoAd.loadAd();
                            }
                        });
                        dialogMode = 2;
                        pageDialog.show("");
                    }

                }
            }

        };

        // 在savedInstanceState 中的key【level】 可以携带上一次的等级，内存释放时保存
        if (savedInstanceState != null) {
            // A recreated activity takes the level from its saved state ahead of the intent, so
            // recreation does not look like a level switch.
            level = savedInstanceState.getInt("level", 1);
        }
        // 否则从intent中获取当前等级
        else {
            level = getIntent().getIntExtra("level", 1);
        }

        // Stored progress belongs to one level only. Opening level 2 while CURRENT_LEVEL holds 1
        // resets the index to 0, the time to the full limit and the pending reward flag.
        if (level != Prefs.getInt(CURRENT_LEVEL, 1)) {
            // 切换了等级
            Prefs.putInt(CURRENT_LEVEL, level);
            // 重置进度和时间
            Prefs.putInt(LAST_PAGE, 0);
            Prefs.putInt(LAST_TIME, timeLimit);
            Prefs.putBoolean(IS_REWARD, false);
        } else {
            Prefs.putInt(CURRENT_LEVEL, level);
        }
        // Built only after the level check, so a level switch starts from the full limit. A stored
        // 12 gives a 12000 ms timer. A stored 0 makes start() finish at once, which shows the
        // revival dialog.
        restoredTimer = createTimer(Prefs.getInt(LAST_TIME, timeLimit) * 1000);


        final View statusView = findViewById(R.id.answer_now_status_view);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        // Sizes the spacer view to the status bar height, since the layout is drawn under the
        // status bar.
        params.height = getStatusBarHeight();
        statusView.setLayoutParams(params);

        adBanner = findViewById(R.id.answer_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner ad loads with a default request, apart from the reward-video ad.
        adBanner.loadAd(adRequest);

        orderText = findViewById(R.id.answer_now_order_tv);
        timeText = findViewById(R.id.answer_now_time_tv);
        titleText = findViewById(R.id.answer_now_test_title_tv);
        option1Text = findViewById(R.id.answer_option1_tv);
        option2Text = findViewById(R.id.answer_option2_tv);
        option3Text = findViewById(R.id.answer_option3_tv);
        option4Text = findViewById(R.id.answer_option4_tv);

        // The activity itself is the click listener, and onViewClick tells the back button apart
        // from the four options.
        option1Text.setOnClickListener(this);
        option2Text.setOnClickListener(this);
        option3Text.setOnClickListener(this);
        option4Text.setOnClickListener(this);

        findViewById(R.id.answer_now_back_btn).setOnClickListener(this);

        // 从intent获取题目列表
        questions = (List<QuestionItem>) getIntent().getSerializableExtra("dataList");

        // 读取storage中保存的题目标号
        currentIndex = Prefs.getInt(LAST_PAGE, 0);

        // The counter reads index plus one over questionCount.
        orderText.setText(String.format("%d/%d", currentIndex + 1, questionCount));
        // 未开始状态的颜色
        timeText.startColor = Color.parseColor("#844A3A");
        timeText.endColor = Color.parseColor("#844A3A");

        // 题目
        question = questions.get(currentIndex);

        titleText.setText(question.getmAnswerTitle());

        option1Text.setText(question.getmOption1());
        option2Text.setText(question.getmOption2());
        option3Text.setText(question.getmOption3());
        option4Text.setText(question.getmOption4());


        // Only levels 1 to 3 set the amounts. Any other level leaves both at 0.
        if (level == 1) {
            totalCount = CoinConfig.getLevel1Threshold();
            halfCount = CoinConfig.getLevel1Threshold() / 2;
        } else if (level == 2) {
            totalCount = CoinConfig.getLevel2Threshold();
            halfCount = CoinConfig.getLevel2Threshold() / 2;
        } else if (level == 3) {
            totalCount = CoinConfig.getLevel3Threshold();
            halfCount = CoinConfig.getLevel3Threshold() / 2;
        }

        // 如果选项为空就不显示该选项
        if (question.getmOption1() != null && !question.getmOption1().isEmpty()) {
            // Options with null or empty text are hidden, so a two-option question shows only two
            // rows.
            option1Text.setText(question.getmOption1());
            option1Text.setVisibility(View.VISIBLE);
        } else {
            option1Text.setVisibility(View.GONE);
        }
        if (question.getmOption2() != null && !question.getmOption2().isEmpty()) {
            option2Text.setText(question.getmOption2());
            option2Text.setVisibility(View.VISIBLE);
        } else {
            option2Text.setVisibility(View.GONE);
        }
        if (question.getmOption3() != null && !question.getmOption3().isEmpty()) {
            option3Text.setText(question.getmOption3());
            option3Text.setVisibility(View.VISIBLE);
        } else {
            option3Text.setVisibility(View.GONE);
        }
        if (question.getmOption4() != null && !question.getmOption4().isEmpty()) {
            option4Text.setText(question.getmOption4());
            option4Text.setVisibility(View.VISIBLE);
        } else {
            option4Text.setVisibility(View.GONE);
        }

        // Restore priority: a pending revival first, then a pending midpoint reward, and otherwise
        // the timer resumes from the stored seconds. Each dialog sets dialogMode so the ad
        // callback knows what to do.
        if (Prefs.getBoolean(IS_WRONG)) {
            // 上一题答错，弹对话框
            wrongDialog = new RenewalDialog();
            wrongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mRewardVideoAd.loadAd();
                }
            });
            dialogMode = 1;
            wrongDialog.show("");
        } else if (Prefs.getBoolean(IS_REWARD) && Prefs.getInt(LAST_PAGE, 1) == questionCount / 2 - 1) {
            // 打开时就处于领取半价奖励的状态，弹出对话框
            pageDialog = new RewardDialog();
            // Reached only when IS_REWARD is set and the stored index equals questionCount / 2 -
            // 1, for example 4 with 10 questions. The last-question reward sets no flag, so it is
            // never restored here.
            pageDialog.money = halfCount;
            pageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mRewardVideoAd.loadAd();
                }
            });
            dialogMode = 2;
            pageDialog.show("");
        } else {
            // 等于0（时间用完）或者大于0（剩余秒数）
            int time = Prefs.getInt(LAST_TIME, timeLimit);
            // With 0 stored, the text shows 00:00 and restoredTimer finishes immediately, so the
            // user lands on the revival dialog.
            if (time == 0) {
                timeText.setText("00:00");
            } else if (time > 0) {
                timeText.setText(String.format("00:%02d", time));
            }
            restoredTimer.start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the level so onCreate can read it back ahead of the intent.
        outState.putInt("level", level);
    }

    public int getStatusBarHeight() {
        // Falls back to 20 dp when the system dimension is not found, because getIdentifier
        // returns 0 in that case.
        int statusBarHeight = DisplayUtils.dpToPx(20.0F);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void bindViews() {
        // Repeats the view lookup, banner load and click wiring done in onCreate.
        final View statusView = findViewById(R.id.answer_now_status_view);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = getStatusBarHeight();
        statusView.setLayoutParams(params);

        adBanner = findViewById(R.id.answer_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        orderText = findViewById(R.id.answer_now_order_tv);
        timeText = findViewById(R.id.answer_now_time_tv);
        titleText = findViewById(R.id.answer_now_test_title_tv);
        option1Text = findViewById(R.id.answer_option1_tv);
        option2Text = findViewById(R.id.answer_option2_tv);
        option3Text = findViewById(R.id.answer_option3_tv);
        option4Text = findViewById(R.id.answer_option4_tv);

        option1Text.setOnClickListener(this);
        option2Text.setOnClickListener(this);
        option3Text.setOnClickListener(this);
        option4Text.setOnClickListener(this);

        findViewById(R.id.answer_now_back_btn).setOnClickListener(this);
    }

    /**
     * Repeats the restore half of onCreate. It needs the views bound, level set and restoredTimer
     * built before it runs, because it calls start on that timer.
     */
    private void showSavedQuestion() {

        // 从intent获取题目列表
        questions = (List<QuestionItem>) getIntent().getSerializableExtra("dataList");

        // 读取storage中保存的题目标号
        currentIndex = Prefs.getInt(LAST_PAGE, 0);

        orderText.setText(String.format("%d/%d", currentIndex + 1, questionCount));
        // 未开始状态的颜色
        timeText.startColor = Color.parseColor("#844A3A");
        timeText.endColor = Color.parseColor("#844A3A");

        // 题目
        question = questions.get(currentIndex);

        titleText.setText(question.getmAnswerTitle());

        option1Text.setText(question.getmOption1());
        option2Text.setText(question.getmOption2());
        option3Text.setText(question.getmOption3());
        option4Text.setText(question.getmOption4());


        if (level == 1) {
            totalCount = CoinConfig.getLevel1Threshold();
            halfCount = CoinConfig.getLevel1Threshold() / 2;
        } else if (level == 2) {
            totalCount = CoinConfig.getLevel2Threshold();
            halfCount = CoinConfig.getLevel2Threshold() / 2;
        } else if (level == 3) {
            totalCount = CoinConfig.getLevel3Threshold();
            halfCount = CoinConfig.getLevel3Threshold() / 2;
        }

        // 如果选项为空就不显示该选项
        if (question.getmOption1() != null && !question.getmOption1().isEmpty()) {
            option1Text.setText(question.getmOption1());
            option1Text.setVisibility(View.VISIBLE);
        } else {
            option1Text.setVisibility(View.GONE);
        }
        if (question.getmOption2() != null && !question.getmOption2().isEmpty()) {
            option2Text.setText(question.getmOption2());
            option2Text.setVisibility(View.VISIBLE);
        } else {
            option2Text.setVisibility(View.GONE);
        }
        if (question.getmOption3() != null && !question.getmOption3().isEmpty()) {
            option3Text.setText(question.getmOption3());
            option3Text.setVisibility(View.VISIBLE);
        } else {
            option3Text.setVisibility(View.GONE);
        }
        if (question.getmOption4() != null && !question.getmOption4().isEmpty()) {
            option4Text.setText(question.getmOption4());
            option4Text.setVisibility(View.VISIBLE);
        } else {
            option4Text.setVisibility(View.GONE);
        }

        if (Prefs.getBoolean(IS_WRONG)) {
            // 上一题答错，弹对话框
            wrongDialog = new RenewalDialog();
            wrongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mRewardVideoAd.loadAd();
                }
            });
            dialogMode = 1;
            wrongDialog.show("");
        } else if (Prefs.getBoolean(IS_REWARD) && Prefs.getInt(LAST_PAGE, 1) == questionCount / 2 - 1) {
            // 打开时就处于领取半价奖励的状态，弹出对话框
            pageDialog = new RewardDialog();
            pageDialog.money = halfCount;
            pageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mRewardVideoAd.loadAd();
                }
            });
            dialogMode = 2;
            pageDialog.show("");
        } else {
            // 等于0（时间用完）或者大于0（剩余秒数）
            int time = Prefs.getInt(LAST_TIME, timeLimit);
            if (time == 0) {
                timeText.setText("00:00");
            } else if (time > 0) {
                timeText.setText(String.format("00:%02d", time));
            }
            restoredTimer.start();
        }
    }

    /**
     * Same choice as the end of onCreate, minus the revival check: a pending midpoint reward
     * reopens its dialog, and otherwise the timer continues from the stored seconds.
     */
    private void resumeRewardOrTimer() {
        // 上一次停在领取半价奖励的题目
        if (Prefs.getBoolean(IS_REWARD) && Prefs.getInt(LAST_PAGE, 1) == questionCount / 2 - 1) {
            pageDialog = new RewardDialog();
            pageDialog.money = halfCount;
            pageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mRewardVideoAd.loadAd();
                }
            });
            dialogMode = 2;
            pageDialog.show("");
        } else {
            int time = Prefs.getInt(LAST_TIME, timeLimit);
            if (time == 0) {
                timeText.setText("00:00");
            } else if (time > 0) {
                timeText.setText(String.format("00:%02d", time));
            }
            restoredTimer.start();
        }
    }


    /**
     * 进入下一题时设置页面数据并重新开始倒计时
     */
    private void showCurrentQuestion() {
        // Shows the full limit because countdownTimer always starts from timeLimit, unlike
        // restoredTimer.
        orderText.setText(String.format("%d/%d", currentIndex + 1, questionCount));
        timeText.setText(String.format("00:%d", timeLimit));
        // 未开始状态的颜色
        timeText.startColor = Color.parseColor("#844A3A");
        timeText.endColor = Color.parseColor("#844A3A");

        // 题目
        question = questions.get(currentIndex);

        titleText.setText(question.getmAnswerTitle());

        // 如果选项为空就不显示该选项
        if (question.getmOption1() != null && !question.getmOption1().isEmpty()) {
            option1Text.setText(question.getmOption1());
            option1Text.setVisibility(View.VISIBLE);
        } else {
            option1Text.setVisibility(View.GONE);
        }
        if (question.getmOption2() != null && !question.getmOption2().isEmpty()) {
            option2Text.setText(question.getmOption2());
            option2Text.setVisibility(View.VISIBLE);
        } else {
            option2Text.setVisibility(View.GONE);
        }
        if (question.getmOption3() != null && !question.getmOption3().isEmpty()) {
            option3Text.setText(question.getmOption3());
            option3Text.setVisibility(View.VISIBLE);
        } else {
            option3Text.setVisibility(View.GONE);
        }
        if (question.getmOption4() != null && !question.getmOption4().isEmpty()) {
            option4Text.setText(question.getmOption4());
            option4Text.setVisibility(View.VISIBLE);
        } else {
            option4Text.setVisibility(View.GONE);
        }

        // The first question after a start may still run on restoredTimer. Cancelling it keeps two
        // timers from both writing LAST_TIME and both firing a time-out.
        if (restoredTimer != null) {
            restoredTimer.cancel();
        }
        // The same countdownTimer instance is restarted for every question, each time from the
        // full limit.
        countdownTimer.start();

        //需要关闭动画
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
    }

    //控制view抖动效果
    public void shakeView(final View view) {
        // Moves the view between -10 and +10 pixels horizontally. Each 250 ms pass plays 6 times
        // (once plus 5 reverse repeats), for 1.5 s per call.
        shakeAnimation = new TranslateAnimation(-10, 10, 0, 0);
        shakeAnimation.setDuration(250);
        shakeAnimation.setRepeatCount(5);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shakeAnimation);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Leaving needs no saving here, because index, time and flags are already in Prefs.
        if (v.getId() == R.id.answer_now_back_btn) {
            finish();
        } else {
            //获取点击的视图
            TextView view = findViewById(v.getId());
            // The tapped option's text turns white to mark the choice.
            view.setTextColor(Color.parseColor("#FFFFFF"));
            // 判等
            int rightOptionId;
            // Maps the answer string to an option view. Any value other than "1", "2" or "3"
            // selects option 4, and the string must not be null.
            if (question.getmRightOption().equals("1")) {
                rightOptionId = R.id.answer_option1_tv;
            } else if (question.getmRightOption().equals("2")) {
                rightOptionId = R.id.answer_option2_tv;
            } else if (question.getmRightOption().equals("3")) {
                rightOptionId = R.id.answer_option3_tv;
            } else {
                rightOptionId = R.id.answer_option4_tv;
            }
            if (v.getId() == rightOptionId) {
                // Options are disabled so no second tap counts during the one-second wait or while
                // the dialog is up.
                disableOptions();
                // 颜色渐变展示
                view.setBackground(getResources().getDrawable(R.drawable.shape_border_gradient_8_right));
                // Both timers stop so a correct answer cannot also time out during the wait.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                if (restoredTimer != null) {
                    restoredTimer.cancel();
                }
                // The wait lets the green highlight show before moving on. onDestroy removes this
                // runnable if the activity closes first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goNext();
                    }
                }, 1000);
            } else {
                // No timer is cancelled here because showWrongDialog does it.
                disableOptions();
                // 选错设置
                view.setBackground(getResources().getDrawable(R.drawable.shape_border_gradient_8_wrong));
                // The correct option is highlighted next to the wrong one.
                findViewById(rightOptionId).setBackground(getResources().getDrawable(R.drawable.shape_border_gradient_8_right));
                showWrongDialog();
            }
        }
    }

    //答错或超时，弹出复活对话框
    private void showWrongDialog() {
        // Set first so that an activity restarted before the dialog shows still reopens the
        // revival dialog.
        Prefs.putBoolean(IS_WRONG, true);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (restoredTimer != null) {
            restoredTimer.cancel();
        }
        wrongDialog = new RenewalDialog();
        wrongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mRewardVideoAd.loadAd();
            }
        });
        dialogMode = 1;
        // Delayed one second so both highlights show before the dialog covers them. dialogMode is
        // already 1 by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wrongDialog.show("");
            }
        }, 1000);

    }

    private void goNext() {
        // Called both after a correct answer and from the ad callback, so it stops the timers
        // again and clears the revival flag.
        Prefs.putBoolean(IS_WRONG, false);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (restoredTimer != null) {
            restoredTimer.cancel();
        }
        // 答完一半或最后一题时弹出领取奖励对话框
        if (currentIndex == questionCount / 2 - 1) {
            // 答完一半
            Prefs.putBoolean(IS_REWARD, true);
            // At the midpoint (index 4 of 10) the reward is flagged in Prefs so a restart reopens
            // this dialog. Coins are added only when the ad callback reports a completed video.
            pageDialog = new RewardDialog();
            pageDialog.money = halfCount;
            pageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mRewardVideoAd.loadAd();
                }
            });
            dialogMode = 2;
            pageDialog.show("");
        } else if (currentIndex == questionCount - 1) {
            // 最后一题
            pageDialog = new RewardDialog();
            // The last question's dialog sets no flag. A completed video credits totalCount -
            // halfCount, marks the page done and finishes.
            pageDialog.money = halfCount;
            pageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mRewardVideoAd.loadAd();
                }
            });
            dialogMode = 2;
            pageDialog.show("");
        } else {
            // Any other index moves straight to the next question.
            nextQuestion();
        }
    }

    private void nextQuestion() {
        // The new index is saved before the question is drawn. Clearing IS_REWARD means that after
        // passing the midpoint, a restart does not reopen its reward.
        currentIndex++;
        Prefs.putInt(LAST_PAGE, currentIndex);
        Prefs.putBoolean(IS_REWARD, false);
        // showCurrentQuestion draws the question and starts the timer. resetOptions then
        // re-enables the options disabled after the last answer and restores their normal colours.
        showCurrentQuestion();
        resetOptions();
    }

    private void resetOptions() {
        option1Text.setEnabled(true);
        option1Text.setTextColor(Color.parseColor("#DE7830"));
        option1Text.setBackground(getResources().getDrawable(R.drawable.shape_border_gradient_8_normal));
        option2Text.setEnabled(true);
        option2Text.setTextColor(Color.parseColor("#DE7830"));
        option2Text.setBackground(getResources().getDrawable(R.drawable.shape_border_gradient_8_normal));
        option3Text.setEnabled(true);
        option3Text.setTextColor(Color.parseColor("#DE7830"));
        option3Text.setBackground(getResources().getDrawable(R.drawable.shape_border_gradient_8_normal));
        option4Text.setEnabled(true);
        option4Text.setTextColor(Color.parseColor("#DE7830"));
        option4Text.setBackground(getResources().getDrawable(R.drawable.shape_border_gradient_8_normal));
    }

    private void disableOptions() {
        // Undone only by resetOptions when the next question is shown.
        option1Text.setEnabled(false);
        option2Text.setEnabled(false);
        option3Text.setEnabled(false);
        option4Text.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Both timers, the shake and the wait after an answer are stopped so no tick or finish
        // touches views or prefs after destroy.
        handler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (restoredTimer != null) {
            restoredTimer.cancel();
        }
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
        // mRewardVideoAd is static, so its state is reset here and its reward listener, which
        // holds this activity, is dropped.
        RewardVideoAd rewardVideoAd = mRewardVideoAd;
        rewardVideoAd.loaded = false;
        if (rewardVideoAd.cancelSignal != null) {
            rewardVideoAd.cancelSignal.cancel();
        }
        rewardVideoAd.onRewardListener = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        RewardVideoAd rewardVideoAd = mRewardVideoAd;
        // Forwards the pause to the loaded video ad, if any. mRewardVideoAd is set in onCreate, so
        // it exists by the time the activity pauses.
        if (rewardVideoAd.videoAd != null) {
            rewardVideoAd.videoAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        RewardVideoAd rewardVideoAd = mRewardVideoAd;
        if (rewardVideoAd.videoAd != null) {
            // Forwards the resume to the loaded video ad, if one exists.
            rewardVideoAd.videoAd.resume(this);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back uses the default behaviour. Progress stays in Prefs, as with the on-screen back
        // button.
        super.onBackPressed();
    }

    /**
     * Preference keys. LAST_TIME holds seconds left, LAST_PAGE the zero-based question index,
     * IS_WRONG a pending revival, IS_REWARD a pending half-point reward, and CURRENT_LEVEL the
     * level that stored progress belongs to.
     */
    public static final String LAST_TIME = "last_time";
    public static final String LAST_PAGE = "last_page";
    public static final String IS_WRONG = "is_wrong";
    public static final String IS_REWARD = "is_reward";
    public static final String REFRESH_TIMES = "refresh_times";
    public static final String CURRENT_LEVEL = "current_level";
    public static final String IS_FIRST = "is_first";
    /**
     * Number of questions a session covers. The midpoint index questionCount / 2 - 1 and the last
     * index questionCount - 1 come from it, and it is read at construction before onCreate uses
     * it.
     */
    int questionCount = CoinConfig.getQuestionCount();
}
