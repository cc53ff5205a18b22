/*
 * Screen that lists the three quiz levels, shows coin progress toward the withdrawal target, and
 * starts a level. On every resume, refreshData turns the Prefs keys current_level and last_page
 * into each level's count label, start-button text and lock visibility. A start button whose text
 * equals knowledge_010 counts as finished. Clicking an unfinished level sets currentLevel and
 * calls loadLevelQuestions. That method queries Question-levelN for a window of questionCount
 * questions chosen by refresh_times, and hands them to the AnswerNow screen as a serialized list.
 * The refresh button is allowed only when all three levels are finished; it resets the Prefs
 * progress and the labels for a new round.
 */
package com.ge81.openclient.business.knowledge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openfoundation.util.DisplayUtils;
import com.ge81.openclient.widget.GradientVerticalTextView;
import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.widget.LoadingDialog;
import com.ge81.openfoundation.widget.Toaster;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Preconditions;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.aa;
import com.google.firebase.firestore.ab;
import com.google.firebase.firestore.ae;
import com.google.firebase.firestore.ai;
import com.google.firebase.firestore.b.ac;
import com.google.firebase.firestore.b.g;
import com.google.firebase.firestore.b.i;
import com.google.firebase.firestore.b_2;
import com.google.firebase.firestore.d.l;
import com.google.firebase.firestore.g.r;
import com.google.firebase.firestore.n;
import com.orhanobut.logger.Logger;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeChallengeActivity extends AppBaseActivity {
    /**
     * Besides starting a level, each button's text acts as that level's finished flag, checked in
     * onViewClick.
     */
    TextView level1StartTv, level2StartTv, level3StartTv;
    TextView level1PercentTv, level2PercentTv, level3PercentTv;
    ProgressBar coinProgressBar;

    /**
     * The same list is reused for every launch and is passed as the dataList extra.
     */
    List<QuestionItem> questionList = new ArrayList<>();
    /**
     * Set by the level click just before loadLevelQuestions, which reads it to pick the
     * "Question-levelN" collection and to fill the "level" extra.
     */
    int currentLevel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_challenge);
        showToolbar(false, false);
        setLayoutToStatusBar(true);
        setStatusBarColor(Color.WHITE);

        // bindView must follow setContentView because it looks its views up in this layout.
        bindView();
    }

    /**
     * 绑定控件
     */
    public void bindView() {
        // 沉浸式
        View view = findViewById(R.id.knowledge_status_view);
        // Sets the placeholder view's height to the status bar height, so the content below it
        // clears the status bar when the layout draws under it.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        view.setLayoutParams(layoutParams);

        findViewById(R.id.knowledge_back_btn).setOnClickListener(this);
        findViewById(R.id.knowledge_bedeck_text1).setOnClickListener(this);

        level1StartTv = findViewById(R.id.knowledge_level1_start_tv);
        level2StartTv = findViewById(R.id.knowledge_level2_start_tv);
        level3StartTv = findViewById(R.id.knowledge_level3_start_tv);

        level1StartTv.setOnClickListener(this);
        level2StartTv.setOnClickListener(this);
        level3StartTv.setOnClickListener(this);


        level1PercentTv = findViewById(R.id.knowledge_level1_percent_tv);
        level2PercentTv = findViewById(R.id.knowledge_level2_percent_tv);
        level3PercentTv = findViewById(R.id.knowledge_level3_percent_tv);

        // These are placeholders only; the refreshData call in onResume overwrites them from
        // Prefs.
        level1PercentTv.setText("0/" + CoinConfig.getQuestionCount());
        level2PercentTv.setText("0/" + CoinConfig.getQuestionCount());
        level3PercentTv.setText("0/" + CoinConfig.getQuestionCount());

        findViewById(R.id.knowledge_refresh_btn).setOnClickListener(this);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Falls back to 20dp when getIdentifier finds no status_bar_height dimen, in which case it
        // returns 0.
        int statusBarHeight = DisplayUtils.dpToPx(20.0F);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.knowledge_back_btn:
                finish();
                break;
            case R.id.knowledge_bedeck_text1:
                ActivityStack.getInstance().startActivity("com.ge81.openclient.business.knowledge.Withdraw", null, -1);
                break;
            case R.id.knowledge_level1_start_tv:
                TCAgent.onEvent(this, "level1");
                // currentLevel is set even for a finished level, where no load follows, so it
                // always holds the last level clicked.
                currentLevel = 1;
                // A finished level cannot be reloaded until refresh puts knowledge_007 back on its
                // button.
                if (!level1StartTv.getText().equals(getResources().getString(R.string.knowledge_010))) {
                    loadLevelQuestions();
                }
                break;
            case R.id.knowledge_level2_start_tv:
                TCAgent.onEvent(this, "level2");
                currentLevel = 2;
                if (!level2StartTv.getText().equals(getResources().getString(R.string.knowledge_010))) {
                    loadLevelQuestions();
                }
                break;
            case R.id.knowledge_level3_start_tv:
                TCAgent.onEvent(this, "level3");
                currentLevel = 3;
                if (!level3StartTv.getText().equals(getResources().getString(R.string.knowledge_010))) {
                    loadLevelQuestions();
                }
                break;
            case R.id.knowledge_refresh_btn:
                TCAgent.onEvent(this, "refresh");
                // Refresh is accepted only when all three levels are finished. Each accepted
                // refresh increments "refresh_times", which moves the question window in
                // loadLevelQuestions, so the next round gets the following block of questions.
                if (level3StartTv.getText().equals(getResources().getString(R.string.knowledge_010))
                        && level2StartTv.getText().equals(getResources().getString(R.string.knowledge_010))
                        && level1StartTv.getText().equals(getResources().getString(R.string.knowledge_010))) {
                    int times = Prefs.getInt("refresh_times", 0);
                    times++;
                    Prefs.putInt("refresh_times", times);
                    // refresh only resets state and labels. The new question window is queried the
                    // next time a level is started.
                    refresh();
                } else {
                    Toaster.show(getResources().getString(R.string.knowledge_015));
                }
                break;
            default:
                break;
        }
    }

    public void refresh() {
        // 目前的答题关卡为第一关
        Prefs.putInt("current_level", 1);
        // The new round starts at the first question, last_time is set to the configured answer
        // time, and is_wrong is cleared.
        Prefs.putInt("last_page", 0);
        Prefs.putInt("last_time", CoinConfig.getAnswerTimeLimit());
        Prefs.putBoolean("is_wrong", false);

        level1PercentTv.setText("0/" + CoinConfig.getQuestionCount());
        level2PercentTv.setText("0/" + CoinConfig.getQuestionCount());
        level3PercentTv.setText("0/" + CoinConfig.getQuestionCount());

        // Only level 1 can be started. Levels 2 and 3 hide their buttons and show locks until
        // refreshData sees progress past them.
        level1StartTv.setVisibility(View.VISIBLE);
        level2StartTv.setVisibility(View.GONE);
        level3StartTv.setVisibility(View.GONE);

        // Replacing knowledge_010 with knowledge_007 clears the finished flag, so clicks load
        // questions again.
        level1StartTv.setText(getResources().getString(R.string.knowledge_007));
        level2StartTv.setText(getResources().getString(R.string.knowledge_007));
        level3StartTv.setText(getResources().getString(R.string.knowledge_007));

        findViewById(R.id.knowledge_level2_lock).setVisibility(View.VISIBLE);
        findViewById(R.id.knowledge_level3_lock).setVisibility(View.VISIBLE);
    }

    public void loadLevelQuestions() {
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show("");
        // Read once per call. The retry below calls this method again, so it picks up the reset
        // value.
        int times = Prefs.getInt("refresh_times", 0);

        final n db = n.a();
        // For example, currentLevel 2 gives Question-level2.
        String collectionPath = String.format("Question-level%d", currentLevel);
        Preconditions.checkNotNull(collectionPath, "Provided collection path must not be null.");
        db.b();
        // The bound paired with GREATER_THAN_OR_EQUAL on order is times*questionCount+1000. With
        // 30 questions and refresh_times 2, it is 1060, so each refresh moves one block of 30
        // further on.
        Query orderedQuery = new b_2(l.b(collectionPath), db).a(com.google.firebase.firestore.l.a("order"), com.google.firebase.firestore.Query.Direction.ASCENDING).a(com.google.firebase.firestore.l.a("order"), com.google.firebase.firestore.b.f.a_2.GREATER_THAN_OR_EQUAL, times * CoinConfig.getQuestionCount() + 1000);
        // 限制为一关的题目数量
        long limit = CoinConfig.getQuestionCount();
        // A questionCount of 0 or less throws IllegalArgumentException here, on the click's
        // thread.
        if (limit <= 0L) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        ac orderedCore = orderedQuery.a;
        // A new query is built from the ordered query's parts together with limit.
        final Query query = new Query(new ac(orderedCore.d, orderedCore.c, orderedCore.b_4, limit, orderedCore.e_3, orderedCore.f_3), orderedQuery.b_4);

        OnCompleteListener<ae> onQuestionsLoaded = new OnCompleteListener<ae>() {
            @Override
            public void onComplete(@NonNull Task<ae> task) {
                // Dismissed first in every outcome. The retry path then shows a new dialog of its
                // own.
                loadingDialog.dismiss();
                if (task.isSuccessful()) {
                    ae result = task.getResult();
                    ArrayList<com.google.firebase.firestore.i> documents = new ArrayList<>(result.a.b.a.c());
                    for (com.google.firebase.firestore.d.c elem : result.a.b) {
                        com.google.firebase.firestore.i document = result.a(elem);
                        documents.add(document);
                    }
                    // Only a full set of exactly questionCount documents starts the level. A short
                    // window, such as one past the last questions, resets refresh_times to 0 and
                    // queries again from order 1000; a short window from there fails like a load.
                    if (documents.size() == CoinConfig.getQuestionCount()) {
                        // Clearing is needed because the list still holds the previous launch's
                        // questions.
                        questionList.clear();
                        for (com.google.firebase.firestore.i document : documents) {
                            QuestionItem questionItem = new QuestionItem();
                            questionItem.setmAnswerTitle(document.a("query_text"));
                            questionItem.setmOption1(document.a("option1"));
                            questionItem.setmOption2(document.a("option2"));
                            questionItem.setmOption3(document.a("option3"));
                            questionItem.setmOption4(document.a("option4"));
                            questionItem.setmRightOption(document.a("right_option"));
                            questionList.add(questionItem);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("level", currentLevel);
                        // ArrayList is Serializable, but writing the extra also needs each
                        // QuestionItem to be serializable.
                        intent.putExtra("dataList", (Serializable) questionList);
                        ActivityStack.getInstance().startActivity("com.ge81.openclient.business.knowledge.AnswerNow", intent, -1);
                    } else if (times != 0) {
                        Prefs.putInt("refresh_times", 0);
                        // The retry runs with times 0, so it recurses at most once. In that call a
                        // short result falls through to the toast.
                        loadLevelQuestions();
                    } else {
                        Toaster.show(getResources().getString(R.string.knowledge_014));
                    }
                } else {
                    Toaster.show(getResources().getString(R.string.knowledge_014));
                }
            }
        };

        int source = ai.DEFAULT$22a5e770;
        Task resultTask;
        if (source == ai.CACHE$22a5e770) {
            g client = query.b_4.c_3;
            ac queryCore = query.a;
            resultTask = client.c_3.a(i.a(client, queryCore)).continueWith(r.b, new aa(query));
        } else {
            TaskCompletionSource resultSource = new TaskCompletionSource<>();
            TaskCompletionSource registrationSource = new TaskCompletionSource<>();
            com.google.firebase.firestore.b.e.a_2 listenOptions = new com.google.firebase.firestore.b.e.a_2();
            listenOptions.a = true;
            listenOptions.b = true;
            listenOptions.c = true;
            registrationSource.setResult(query.a(r.b, listenOptions, null, new ab(resultSource, registrationSource, source)));
            resultTask = resultSource.getTask();
        }
        // Whichever branch built resultTask, this listener receives its single outcome.
        resultTask.addOnCompleteListener(onQuestionsLoaded);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first showing and on every return to this screen, so the labels and the bar
        // reflect the current Prefs and coin values.
        refreshData();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        coinProgressBar = findViewById(R.id.knowledge_progress_need_coin);
        // ProgressBar clamps progress to max, so max is set first to avoid clamping against a
        // stale max.
        coinProgressBar.setMax(CoinConfig.getCoinTarget());
        coinProgressBar.setSecondaryProgress(CoinConfig.getCoinProgress());
        coinProgressBar.setProgress(CoinConfig.getCoinProgress());
        final TextView tipView = findViewById(R.id.knowledge_tip_coin);
        GradientVerticalTextView gradient = findViewById(R.id.knowledge_obtain_coin);
        gradient.setText(String.format("%s%d", getResources().getString(R.string.withdraw_005), CoinConfig.getCoinProgress()));
        // The remaining amount is target minus wrapped progress. For example, 1000 and 350 show
        // 650.
        tipView.setText(String.format("%s%dNeed", getResources().getString(R.string.withdraw_005), CoinConfig.getCoinTarget() - CoinConfig.getCoinProgress()));
        gradient.startColor = Color.parseColor("#FAE69C");
        gradient.endColor = Color.parseColor("#DE772A");
        // Posted so it runs after layout, when measured widths are non-zero. It centres the tip
        // over the filled end: a 600px bar at 350/1000 fills 210px, and a 100px tip moves to 160.
        coinProgressBar.post(new Runnable() {
            @Override
            public void run() {
                float filledWidth = coinProgressBar.getMeasuredWidth() * ((float) CoinConfig.getCoinProgress() / CoinConfig.getCoinTarget());
                int tipWidth = tipView.getMeasuredWidth();
                tipView.setTranslationX(filledWidth - tipWidth * 0.5f);
            }
        });

        // last_page equal to questionCount marks the level complete. Otherwise the label shows
        // last_page+1; for example, last_page 4 of 30 shows 5/30.
        if (Prefs.getInt("current_level") == 1) {
            if (Prefs.getInt("last_page") == CoinConfig.getQuestionCount()) {
                level1PercentTv.setText(CoinConfig.getQuestionCount() + "/" + CoinConfig.getQuestionCount());
                level1StartTv.setText(getResources().getString(R.string.knowledge_010));

                level2StartTv.setVisibility(View.VISIBLE);
                // Completing level 1 unlocks level 2 by showing its button and hiding its lock.
                findViewById(R.id.knowledge_level2_lock).setVisibility(View.GONE);
            } else {
                level1PercentTv.setText(String.format("%d/%d", Prefs.getInt("last_page") + 1, CoinConfig.getQuestionCount()));
            }
        } else if (Prefs.getInt("current_level") == 2) {
            // Being on level 2 implies level 1 is done, so level 1 is shown finished without
            // checking its pages.
            level2StartTv.setVisibility(View.VISIBLE);
            findViewById(R.id.knowledge_level2_lock).setVisibility(View.GONE);

            level1PercentTv.setText(CoinConfig.getQuestionCount() + "/" + CoinConfig.getQuestionCount());
            level1StartTv.setText(getResources().getString(R.string.knowledge_010));

            if (Prefs.getInt("last_page") == CoinConfig.getQuestionCount()) {
                level2PercentTv.setText(CoinConfig.getQuestionCount() + "/" + CoinConfig.getQuestionCount());
                level2StartTv.setText(getResources().getString(R.string.knowledge_010));

                level3StartTv.setVisibility(View.VISIBLE);
                findViewById(R.id.knowledge_level3_lock).setVisibility(View.GONE);
            } else {
                level2PercentTv.setText(String.format("%d/%d", Prefs.getInt("last_page") + 1, CoinConfig.getQuestionCount()));
            }
        } else if (Prefs.getInt("current_level") == 3) {
            // Being on level 3 implies levels 1 and 2 are done, so both are unlocked and marked
            // finished outright.
            level2StartTv.setVisibility(View.VISIBLE);
            findViewById(R.id.knowledge_level2_lock).setVisibility(View.GONE);
            level3StartTv.setVisibility(View.VISIBLE);
            findViewById(R.id.knowledge_level3_lock).setVisibility(View.GONE);

            level1PercentTv.setText(CoinConfig.getQuestionCount() + "/" + CoinConfig.getQuestionCount());
            level2PercentTv.setText(CoinConfig.getQuestionCount() + "/" + CoinConfig.getQuestionCount());

            level1StartTv.setText(getResources().getString(R.string.knowledge_010));
            level2StartTv.setText(getResources().getString(R.string.knowledge_010));
            if (Prefs.getInt("last_page") == CoinConfig.getQuestionCount()) {
                level3PercentTv.setText(CoinConfig.getQuestionCount() + "/" + CoinConfig.getQuestionCount());
                level3StartTv.setText(getResources().getString(R.string.knowledge_010));
            } else {
                level3PercentTv.setText(String.format("%d/%d", Prefs.getInt("last_page") + 1, CoinConfig.getQuestionCount()));
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.d("onDestory------");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
