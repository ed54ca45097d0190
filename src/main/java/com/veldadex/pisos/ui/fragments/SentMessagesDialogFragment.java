/*
 * Shows a dialog without a title bar using the sent-messages layout. After inflation,
 * onViewCreated fills the title with message_sent_on formatted with today's date and fills the
 * body with a fixed two-line text. The lookups in onViewCreated depend on onCreateView having
 * already inflated the layout.
 */
package com.veldadex.pisos.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.veldadex.pisos.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SentMessagesDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sent_messages_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = (TextView) view.findViewById(R.id.title);
        String messageSentOn = getActivity().getResources().getString(R.string.message_sent_on);
        // The pattern gives two-digit day, two-digit month and four-digit year, so the fifth day
        // of March begins with 05/03; this replaces the placeholder in message_sent_on.
        title.setText(String.format(messageSentOn, (new SimpleDateFormat("dd/MM/yyyy")).format(Calendar.getInstance().getTime())));

        EditText body = (EditText) view.findViewById(R.id.body);
        body.setText("un texto de prueba\ncon mas de una linea");
    }
}
