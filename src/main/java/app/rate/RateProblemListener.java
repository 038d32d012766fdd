/*
 * Copies the tag of the checked radio button, as text, into the dialog's feedbackTag. A button
 * without a tag, or a cleared check (id -1, so no view is found), leaves the previous value in
 * place.
 */
package app.rate;

import android.view.View;
import android.widget.RadioGroup;

/**
 * The checked problem button's tag becomes the dialog's feedback tag.
 */
public class RateProblemListener implements RadioGroup.OnCheckedChangeListener {
    public final RateDialog dialog;

    public RateProblemListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View button = group.findViewById(checkedId);
        if (button != null && button.getTag() != null) {
            dialog.feedbackTag = button.getTag().toString();
        }
    }
}
