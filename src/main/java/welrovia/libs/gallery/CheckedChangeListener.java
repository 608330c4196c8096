/*
 * Records a check box's state in the adapter's checkedStates under the button's tag, which must be
 * an Integer position or the cast fails.
 */
package welrovia.libs.gallery;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ImageAdapter imageAdapter;

    CheckedChangeListener(ImageAdapter imageAdapter) {
        this.imageAdapter = imageAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.imageAdapter.checkedStates.put(((Integer) buttonView.getTag()).intValue(), isChecked);
    }
}
