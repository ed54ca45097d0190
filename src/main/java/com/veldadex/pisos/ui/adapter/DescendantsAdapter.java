/*
 * Lists the child locations of one location in a RecyclerView. Adapter position 0 is a header with
 * the location name and a change action. In multi-selection mode, position 1 is a select-all row
 * and entries start at 2; otherwise entries start at 1. Selection lives in the selected flags of
 * the SearchLocation objects in data: the constructor pre-marks them, the row handlers change them
 * directly, and getSelectedLocations and areAllSelected read them. The listener is told when at
 * least one entry is selected, when none is, when a non-last-level name is tapped to drill down,
 * and when the header's change action is tapped.
 */
package com.veldadex.pisos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.model.SearchLocation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DescendantsAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onDescendantClick receives the index into data, already adjusted for the header and
     * select-all rows, not the adapter position.
     */
    public interface DescendantsListener {
        void onDescendantClick(int position);
        void onSelectionChecked();
        void onNothingSelected();
        void onChangeLocation();
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder maps them back to holders; any
     * other value makes onCreateViewHolder throw.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM_SINGLE_SELECTION = 1;
    private static final int TYPE_ITEM_MULTI_SELECTION = 3;
    private static final int TYPE_ITEM_MULTI_ALL = 4;

    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));
    /**
     * Fixed at construction; it decides whether the select-all row exists, and so how far adapter
     * positions are offset from data indexes.
     */
    private final boolean isMultiSelection;

    private List<SearchLocation> data;
    private String location;
    private DescendantsListener listener;
    /**
     * Only controls whether the header's info line is made visible.
     */
    private boolean hasTownsWithZeroProperties;

    /**
     * Changes the passed SearchLocation objects in place: each entry of mListLocations marks the
     * first data entry with an equal Code as selected. Entries with no match are ignored, and
     * mListLocations itself is not kept.
     */
    public DescendantsAdapter(List<SearchLocation> mListLocations, String location, List<SearchLocation> data, boolean hasTownsWithZeroProperties, boolean isMultiSelection, DescendantsListener listener) {
        this.data = data;
        this.location = location;
        this.listener = listener;
        this.hasTownsWithZeroProperties = hasTownsWithZeroProperties;
        this.isMultiSelection = isMultiSelection;
        // for all items in listLocations, find item in data and change selected to true
        for (SearchLocation listLoc : mListLocations) {
            for (SearchLocation dataLoc : data) {
                if (dataLoc.Code.equals(listLoc.Code)) {
                    dataLoc.selected = true;
                    break;
                }
            }
        }
    }

    /**
     * Returns true for an empty list, since no entry is unselected.
     */
    public boolean areAllSelected() {
        for (SearchLocation location: this.data) {
            if (!location.selected) {
                return false;
            }
        }
        return true;
    }

    /**
     * One extra row for the header, plus one for select-all in multi mode; 5 locations give 7 rows
     * in multi mode and 6 in single mode.
     */
    @Override
    public int getItemCount() {
        if (isMultiSelection) {
            return data.size() + 2;
        } else {
            return data.size() + 1;
        }
    }

    /**
     * Position 0 is always the header; in multi mode position 1 is always the select-all row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            if (isMultiSelection) {
                if (position == 1) {
                    return TYPE_ITEM_MULTI_ALL;
                } else {
                    return TYPE_ITEM_MULTI_SELECTION;
                }
            } else
                return TYPE_ITEM_SINGLE_SELECTION;
        }
    }

    public String getLocation() {
        return location;
    }

    /**
     * Builds a new list on each call, in data order, holding the same SearchLocation objects.
     */
    public List<SearchLocation> getSelectedLocations() {
        List<SearchLocation> list = new ArrayList<>();
        for (SearchLocation dataLoc : this.data) {
            if (dataLoc.selected) {
                list.add(dataLoc);
            }
        }
        return list;
    }

    /**
     * Converts adapter positions to data indexes by removing the leading rows, e.g. multi position
     * 2 → data 0 and single position 1 → data 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderSingle) {
            ((ViewHolderSingle) holder).bind(position-1);
        } else if (holder instanceof ViewHolderMulti) {
            ((ViewHolderMulti) holder).bind(position-2);
        } else if (holder instanceof ViewHolderMultiAll) {
            ((ViewHolderMultiAll) holder).bind();
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_SINGLE_SELECTION) {
            return new ViewHolderSingle(LayoutInflater.from(parent.getContext()).inflate(R.layout.descendants_row_single, parent, false), listener);
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.descendants_header, parent, false), listener);
        } else if (viewType == TYPE_ITEM_MULTI_ALL) {
            return new ViewHolderMultiAll(LayoutInflater.from(parent.getContext()).inflate(R.layout.descendants_row_multi_all, parent, false), listener);
        } else if (viewType == TYPE_ITEM_MULTI_SELECTION) {
            return new ViewHolderMulti(LayoutInflater.from(parent.getContext()).inflate(R.layout.descendants_row_multi, parent, false), listener);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView baseText;
        private TextView change;
        private TextView info;

        private DescendantsListener listener;

        /**
         * Holds its own listener reference, which is the adapter's listener passed in by
         * onCreateViewHolder.
         */
        HeaderViewHolder(View itemView, DescendantsListener listener) {
            super(itemView);
            baseText = itemView.findViewById(R.id.descendants_header_base);
            change = itemView.findViewById(R.id.descendants_header_change);
            info = itemView.findViewById(R.id.descendants_header_info);
            this.listener = listener;
        }

        /**
         * The info line is only ever made visible here, never hidden.
         */
        public void bind() {
            baseText.setText(location);
            change.setOnClickListener(view -> listener.onChangeLocation());
            if (hasTownsWithZeroProperties) {
                info.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ViewHolderSingle extends RecyclerView.ViewHolder {
        private TextView descendant;
        private RadioButton selection;
        private TextView counter;

        private DescendantsListener listener;

        ViewHolderSingle(View itemView, DescendantsListener listener) {
            super(itemView);
            descendant = itemView.findViewById(R.id.descendants_text);
            selection = itemView.findViewById(R.id.descendants_single);
            counter = itemView.findViewById(R.id.descendants_counter);
            this.listener = listener;
        }

        public void bind(int position) {
            // Detaches the old handler first, so restoring a recycled row's checked state does not
            // run the previous binding's handler and alter the selection.
            selection.setOnCheckedChangeListener(null);

            SearchLocation location = data.get(position);
            descendant.setText(location.Name);

            if (location.isLastLevel) {
                descendant.setTextColor(descendant.getContext().getResources().getColor(R.color.neutral_1000));
            } else {
                descendant.setTextColor(descendant.getContext().getResources().getColor(R.color.secondary_600));
            }

            counter.setText(numberFormatter.format(location.Count));
            selection.setChecked(location.selected);
            selection.setChecked(location.selected);

            // Runs on every bind of a selected row, so the listener receives onSelectionChecked
            // again each time such a row is redrawn, not only on a user action.
            if (location.selected) {
                listener.onSelectionChecked();
            }

            // Last-level entries have no children, so their name is not clickable; other entries
            // report their data index for drill-down.
            if (location.isLastLevel) {
                descendant.setOnClickListener(null);
            } else {
                descendant.setOnClickListener(view -> {
                    listener.onDescendantClick(position);
                });
            }

            // Uncheck events are ignored. Checking clears every flag and then sets this one,
            // leaving exactly one entry selected. notifyDataSetChanged is posted, not called, so
            // the refresh runs after this callback returns, and the rebind then unchecks the other
            // radio buttons.
            selection.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    for (SearchLocation loc: data) {
                        loc.selected = false;
                    }
                    data.get(position).selected = true;
                    buttonView.post(() -> notifyDataSetChanged());
                    listener.onSelectionChecked();
                }
            });
        }
    }

    public class ViewHolderMulti extends RecyclerView.ViewHolder {
        private TextView descendant;
        private TextView counter;
        private CheckBox selection;

        private DescendantsListener listener;

        ViewHolderMulti(View itemView, DescendantsListener listener) {
            super(itemView);
            descendant = itemView.findViewById(R.id.descendants_text);
            counter = itemView.findViewById(R.id.descendants_counter);
            selection = itemView.findViewById(R.id.descendants_multi);
            this.listener = listener;
        }

        public void bind(int position) {
            selection.setOnCheckedChangeListener(null);

            SearchLocation location = data.get(position);
            descendant.setText(location.Name);
            counter.setText(numberFormatter.format(location.Count));

            if (location.isLastLevel) {
                descendant.setTextColor(descendant.getContext().getResources().getColor(R.color.neutral_1000));
            } else {
                descendant.setTextColor(descendant.getContext().getResources().getColor(R.color.secondary_600));
            }

            selection.setChecked(location.selected);

            if (location.selected) {
                listener.onSelectionChecked();
            }

            if (location.isLastLevel) {
                descendant.setOnClickListener(null);
            } else {
                descendant.setOnClickListener(view -> listener.onDescendantClick(position));
            }

            // The flag follows the checkbox immediately. A scan then reports onSelectionChecked if
            // any entry is still selected and onNothingSelected otherwise; e.g. unchecking the
            // only selected entry triggers onNothingSelected.
            selection.setOnCheckedChangeListener((buttonView, isChecked) -> {
                location.selected = isChecked;
                notifyDataSetChanged();
                for (SearchLocation loc: data) {
                    if (loc.selected) {
                        listener.onSelectionChecked();
                        return;
                    }
                }
                listener.onNothingSelected();
            });
        }
    }

    public class ViewHolderMultiAll extends RecyclerView.ViewHolder {
        private CheckBox selection;

        private DescendantsListener listener;

        ViewHolderMultiAll(View itemView, DescendantsListener listener) {
            super(itemView);
            selection = itemView.findViewById(R.id.descendants_multi);
            this.listener = listener;
        }

        public void bind() {
            // Despite its name, this becomes true when at least one entry is unselected. The box
            // is therefore checked only when every entry is selected, which includes an empty
            // list.
            boolean selected = false;
            for (SearchLocation loc: data) {
                if (!loc.selected) {
                    selected = true;
                    break;
                }
            }
            selection.setChecked(!selected);

            // Every entry gets the same value. The toggle reads whether every entry is currently
            // selected.
            itemView.setOnClickListener(view -> {
                // Flips the whole list: with 3 of 5 selected, areAllSelected is false, so all 5
                // become selected and onSelectionChecked fires; with all 5 selected, all are
                // cleared and onNothingSelected fires.
                boolean oldText = areAllSelected();
                boolean newText = !oldText;
                for (SearchLocation loc: data) {
                    loc.selected = newText;
                }
                // setSelected sets the view's selected state, not its checked state; the checkmark
                // itself is redrawn by the rebind that notifyDataSetChanged causes.
                selection.setSelected(newText);
                notifyDataSetChanged();
                if (newText) {
                    // do select all
                    listener.onSelectionChecked();
                } else {
                    // deselect all
                    listener.onNothingSelected();
                }
            });

            // Taps on the checkbox cannot toggle it on its own, so they are handled by the row's
            // listener instead.
            selection.setClickable(false);
        }
    }
}
