package com.prirazo.yourdigitalcar.view.ui;

import android.view.View;

import com.prirazo.yourdigitalcar.view.utils.WidgetUtils;

import java.util.List;

/**
 * Opens a single-choice dialog with fieldView.textValue preselected. A pick updates textValue,
 * then the EditText, then choiceListener.
 */
class ValidatedFieldView$5 implements View.OnClickListener {

    List choices;
    ValidatedFieldView.IValidatedFieldMultiChoiceListener choiceListener;
    ValidatedFieldView fieldView;

    class ChoiceDialogCallback implements WidgetUtils.IMultiChoiceDialog {
        ChoiceDialogCallback() {
        }

        @Override
        public void onItemSelected(String item) {
            // This is stored first so the next dialog opens with this item preselected.
            fieldView.textValue = item;
            fieldView.editText.setText( item);
            choiceListener.onChoiceSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (fieldView.fieldTapListener != null) {
            fieldView.fieldTapListener.onFieldTap();
        }
        WidgetUtils.showSingleChoiceDialog(fieldView.context, this.choices, fieldView.textValue, new ChoiceDialogCallback());
    }
}
