/*
 * Callback that hands back the EditText belonging to a dismissed dialog.
 */
package com.cynorix.examonline.interfaces;

import android.widget.EditText;

public interface MessageInterface {
    void onDialogDismiss(EditText editText);
}
