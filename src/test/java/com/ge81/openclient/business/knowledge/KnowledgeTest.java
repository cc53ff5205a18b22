/*
 * Covers the knowledge quiz: the challenge screen with its level progress and coins, the answer
 * screen that runs one level's questions, the withdraw screen and the reward dialogs. setUp points
 * the firestore.data property at a test JSON file before the app start reads it. Progress lives in
 * Prefs under keys such as current_level, last_page, refresh_times and the coin key. Tests seed
 * these keys before opening a screen and read them back afterwards. Answer delays and the question
 * timer are advanced with AppTestSupport.idle, and screens are rebuilt from the same intent to
 * check what a reopen restores.
 */
package com.ge81.openclient.business.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.business.knowledge.reward.RenewalDialog;
import com.ge81.openclient.business.knowledge.reward.RewardDialog;
import com.ge81.openclient.business.knowledge.reward.WinRealMoneyDialog;
import com.ge81.openfoundation.widget.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @Before
    public void setUp() {
        // Set before reset, so the load at app start uses the test file. One test clears it later
        // to make a level load fail.
        System.setProperty("firestore.data", "src/test/resources/knowledge.json");
        AppTestSupport.reset();
        AppTestSupport.idle(0); // app start reads the coin document: 4 questions, 10 s, level 1 pays 4
    }

    private static KnowledgeChallengeActivity challenge() {
        return Robolectric.setupActivity(KnowledgeChallengeActivity.class);
    }

    /** Taps like a user; the fast-click filter keeps wall-clock time, so its mark is cleared first. */
    private static void click(View view) {
        view.setTag(com.ge81.openfoundation.R.id.view_fast_multi_click, null);
        view.performClick();
    }

    /** Taps the level's start label and returns the answer screen's intent. */
    private static Intent start(KnowledgeChallengeActivity activity, TextView level) {
        click(level);
        AppTestSupport.idle(0);
        // Null when the tap started nothing, as for a closed level or a failed load.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String titles(Intent intent) {
        StringBuilder titles = new StringBuilder();
        // dataList carries the level's questions, and their titles are joined by spaces, for
        // example Q1000 Q1001 Q1002 Q1003.
        for (QuestionItem item : (List<QuestionItem>) intent.getSerializableExtra("dataList")) {
            titles.append(item.getmAnswerTitle()).append(' ');
        }
        return titles.toString().trim();
    }

    private static Intent level1() {
        // Opens a fresh challenge screen with whatever progress the test seeded, then starts level
        // 1.
        KnowledgeChallengeActivity activity = challenge();
        return start(activity, activity.level1StartTv);
    }

    private static AnswerNowActivity answer(Intent intent) {
        return Robolectric.buildActivity(AnswerNowActivity.class, intent).setup().get();
    }

    private static void tap(BaseDialog dialog, int button) {
        dialog.getView().findViewById(button).performClick();
        AppTestSupport.idle(0);
    }

    private static String text(AnswerNowActivity activity) {
        // Joins position and title, for example 1/4 Q1000.
        return activity.orderText.getText() + " " + activity.titleText.getText();
    }

    @Test
    public void challengeShowsSavedProgressAndStartsALevelWithItsQuestions() {
        Prefs.putInt("current_level", 2);
        Prefs.putInt("last_page", 1);
        Prefs.putInt(CoinConfig.CURRENT_COIN_KEY, 130);
        KnowledgeChallengeActivity activity = challenge();
        // With current level 2 and last page 1, level 1 reads 4/4 as finished and level 2 reads
        // 2/4. Only level 2's start label is visible.
        assertEquals("4/4 2/4", activity.level1PercentTv.getText() + " " + activity.level2PercentTv.getText());
        assertEquals(View.VISIBLE, activity.level2StartTv.getVisibility());
        assertEquals(View.GONE, activity.level3StartTv.getVisibility());
        // 130 coins give progress 30 with 70 still needed, the same figures the withdraw test gets
        // from 230.
        assertEquals(30, ((ProgressBar) activity.findViewById(R.id.knowledge_progress_need_coin)).getProgress());
        assertEquals("Coins 70Need", ((TextView) activity.findViewById(R.id.knowledge_tip_coin)).getText());

        Intent intent = start(activity, activity.level2StartTv);
        assertEquals(AnswerNowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("level", 0));
        assertEquals("Q1000 Q1001 Q1002 Q1003", titles(intent));
        assertTrue(start(activity, activity.level1StartTv) == null); // a finished level stays closed
    }

    @Test
    public void levelWindowsFollowRefreshTimesAndAShortWindowStartsOver() {
        KnowledgeChallengeActivity activity = challenge();
        // refresh_times picks the question window. A value of 1 gives Q1004 to Q1007. A value of 2
        // would pass the 8 questions level 1 holds, so the window starts over at Q1000 and the
        // count resets to 0.
        Prefs.putInt("refresh_times", 1);
        assertEquals("Q1004 Q1005 Q1006 Q1007", titles(start(activity, activity.level1StartTv)));
        Prefs.putInt("refresh_times", 2);
        assertEquals("Q1000 Q1001 Q1002 Q1003", titles(start(activity, activity.level1StartTv)));
        assertEquals(0, Prefs.getInt("refresh_times"));

        // Without the data property the load fails, so no screen starts and the knowledge_014
        // toast shows.
        System.clearProperty("firestore.data");
        assertTrue(start(activity, activity.level1StartTv) == null);
        assertEquals(activity.getString(R.string.knowledge_014), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLevelShortOfQuestionsFromTheStartFailsLikeALoad() {
        CoinConfig.questionCount = 9; // level 1 holds 8
        KnowledgeChallengeActivity activity = challenge();
        click(activity.level1StartTv);
        // Runs the main looper one task at a time, at most 20 tasks, and stops at the first toast.
        for (int task = 0; task < 20 && ShadowToast.getTextOfLatestToast() == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // a retry without end would never toast
        }
        assertEquals(activity.getString(R.string.knowledge_014), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void refreshOnlyWhenAllThreeLevelsAreDone() {
        // At level 3 with last_page short of the end, refresh is refused with the knowledge_015
        // toast and refresh_times stays 0.
        Prefs.putInt("current_level", 3);
        KnowledgeChallengeActivity activity = challenge();
        click(activity.findViewById(R.id.knowledge_refresh_btn));
        assertEquals(activity.getString(R.string.knowledge_015), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Prefs.getInt("refresh_times"));

        // last_page 4 completes the third level. refreshData reloads the screen state before the
        // second tap, which then counts one refresh, returns to level 1 and hides later start
        // labels.
        Prefs.putInt("last_page", 4);
        activity.refreshData();
        click(activity.findViewById(R.id.knowledge_refresh_btn));
        assertEquals(1, Prefs.getInt("refresh_times"));
        assertEquals(1, Prefs.getInt("current_level"));
        assertEquals(View.GONE, activity.level2StartTv.getVisibility());
        assertEquals(activity.getString(R.string.knowledge_007), activity.level1StartTv.getText());
    }

    @Test
    public void answeringALevelPaysItsCoinsThroughTheRewardedVideos() {
        AnswerNowActivity activity = answer(level1());
        // Level 1 opens on question 1 of 4. This question hides its fourth option.
        assertEquals("1/4 Q1000", text(activity));
        assertEquals(View.GONE, activity.option4Text.getVisibility());
        // Option 1 is the right answer here. After the 1 s delay the next question shows.
        click(activity.option1Text);
        AppTestSupport.idle(1000);
        assertEquals("2/4 Q1001", text(activity));

        click(activity.option2Text); // wrong
        AppTestSupport.idle(1000);
        // A wrong answer sets IS_WRONG and shows the renewal dialog.
        assertTrue(Prefs.getBoolean(AnswerNowActivity.IS_WRONG) && activity.wrongDialog.showing);
        tap(activity.wrongDialog, R.id.dialog_renewal_tryagain_btn); // video moves on: half-way reward
        tap(activity.pageDialog, R.id.dialog_get_reward_btn);
        // Getting past two of the four questions pays 2 of level 1's 4 coins.
        assertEquals(2, Prefs.getInt(CoinConfig.CURRENT_COIN_KEY));
        assertEquals("3/4 Q1002", text(activity));

        AppTestSupport.idle(11000); // time-out
        assertTrue(activity.wrongDialog.showing);
        tap(activity.wrongDialog, R.id.dialog_renewal_tryagain_btn);
        // Renewing after the time-out moves on to the last question.
        assertEquals("4/4 Q1003", text(activity));

        click(activity.option1Text);
        AppTestSupport.idle(1000);
        tap(activity.pageDialog, R.id.dialog_get_reward_btn);
        // Finishing all four questions pays the other 2, for a total of 4. It stores last page 4
        // and closes the screen.
        assertEquals(4, Prefs.getInt(CoinConfig.CURRENT_COIN_KEY));
        assertEquals(4, Prefs.getInt(AnswerNowActivity.LAST_PAGE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopeningTheHalfPointQuestionAsksItUnlessItsRewardIsPending() {
        Intent intent = level1();
        AnswerNowActivity activity = answer(intent);
        click(activity.option1Text);
        AppTestSupport.idle(1000);
        // A second screen on the same intent resumes at question 2. No page dialog is pending yet,
        // because the half point was not reached.
        AnswerNowActivity reopened = answer(intent);
        assertEquals("2/4 Q1001", text(reopened));
        assertTrue(reopened.pageDialog == null);

        click(reopened.option1Text);
        AppTestSupport.idle(1000);
        // Answering question 2 reaches the half point and shows its reward dialog. A screen
        // reopened now shows that dialog too.
        assertTrue(reopened.pageDialog.showing);
        assertTrue(answer(intent).pageDialog.showing);
    }

    @Test
    public void leavingRightAfterARightAnswerStopsThePage() {
        ActivityController<AnswerNowActivity> controller = Robolectric.buildActivity(AnswerNowActivity.class, level1()).setup();
        click(controller.get().option1Text);
        // The screen is destroyed before the 1 s answer delay ends. Even 12 s later nothing is
        // saved: last page stays 0 and the wrong flag stays false.
        controller.pause().stop().destroy();
        AppTestSupport.idle(12000);
        assertEquals(0, Prefs.getInt(AnswerNowActivity.LAST_PAGE));
        assertFalse(Prefs.getBoolean(AnswerNowActivity.IS_WRONG));
    }

    @Test
    public void reopeningRestoresQuestionTimeAndPendingRenewal() {
        // Seeds level 1 at last page 2 with 7 s left, so the screen opens on question 3.
        Prefs.putInt(AnswerNowActivity.CURRENT_LEVEL, 1);
        Prefs.putInt(AnswerNowActivity.LAST_PAGE, 2);
        Prefs.putInt(AnswerNowActivity.LAST_TIME, 7);
        Intent intent = level1();
        AnswerNowActivity activity = answer(intent);
        assertEquals("3/4 Q1002", text(activity));
        AppTestSupport.idle(8000); // the saved 7 s run out, then the renewal dialog
        assertTrue(activity.wrongDialog.showing);

        // A screen reopened while the renewal is pending shows it at once.
        assertTrue(answer(intent).wrongDialog.showing);

        Prefs.putInt(AnswerNowActivity.CURRENT_LEVEL, 2); // another level starts from its first question
        Prefs.putBoolean(AnswerNowActivity.IS_WRONG, false);
        Prefs.putInt(AnswerNowActivity.LAST_TIME, 2);
        assertEquals("1/4 Q1000", text(answer(intent)));
        AppTestSupport.idle(3000); // from the full 10 s, not the last level's 2 s
        // After 3 s of a 10 s timer, 7 s remain. The check allows at least 6, where the old 2 s
        // would long have run out.
        assertTrue(Prefs.getInt(AnswerNowActivity.LAST_TIME) >= 6);
    }

    @Test
    public void withdrawShowsCoinsNeededAndBothMarquees() {
        Prefs.putInt(CoinConfig.CURRENT_COIN_KEY, 230);
        WithdrawActivity activity = Robolectric.setupActivity(WithdrawActivity.class);
        assertEquals(30, ((ProgressBar) activity.findViewById(R.id.withdraw_progress_need_coin)).getProgress());
        assertEquals("Coins 70Need", ((TextView) activity.findViewById(R.id.withdraw_tip_coin)).getText());
        for (int id : new int[]{R.id.marqueeView1, R.id.marqueeView2}) {
            ViewFlipper marquee = activity.findViewById(id);
            // Each marquee is filled with 50 entries and is already flipping.
            assertEquals(50, marquee.getChildCount());
            assertTrue(marquee.isFlipping());
        }
        activity.findViewById(R.id.withdraw_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardDialogsShowTheirMoneyAndClose() {
        Robolectric.setupActivity(WithdrawActivity.class);
        RewardDialog reward = new RewardDialog();
        reward.money = 5;
        reward.show("");
        // money 5 renders as Coins 5.
        assertEquals("Coins 5", ((TextView) reward.getView().findViewById(R.id.diglog_get_reward_money_tv)).getText().toString());
        tap(reward, R.id.dialog_get_reward_btn);
        RenewalDialog renewal = new RenewalDialog();
        renewal.show("");
        tap(renewal, R.id.dialog_renewal_tryagain_btn);
        // The button in each dialog dismisses that dialog.
        assertFalse(reward.showing || renewal.showing);

        WinRealMoneyDialog win = new WinRealMoneyDialog();
        win.show("");
        // The win dialog cannot be cancelled. Its start button dismisses it and removes it, so
        // afterwards it is neither showing nor added.
        assertFalse(win.isCancelable());
        tap(win, R.id.diglog_home_win_start_btn);
        assertFalse(win.showing || win.isAdded());
    }
}
