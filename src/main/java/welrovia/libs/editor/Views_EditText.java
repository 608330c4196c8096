/*
 * An EditText that hides the soft keyboard itself when the back key reaches it before the input
 * method. It then returns false so the normal back handling still runs.
 */
package welrovia.libs.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Views_EditText extends EditText {
	 /**
	  * Kept from the constructor and used only to look up the input method service.
	  */
	 Context context;

	public Views_EditText(Context c, AttributeSet attrs) {
		super(c, attrs);
		context=c;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		return false;
	}

}
