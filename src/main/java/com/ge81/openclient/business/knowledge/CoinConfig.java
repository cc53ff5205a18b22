/*
 * Keeps the quiz's coin total and its tunable numbers as static state that every caller shares.
 * The raw total lives in Prefs under current_coin and changes only through addCoin. Readers see it
 * wrapped at maxCoin by getCoinProgress. fetchConfig shows a loading dialog and requests the
 * document whose path is the app package name plus /coin. On success it overwrites maxCoin,
 * questionCount, answerTimeLimit and the three level thresholds, but only those whose field is
 * present. Until that completes, the defaults below are what callers read.
 */
package com.ge81.openclient.business.knowledge;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ge81.openclient.app.AppApplication;
import com.ge81.openfoundation.widget.LoadingDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Preconditions;
import com.google.firebase.firestore.ai;
import com.google.firebase.firestore.b.g;
import com.google.firebase.firestore.b.t;
import com.google.firebase.firestore.b.u;
import com.google.firebase.firestore.d.l;
import com.google.firebase.firestore.e_2;
import com.google.firebase.firestore.f_2;
import com.google.firebase.firestore.g.r;
import com.google.firebase.firestore.g_2;
import com.google.firebase.firestore.i;
import com.google.firebase.firestore.n;

public final class CoinConfig {
    public static final String CURRENT_COIN_KEY = "current_coin";

    /**
     * Returns 0 if the key was never written. The total is never reset in this class, so it can
     * grow past maxCoin.
     */
    private static int getCurrentCoin() {
        return Prefs.getInt(CURRENT_COIN_KEY, 0);
    }

    /**
     * 获取当前硬币进度
     *
     * @return 进度值
     */
    public static int getCoinProgress() {
        // Wraps the total at the target. With maxCoin 1000, a stored 2350 yields 350. A maxCoin of
        // 0 would make this modulo throw ArithmeticException.
        return getCurrentCoin() % maxCoin;
    }

    /**
     * 获取提款目标
     *
     * @return 提款所需的硬币数
     */
    public static int getCoinTarget() {
        // Returns the default 1000, or the last withdrawcoin value that fetchConfig applied.
        return maxCoin;
    }

    /**
     * 提款所需的硬币数量
     */
    public static int maxCoin = 1000;


    /**
     * 增加硬币
     *
     * @param coin 增加的硬币数
     */
    public static void addCoin(int coin) {
        // There is no upper bound, so progress wraps at maxCoin instead of stopping there. A
        // negative coin lowers the stored total.
        int coins = getCurrentCoin() + coin;
        Prefs.putInt(CURRENT_COIN_KEY, coins);
    }

    /**
     * 下载硬币配置
     */
    public static void fetchConfig() {
        // The dialog is dismissed only inside the completion listener, so it stays up until the
        // request finishes, whether it succeeds or fails.
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show("");
        final n db = n.a();
        // For a package com.example.app, the path is com.example.app/coin.
        String documentPath = AppApplication.getInstance().getPackageName() + "/coin";
        Preconditions.checkNotNull(documentPath, "Provided document path must not be null.");
        db.b();
        e_2 documentRef = e_2.a(l.b(documentPath), db);
        OnCompleteListener<i> onConfigLoaded = new OnCompleteListener<i>() {
            @Override
            public void onComplete(@NonNull Task<i> task) {
                loadingDialog.dismiss();
                // A failed task, or a result whose a() is false, leaves every value as it was.
                if (task.isSuccessful() && task.getResult().a()) {
                    i document = task.getResult();
                    String levelOneValue = document.a("level1");
                    String levelTwoValue = document.a("level2");
                    String levelThreeValue = document.a("level3");
                    String withdrawCoin = document.a("withdrawcoin");
                    String questionNumber = document.a("number_question");
                    String timeAnswer = document.a("time_answer");
                    // An empty field keeps the current value. A non-numeric field makes
                    // Integer.parseInt throw, and the assignments after it in this listener are
                    // skipped.
                    if (!TextUtils.isEmpty(levelOneValue)) {
                        level1Threshold = Integer.parseInt(levelOneValue);
                    }
                    if (!TextUtils.isEmpty(levelTwoValue)) {
                        level2Threshold = Integer.parseInt(levelTwoValue);
                    }
                    if (!TextUtils.isEmpty(levelThreeValue)) {
                        level3Threshold = Integer.parseInt(levelThreeValue);
                    }
                    if (!TextUtils.isEmpty(withdrawCoin)) {
                        // A new maxCoin also moves what getCoinProgress wraps at, so the same
                        // stored total can show different progress.
                        maxCoin = Integer.parseInt(withdrawCoin);
                    }
                    if (!TextUtils.isEmpty(questionNumber)) {
                        questionCount = Integer.parseInt(questionNumber);
                    }
                    if (!TextUtils.isEmpty(timeAnswer)) {
                        answerTimeLimit = Integer.parseInt(timeAnswer);
                    }
                }
            }
        };
        int source = ai.DEFAULT$22a5e770;
        Task resultTask;
        if (source == ai.CACHE$22a5e770) {
            g client = documentRef.b_4.c_3;
            com.google.firebase.firestore.d.e documentKey = documentRef.a;
            resultTask = client.c_3.a(t.a(client, documentKey)).continueWith(u.a()).continueWith(r.b, new f_2(documentRef));
        } else {
            TaskCompletionSource resultSource = new TaskCompletionSource<>();
            TaskCompletionSource registrationSource = new TaskCompletionSource<>();
            com.google.firebase.firestore.b.e.a_2 listenOptions = new com.google.firebase.firestore.b.e.a_2();
            listenOptions.a = true;
            listenOptions.b = true;
            listenOptions.c = true;
            registrationSource.setResult(documentRef.a(r.b, listenOptions, null, new g_2(resultSource, registrationSource, source)));
            resultTask = resultSource.getTask();
        }
        // The listener is attached only after one of the branches has produced resultTask. Its
        // results arrive later, so fetchConfig returns before any value changes.
        resultTask.addOnCompleteListener(onConfigLoaded);
    }

    public static int getLevel1Threshold() {
        return level1Threshold;
    }

    public static int getLevel2Threshold() {
        return level2Threshold;
    }

    public static int getLevel3Threshold() {
        return level3Threshold;
    }

    public static int getAnswerTimeLimit() {
        return answerTimeLimit;
    }

    public static int getQuestionCount() {
        return questionCount;
    }

    /**
     * Default for the level1 field, used until a fetch supplies one.
     */
    public static int level1Threshold = 2;

    public static int level2Threshold = 5;

    public static int level3Threshold = 10;

    /**
     * Default for the time_answer field. refresh copies it into last_time.
     */
    public static int answerTimeLimit = 20;

    /**
     * Default for number_question. It sets the size of each level's query and the denominator of
     * every progress label.
     */
    public static int questionCount = 30;

}
