package com.veldadex.pisos.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Shows whatever Dialog was passed to setDialog. Call setDialog before show(), since
 * onCreateDialog returns only that field; one the system re-creates has none and shows nothing.
 */
public class ErrorDialogFragment extends DialogFragment {

	private Dialog mDialog = null;
	
	public ErrorDialogFragment() {
		
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (mDialog == null) {
			setShowsDialog(false);
		}
		return mDialog;
	}
	
	public void setDialog(Dialog dialog) {
		mDialog = dialog;
	}
}
