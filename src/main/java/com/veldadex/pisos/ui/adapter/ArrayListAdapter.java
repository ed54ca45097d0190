package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ArrayListAdapter extends ArrayAdapter<String> {

    /**
     * Shared by every instance of the adapter; the Spanish locale groups with dots, so 1500000 is
     * rendered as "1.500.000".
     */
    public static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));

    private Context context;
    private ArrayList<String> data;
    private int layout;
    /**
     * Appended only after entries that are not treated as labels or prompts; it is empty until
     * setSuffix is called, so nothing is added by default.
     */
    private String suffix = "";

    public ArrayListAdapter(Context context, int layout, ArrayList<String> data) {
        super(context, layout, data);

        this.context = context;
        this.data = data;
        this.layout = layout;
    }

    /**
     * Only strings made entirely of digits are parsed and grouped; anything else comes back
     * unchanged. A digit string too long for an int makes Integer.parseInt throw, and getView
     * catches that.
     */
    private String getFormattedValue(int position) {
        String value = getItem(position);
        if(TextUtils.isDigitsOnly(value)) {
            value = numberFormatter.format(Integer.parseInt(value));
        }
        return value;
    }

    /**
     * Reads the adapter's own list rather than the one handed to the superclass, so a list set
     * through setData is what rows show.
     */
    @Override
    public String getItem(int position){
        return data.get(position);
    }

    /**
     * Every position reports the same id, -1, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position){
        return -1;
    }

    @Override
    public int getCount(){
        return data.size();
    }

    /**
     * Inflates a new single-choice row each time without reusing cnvtView, and returns the
     * TextView itself as the row view. Unlike getView, it tries Integer.parseInt on any non-label
     * entry, so "-5" is also formatted.
     */
    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt){
        LayoutInflater vi = LayoutInflater.from(context);
        View view = vi.inflate(R.layout.simple_list_item_single_choice, null);
        TextView text = (TextView) view.findViewById(android.R.id.text1);

        // These exact labels, and entries that do not parse as an int, are shown unformatted.
        if(data.get(position).equals("Todos") || data.get(position).equals("Todas") || data.get(position).equals("Totes") || data.get(position).equals("Tots") || data.get(position).equals("All") || data.get(position).equals("Alle") || data.get(position).equals("Toutes") || data.get(position).equals(getContext().getResources().getString(R.string.minimum)) || data.get(position).equals(getContext().getResources().getString(R.string.maximum))) {
            text.setText(data.get(position));
        } else {
            try {
                // For example, "250000" with the suffix " m²" becomes "250.000 m²"; text that does
                // not parse falls back to the raw entry.
                text.setText(numberFormatter.format(Integer.parseInt(data.get(position))) + suffix);
            } catch (NumberFormatException e) {
                text.setText(data.get(position));
            }
        }

        return text;

    }

    /**
     * Builds a fresh view on every call: the given layout when it is non-zero, otherwise a
     * LinearLayout wrapping a FontTextView. getRootView returns that inflated root or the
     * LinearLayout, because neither is attached to a parent yet.
     */
    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        ViewHolder viewHolder = new ViewHolder();

        if (this.layout != 0) {
            LayoutInflater vi = LayoutInflater.from(context);
            View view = vi.inflate(this.layout, null);
            viewHolder.text = (TextView) view.findViewById(android.R.id.text1);
        } else {
            LinearLayout view = new LinearLayout(context);
            FontTextView text = new FontTextView(context);
            view.addView(text);

            viewHolder.text = text;
        }

        // Stays empty when getFormattedValue throws, so such a row shows only the suffix, or
        // nothing when the entry is a label.
        String textToSet = "";

        String defaultTextToSet = data.get(position);

        try {
            textToSet = getFormattedValue(position);
        } catch (Exception ignore) {
        }

        // Labels must match exactly, but prompts match by substring, so any entry containing
        // "Select" or "Selecciona" counts as a prompt and gets the neutral colour and no suffix.
        if(defaultTextToSet.equals("Todos") || defaultTextToSet.equals("Todas") || defaultTextToSet.equals("Totes") || defaultTextToSet.equals("Tots") || defaultTextToSet.equals("All") || defaultTextToSet.equals("Alle") || defaultTextToSet.equals("Toutes") || defaultTextToSet.contains("Elige un tipo de error") || defaultTextToSet.contains("Tria un tipus d'error") || defaultTextToSet.contains("Choose error type") || defaultTextToSet.contains("Selecciona") || defaultTextToSet.contains("Select") || defaultTextToSet.equals(getContext().getResources().getString(R.string.minimum)) || defaultTextToSet.equals(getContext().getResources().getString(R.string.maximum))) {
            viewHolder.text.setTextColor(getContext().getResources().getColor(R.color.neutral_1000));
        } else {
            viewHolder.text.setTextColor(getContext().getResources().getColor(R.color.secondary_600));
            textToSet += suffix;
        }

        viewHolder.text.setText(textToSet);


        return viewHolder.text.getRootView();
    }

    /**
     * Created anew in each getView call and never stored on the view; it only carries the TextView
     * out of whichever branch built it.
     */
    public class ViewHolder {

        TextView text;

    }

    /**
     * Swaps the list that getItem and getCount read; nothing is notified, so visible rows change
     * only when the widget next rebuilds them.
     */
    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

}
