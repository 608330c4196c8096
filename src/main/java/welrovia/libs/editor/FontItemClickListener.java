/*
 * Reports a tapped font cell by passing its text view's tag, the font path set by FontAdapter, to
 * onFontSelected.
 */
package welrovia.libs.editor;

import android.view.View;
import android.widget.TextView;

class FontItemClickListener implements View.OnClickListener {
	final FontAdapter adapter;
	private final TextView textView;

	FontItemClickListener(FontAdapter adapter, TextView textView) {
		super();
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onFontSelected(textView.getTag());
	}
}
