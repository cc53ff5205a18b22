/*
 * Factory methods that build AlertDialog2 instances with a title, a message and one of four button
 * sets. Each set comes in a text form and a string-resource form. Each method returns a new dialog
 * that has not been shown yet.
 */
package com.ge81.openfoundation.widget;

import android.support.annotation.StringRes;

/**
 * 提供生成模态对话框的快捷方式
 *
 */
public final class Dialogs {

  /**
   * The text setters clear the resource ids, so null text here hides the title or message.
   */
  private static AlertDialog2 okDialog(CharSequence titleText, CharSequence messageText) {
    return new AlertDialog2()
            .setTitle(titleText)
            .setMessage(messageText)
            .setOkButton();
  }

  /**
   * An id of 0 hides that part, because no text is set.
   */
  private static AlertDialog2 okDialog(@StringRes int titleResId, @StringRes int messageResId) {
    return new AlertDialog2()
            .setTitleRes(titleResId)
            .setMessageRes(messageResId)
            .setOkButton();
  }

  /**
   * The cancel button uses BaseDialog's id, so only OK reaches the listener as an AlertDialog2
   * code.
   */
  private static AlertDialog2 cancelOkDialog(CharSequence titleText, CharSequence messageText) {
    return new AlertDialog2()
            .setTitle(titleText)
            .setMessage(messageText)
            .setCancelOkButtons();
  }

  private static AlertDialog2 cancelOkDialog(@StringRes int titleResId, @StringRes int messageResId) {
    return new AlertDialog2()
            .setTitleRes(titleResId)
            .setMessageRes(messageResId)
            .setCancelOkButtons();
  }

  private static AlertDialog2 yesNoDialog(CharSequence titleText, CharSequence messageText) {
    return new AlertDialog2()
            .setTitle(titleText)
            .setMessage(messageText)
            .setYesNoButtons();
  }

  private static AlertDialog2 yesNoDialog(@StringRes int titleResId, @StringRes int messageResId) {
    return new AlertDialog2()
            .setTitleRes(titleResId)
            .setMessageRes(messageResId)
            .setYesNoButtons();
  }

  private static AlertDialog2 cancelRetryDialog(CharSequence titleText, CharSequence messageText) {
    return new AlertDialog2()
            .setTitle(titleText)
            .setMessage(messageText)
            .setCancelRetryButtons();
  }

  private static AlertDialog2 cancelRetryDialog(@StringRes int titleResId, @StringRes int messageResId) {
    return new AlertDialog2()
            .setTitleRes(titleResId)
            .setMessageRes(messageResId)
            .setCancelRetryButtons();
  }
}
