/*
 * Recolors a button as text is typed into an EditText. When the field holds any non-blank
 * character, the button gets an accent background and black text. When the field is empty or
 * whitespace only, it gets the divider-color background and secondary text color.
 */
package app.playlist;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import ralrorix.taala.android.R;

public final class NonBlankTextWatcher implements TextWatcher {
  public final EditText editText;
  public final Button button;
  public final Context mContext;

  public NonBlankTextWatcher(EditText editText, Button button, Context mContext) {
    this.editText = editText;
    this.button = button;
    this.mContext = mContext;
  }

  @Override
  public void afterTextChanged(Editable s) {
    Intrinsics.checkNotNullParameter(s, "s");
  }

  @Override
  public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    Intrinsics.checkNotNullParameter(s, "s");
  }

  @Override
  public void onTextChanged(CharSequence s, int i, int i1, int i2) {
    // The current text is read from editText rather than from s, so the check always covers the
    // whole field.
    Intrinsics.checkNotNullParameter(s, "s");

    // Trim whitespace (chars <= ' ') from both ends of the entered text
    CharSequence text = editText.getText().toString();
    int end = text.length() - 1;
    int start = 0;
    boolean startFound = false;
    while (start <= end) {
      // A character at or below 32, the space, counts as blank, the same rule String.trim uses;
      // the scan moves start forward to the first non-blank character, then moves end back to the
      // last one.
      boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
      if (!startFound) {
        if (!isBlank) {
          startFound = true;
        } else {
          start++;
        }
      } else {
        if (!isBlank) {
          break;
        }
        end--;
      }
    }

    // Example: "  ab " gives start 2 and end 3, so "ab" is nonempty; for "   " start runs past
    // end, leaving start 3, end 2 and an empty subSequence(3, 3).
    boolean nonEmpty = text.subSequence(start, end + 1).toString().length() > 0;

    if (nonEmpty) {
      button.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
      button.setTextColor(mContext.getResources().getColor(R.color.black));
    } else {
      button.setBackgroundColor(mContext.getResources().getColor(R.color.browser_actions_divider_color));
      button.setTextColor(mContext.getResources().getColor(R.color.text_secondary));
    }
  }
}
