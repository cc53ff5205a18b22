/*
 * A plain serializable bean of one question's title, four options and the right option.
 */
package com.ge81.openclient.business.knowledge;

import java.io.Serializable;

/**
 * One quiz question as read from a "Question-levelN" document; passed to the answer screen.
 */
public class QuestionItem implements Serializable {
    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding or
     * changing fields makes objects serialized before the change unreadable.
     */
    private String mAnswerTitle;
    private String mOption1;
    private String mOption2;
    private String mOption3;
    private String mOption4;
    /**
     * Stored as given; nothing here checks that it matches one of the four options.
     */
    private String mRightOption;

    /**
     * The getters and setters keep the m prefix in their names, so code that looks properties up
     * by name must use these names.
     */
    public String getmAnswerTitle() {
        return mAnswerTitle;
    }

    public void setmAnswerTitle(String mAnswerTitle) {
        this.mAnswerTitle = mAnswerTitle;
    }

    public String getmOption1() {
        return mOption1;
    }

    public void setmOption1(String mOption1) {
        this.mOption1 = mOption1;
    }

    public String getmOption2() {
        return mOption2;
    }

    public void setmOption2(String mOption2) {
        this.mOption2 = mOption2;
    }

    public String getmOption3() {
        return mOption3;
    }

    public void setmOption3(String mOption3) {
        this.mOption3 = mOption3;
    }

    public String getmOption4() {
        return mOption4;
    }

    public void setmOption4(String mOption4) {
        this.mOption4 = mOption4;
    }

    public String getmRightOption() {
        return mRightOption;
    }

    public void setmRightOption(String mRightOption) {
        this.mRightOption = mRightOption;
    }
}
