/*
 * Shows a bottom sheet dialog whose body is the fragment_bottomsheet3 layout, inflated and set as
 * the dialog's content each time the dialog is set up.
 */
package com.cyvezo.SyveLor;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

public class BottomSheet3DialogFragment extends BottomSheetDialogFragment {

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent, so nothing attaches it until the dialog takes it as content
        // below.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottomsheet3, null);
        dialog.setContentView(contentView);
    }
}
