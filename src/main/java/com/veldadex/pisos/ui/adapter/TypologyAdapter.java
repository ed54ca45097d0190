/*
 * Lists Typology entries one row each, showing type, surface, useful surface, rooms, baths, price
 * and a localized state label. onBindViewHolder first restores the default styles each holder
 * captured when created, then applies sold/reserved or last-units styling. It then hands the
 * contact button and its typology to an optional listener. A row tap notifies an optional
 * ItemClickListener and, when the contact button is enabled, fetches the property detail over
 * Retrofit and opens DetailActivity with the returned encrypted id. The two constructors do the
 * same setup and differ only in where the list comes from.
 */
package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.detail.DetailActivity;
import com.veldadex.pisos.ui.model.Typology;
import com.veldadex.pisos.ui.v5.properties.PropertiesApiService;
import com.veldadex.pisos.ui.v5.properties.Property;
import com.veldadex.pisos.ui.view.font.FontButton;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypologyAdapter extends RecyclerView.Adapter<TypologyAdapter.ViewHolder> {

    /**
     * Spanish grouping for surfaces: 1234 becomes "1.234".
     */
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));
    /**
     * Used as an intent extra key whose text is the UNDEFINED constant's name. The value stored
     * under it marks the detail screen as opened from related typologies.
     */
    public static String EXTRA_ORIGIN_ACTIVITY = PisosApplication.originActivity.UNDEFINED.name();

    /**
     * Both constructors replace this empty default with the given list, keeping the caller's
     * reference. getItemCount and every bind read it directly.
     */
    private List<Typology> mData = Collections.emptyList();
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context mContext;

    private PropertiesApiService propertiesApiService;
    private ContactTypologyClickListener mContactTypologyClickListener;

    // data is passed into the constructor
    public TypologyAdapter(Context context, TypologyWrapper typologies, ContactTypologyClickListener contactTypologyClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = typologies.getTypologies();

        this.mContext = context;
        // Each adapter creates its own service from the Retrofit instance returned here. The
        // service is used only for detail requests on row taps.
        this.propertiesApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PropertiesApiService.class);

        this.mContactTypologyClickListener = contactTypologyClickListener;
    }

    public TypologyAdapter(Context context, List<Typology> data, ContactTypologyClickListener contactTypologyClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;


        this.mContext = context;
        this.propertiesApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PropertiesApiService.class);

        this.mContactTypologyClickListener = contactTypologyClickListener;
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_typology, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each cell
    @Override

    public void onBindViewHolder(ViewHolder holder, int position) {

        // Groups digits using the device's default locale, unlike numberFormatter. For example,
        // 250000 becomes "250,000" in English and "250.000" in Spanish, and " €" is appended
        // below.
        DecimalFormat format = new DecimalFormat("#,###");

        // The last row hides its divider. The else branch restores it on a recycled holder.
        if (position == mData.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        String title = mData.get(position).propertyType;
        String state = mData.get(position).state;
        // Surface text is built only for a non-null value. It is shown below only if the value is
        // also positive.
        String surface = mData.get(position).surface != null
                ? String.format("%s %s", numberFormatter.format(mData.get(position).surface), mContext.getResources().getString(R.string.surface_sufix))
                : "";
        // A null count turns into the text "null" here, but each count is displayed only when it
        // is non-null and positive.
        String rooms = String.valueOf(mData.get(position).rooms);
        String baths = String.valueOf(mData.get(position).bathrooms);
        String price = String.format("%s %s", format.format(mData.get(position).price), "€");

        holder.propertyType.setText(title);

        if(mData.get(position).surface != null && mData.get(position).surface.intValue() > 0) {
            holder.surface.setText(surface);
            holder.surface.setVisibility(View.VISIBLE);
        } else {
            holder.surface.setVisibility(View.GONE);
        }


        if(mData.get(position).usefulSurface != null && mData.get(position).usefulSurface.intValue() > 0) {

            String usefulSurface = String.format("%s %s", numberFormatter.format(mData.get(position).usefulSurface), mContext.getResources().getString(R.string.surface_sufix));
            holder.usefulSurface.setText(usefulSurface);
            holder.usefulSurface.setVisibility(View.VISIBLE);
        } else {
            holder.usefulSurface.setVisibility(View.GONE);
        }

        if(mData.get(position).rooms != null && mData.get(position).rooms.intValue() > 0) {

            holder.rooms.setText(rooms);
            holder.rooms.setVisibility(View.VISIBLE);
        } else {
            holder.rooms.setVisibility(View.GONE);
        }

        if(mData.get(position).bathrooms != null && mData.get(position).bathrooms.intValue() > 0) {

            holder.baths.setText(baths);
            holder.baths.setVisibility(View.VISIBLE);
        } else {
            holder.baths.setVisibility(View.GONE);
        }

        // The floor-plan view is hidden on every bind.
        holder.floorPlan.setVisibility(View.GONE);

        // A price of zero or less shows the no_price text instead of "0 €".
        if(mData.get(position).price.intValue() > 0) {
            holder.price.setText(price);
        } else {
            holder.price.setText(mContext.getResources().getString(R.string.no_price));
        }

        // Restores the defaults captured when the holder was created. Without this, a recycled
        // holder that last showed a sold or reserved row would keep its disabled button and
        // coloured background on an available one.
        holder.state.setTextColor(holder.defaultStateColors);
        holder.state.setBackground(holder.defaultStateBackground);
        holder.propertyType.setTextColor(holder.defaultPropertyTypeColors);
        holder.interestContact.setEnabled(holder.defaultContactEnabled);
        holder.interestContact.setTextColor(holder.defaultContactColors);
        holder.typologyRowLayout.setBackground(holder.defaultRowBackground);
        // Compound-drawable tint lists exist only from API 23 (M), so the default tint is captured
        // and restored only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.interestContact.setCompoundDrawableTintList(holder.defaultContactTint);
        }

        // Exact, case-sensitive match on the state text as it arrives in several languages. The
        // first group is sold or reserved units and the second is last units. Any other text
        // clears the label.
        switch (state) {
            case "Épuisées":
            case "Réservé":
            case "Verkauft":
            case "Esgotades":
            case "Vergriffen":
            case "Reservat":
            case "Reserved":
            case "Reservado":
            case "Sold":
            case "Vendu":
            case "Venut":
            case "Reserviert":
            case "Sold out":
            case "Agotadas":
            case "Vendido":

                holder.state.setText(state);
                holder.state.setTextColor(mContext.getResources().getColor(R.color.color_type_ko));
                holder.state.setBackground(mContext.getResources().getDrawable(R.drawable.label_ko_tag));
                holder.propertyType.setTextColor(mContext.getResources().getColor(R.color.color_type_dark));

                // A disabled contact button also stops row taps from requesting the detail,
                // because onClick checks isEnabled.
                holder.interestContact.setEnabled(false);
                holder.interestContact.setTextColor(mContext.getResources().getColor(R.color.text_color_disabled));

                // Picks a rounded background by position, checking last before first, so a
                // single-row list gets the last-row variant.
                if (position == mData.size() - 1) {
                    holder.typologyRowLayout.setBackground(mContext.getResources().getDrawable(R.drawable.background_ko_last));
                } else if (position == 0) {
                    holder.typologyRowLayout.setBackground(mContext.getResources().getDrawable(R.drawable.background_ko_first));
                } else {
                    holder.typologyRowLayout.setBackground(mContext.getResources().getDrawable(R.drawable.background_ko));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.interestContact.setCompoundDrawableTintList(ContextCompat.getColorStateList(mContext, R.color.text_color_disabled));
                }

                break;
            case "Last units":
            case "Dernières unités":
            case "Darreres unitats":
            case "Últimas unidades":
            case "Letzte Einheiten":
                // Only the label is restyled here. The button and row keep the defaults restored
                // above.
                holder.state.setText(state);
                holder.state.setTextColor(mContext.getResources().getColor(R.color.textColorManzana1500));
                holder.state.setBackground(mContext.getResources().getDrawable(R.drawable.background_price_down_tag));

                break;
            default:
                holder.state.setText("");
                break;
        }

        // Runs on every bind, after the state styling, so the listener may be called many times
        // for the same typology as rows scroll back into view.
        if (mContactTypologyClickListener != null) {
            mContactTypologyClickListener.onContactTypologyItemClick(holder.interestContact, mData.get(position));
        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's views plus their starting styles, read once from the freshly inflated layout
     * so onBindViewHolder can reset them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView propertyType;
        TextView surface;
        TextView usefulSurface;
        TextView rooms;
        TextView baths;
        TextView price;
        TextView state;
        TextView floorPlan;
        LinearLayout typologyRowLayout;
        FontButton interestContact;
        View divider;
        ColorStateList defaultStateColors;
        Drawable defaultStateBackground;
        ColorStateList defaultPropertyTypeColors;
        boolean defaultContactEnabled;
        ColorStateList defaultContactColors;
        ColorStateList defaultContactTint;
        Drawable defaultRowBackground;

        ViewHolder(View itemView) {
            super(itemView);

            propertyType = itemView.findViewById(R.id.propertyType);
            state = itemView.findViewById(R.id.state);
            surface = itemView.findViewById(R.id.surface);
            usefulSurface = itemView.findViewById(R.id.usefulSurface);
            rooms = itemView.findViewById(R.id.rooms);
            baths = itemView.findViewById(R.id.baths);
            price = itemView.findViewById(R.id.price);
            floorPlan = itemView.findViewById(R.id.floorPlan);
            interestContact = itemView.findViewById(R.id.interestContact);
            typologyRowLayout = itemView.findViewById(R.id.typologyRowLayout);
            divider = itemView.findViewById(R.id.divider);

            // Taken before any bind changes the views, so these are the layout's own values.
            defaultStateColors = state.getTextColors();
            defaultStateBackground = state.getBackground();
            defaultPropertyTypeColors = propertyType.getTextColors();
            defaultContactEnabled = interestContact.isEnabled();
            defaultContactColors = interestContact.getTextColors();
            defaultRowBackground = typologyRowLayout.getBackground();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                defaultContactTint = interestContact.getCompoundDrawableTintList();
            }


            // Taps on the whole row are handled here, separately from the contact button.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The typology is read by the current adapter position at tap time, not captured at
            // bind.
            Typology typology = mData.get(getAdapterPosition());



            if (mClickListener != null ) mClickListener.onItemClick(view, getAdapterPosition());

            // Reserved and sold rows, whose contact button is disabled at bind, skip the detail
            // request. Any other state text triggers it.
            if(interestContact.isEnabled()) {
                // Asynchronous: the tap returns at once and the result arrives on the callback
                // below.
                Call<Property> call = propertiesApiService.getDetail(2, "YOUR_API_KEY", typology.id, Locale.getDefault().getLanguage());
                call.enqueue(new Callback<Property>() {
                    @Override
                    public void onResponse(Call<Property> call, Response<Property> response) {

                        // The event is tracked on any successful response. The detail opens only
                        // when the body carries a non-blank encrypted id; otherwise nothing
                        // visible happens.
                        if (response.isSuccessful()) {
                            PisosApplication.Companion.trackEvent("detalle", "listado_tipologias ", typology.propertyType, 1L);
                            if (response.body() != null && response.body().encrypted_id != null && !response.body().encrypted_id.isBlank()) {
                                Intent i = DetailActivity.createIntent(mContext, response.body().encrypted_id);
                                // Sets two origin markers: a plain "origin" string, and the
                                // RELATED_TYPOLOGIES name under EXTRA_ORIGIN_ACTIVITY.
                                i.putExtra("origin", "relatedTypologies");
                                i.putExtra(EXTRA_ORIGIN_ACTIVITY, PisosApplication.originActivity.RELATED_TYPOLOGIES.name());
                                ContextCompat.startActivity(mContext, i, null);
                            }
                        }

                    }

                    // Failures are ignored, so the tap has no visible effect.
                    @Override
                    public void onFailure(Call<Property> call, Throwable t) {

                    }
                });
            }

        }

    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Lets the owner configure each row's contact button for its typology. It is invoked at the
     * end of every onBindViewHolder call.
     */
    public interface ContactTypologyClickListener {
        void onContactTypologyItemClick(FontButton button, Typology typology);
    }
}
