/*
 * Renders one listing card inside a vertical LinearLayout. The card is filled from one of three
 * sources: a full Property, a lighter AdPreview, or a Promotion. The public setters pick a private
 * filler by origin type. That filler sets texts and visibilities, then a thumbnail is loaded with
 * Glide and the card click is routed to the matching listener. Child views are looked up once in
 * init and reused, so each filler resets both the text and the visibility of the views it
 * controls, because a later call can bind other data to the same view. The AdPreview in use is
 * stored in a field that getPriceSuffix reads, so the price helpers store it before the suffix is
 * computed.
 */
package com.veldadex.pisos.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.airbnb.paris.Paris;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.promotion.Promotion;
import com.veldadex.pisos.data.property.PropertyExtensionsKt;
import com.veldadex.pisos.domain.properties.AdPreview;
import com.veldadex.pisos.domain.properties.Property;
import com.veldadex.pisos.domain.properties.PropertyPrice;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.helpers.PropertyViewedHelper;
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.utils.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

/**
 * Every constructor calls init, so all child view fields are filled before any setter runs.
 * Listeners are optional and are looked up only when the card is clicked.
 */
public class SimplePropertyRowView extends LinearLayout {

    /**
     * Set by setProperty; the click lambda there captures the argument directly.
     */
    private Property property;
    /**
     * Written by getPreviousPrice, getPrice, getPriceVariation and setImageProperty, and read by
     * getPriceSuffix, which takes no argument and depends on this field being current.
     */
    private AdPreview adPreview;

    /**
     * Set by setPromotion before the open-house and exclusive checks, which read it back through
     * this field.
     */
    private Promotion promotion;

    private CardView card;
    private ShapeableImageView image;

    /**
     * title, location, floor and bathrooms are null-checked in some fillers; the others are used
     * without a check and must exist in the inflated layout.
     */
    private TextView
            price_percent,
            tag,
            price,
            price_down,
            new_development,
            title,
            location,
            floor,
            surface,
            rooms,
            bathrooms,
            tag_exclusive;

    private LinearLayout exclusive_label;

    private View layer_exclusive, layer_specialist, propertyAlreadySeen;

    private FontTextView open_house_text;

    /**
     * Spanish grouping, so 150000 formats as "150.000"; it is used for the promotion from-price.
     */
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));

    private static final String TAG = "SimplePropertyRowView";

    /**
     * The listeners stay null until their setters run, and a click with a null listener does
     * nothing.
     */
    OnPropertyClicked onPropertyClicked;

    OnSimilarClicked onSimilarClicked;

    OnPromotionClicked onPromotionClicked;

    /**
     * Receives the bound Property and the position passed to setProperty.
     */
    public interface OnPropertyClicked
    {
        void onPropertyClicked(Property property, int position);
    }

    /**
     * Receives the bound AdPreview and the position passed to setSimilarProperty.
     */
    public interface OnSimilarClicked
    {
        void onSimilarClicked(AdPreview adPreview, int position);
    }

    /**
     * Receives the bound Promotion and the position passed to setPromotion.
     */
    public interface OnPromotionClicked
    {
        void onPromotionClicked(Promotion promotion, int position);
    }


    /**
     * Only the two-argument constructor changes this. setPropertyInfo reads it to suppress the
     * price-percentage badge for alert, related, no-results, favourites and microsite screens.
     */
    private PisosApplication.originActivity originActivity = PisosApplication.originActivity.UNDEFINED;

    /**
     * Returns an empty suffix unless the operation is a rental. A rental is either the literal
     * type "ResidentialRental" or a numeric type equal to the RENT operation code. For temporary
     * rentals, the first price's type decides, because every branch inside the loop returns: for
     * example, a first price of type "weeklyRental" gives the weekly suffix. An unknown type, an
     * empty price list or a non-temporary rental falls back to the monthly suffix.
     */
    private String getPriceSuffix(){

        String priceSuffix = "";
        //COGER EL TIPO DE OPERACIÓN SI ES DE ALQUILER
         if (Objects.equals(adPreview.getOperations().getType(), "ResidentialRental") || (adPreview.getOperations().getType() != null && isRentOperationType(adPreview.getOperations().getType()))){
             if(adPreview.getOperations().getTemporaryRental()){
                for(PropertyPrice pprice : adPreview.getOperations().getPrices())
                {

                    if (Objects.equals(pprice.getType(), "dailyRental")) {
                        return getResources().getString(R.string.daily_price_suffix);
                    }else if (Objects.equals(pprice.getType(), "weeklyRental")) {
                        return getResources().getString(R.string.weekly_price_suffix);
                    }else  if (Objects.equals(pprice.getType(), "monthlyRental")) {
                        return getResources().getString(R.string.monthly_price_suffix);
                    }else{
                        return getResources().getString(R.string.monthly_price_suffix);
                    }
                }
            }
            return getResources().getString(R.string.monthly_price_suffix);
         }


        return priceSuffix;
    }

    /**
     * Only numeric type strings can match. A non-numeric string such as "ResidentialRental" throws
     * NumberFormatException and yields false. The int from parseInt is boxed so it can be compared
     * with Integer.equals against the enum's code.
     */
    private static boolean isRentOperationType(String type) {
        try {
            return Integer.valueOf(Integer.parseInt(type)).equals(PublishYourPropertyActivity.OperationType.RENT.getType());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Hides both the overlay layer and the exclusive label; used when there is neither an
     * open-house title nor an exclusive tag.
     */
    private void hideExclusive(){
        layer_exclusive.setVisibility(GONE);
        exclusive_label.setVisibility(GONE);
    }

    /**
     * Must run before any setter, because every filler dereferences the fields assigned here.
     */
    private void init(Context context)
    {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view as the root, so view.findViewById and
        // findViewById search the same children.
        View view = inflater.inflate(R.layout.property_row_detail_simple, this, true);

        card = view.findViewById(R.id.card);
        image = view.findViewById(R.id.image);
        propertyAlreadySeen = findViewById(R.id.viewed_tag_container);
        price_percent = findViewById(R.id.max_price_percent);
        tag = findViewById(R.id.tag);

        price = view.findViewById(R.id.price);
        price_down = view.findViewById(R.id.price_down);
        new_development = view.findViewById(R.id.new_development);
        title = view.findViewById(R.id.title);
        location = view.findViewById(R.id.location);
        surface = view.findViewById(R.id.surface);
        rooms = view.findViewById(R.id.rooms);
        bathrooms = view.findViewById(R.id.bathrooms);
        floor = view.findViewById(R.id.floor);

        layer_specialist =  view.findViewById(R.id.layer_specialist);
        layer_exclusive = view.findViewById(R.id.layer_exclusive);
        tag_exclusive = view.findViewById(R.id.tag_exclusive);
        exclusive_label = view.findViewById(R.id.exclusive_label);
        open_house_text = view.findViewById(R.id.open_house_text);


    }

    /**
     * Layout for the last-news carousel: the card is 220dp and the image 120dp tall. Location and
     * surface are hidden through hideLocation.
     */
    private void setLastNewsPropertyInfo(AdPreview adPreview) {
        int margin = Utils.convertDip2Pixels(getContext(), 220);
        card.getLayoutParams().height = margin;
        margin = Utils.convertDip2Pixels(getContext(), 120);
        image.getLayoutParams().height = margin;
        // getPreviousPrice returns -1 when there is no previous price to show. Otherwise the drop
        // is formatted: a previous value of 200000 and a current value of 185000 give "15.000"
        // inside the template.
        if (getPreviousPrice(adPreview) != -1) {
            price_down.setText(String.format(getResources().getString(R.string.price_down_template), getPriceVariation(adPreview)));
            price_down.setVisibility(VISIBLE);
        }
        else
        {
            price_down.setVisibility(GONE);
        }
        setSimpleAdPreviewInfo(adPreview, true);
    }

    /**
     * Promotions show no price drop, floor or bathrooms, so those views are hidden first.
     */
    private void setPromotionInfo(Promotion promotion){

        price_down.setVisibility(GONE);
        floor.setVisibility(GONE);
        bathrooms.setVisibility(GONE);

        // A roomsFrom of 0 means no data. A value of 2 renders as the "from" word, then 2, then
        // the plural room abbreviation picked by the count.
        if (promotion.getRoomsFrom() != 0) {
            rooms.setText(String.format("%s %s %s", getResources().getString(R.string.from),promotion.getRoomsFrom(), getResources().getQuantityString(R.plurals.room_abbreviation, promotion.getRoomsFrom())));
            rooms.setVisibility(VISIBLE);
        }
        else
        {
            rooms.setText("");
            rooms.setVisibility(GONE);
        }

        if(title != null){
            title.setText(promotion.title);
        }

        // Location is shown only for a non-empty subtitle. The text is set in both cases, so an
        // empty subtitle also clears any old text.
        if (location != null) {
            location.setText(promotion.getSubtitle());
            if(Utils.isEmpty(promotion.getSubtitle())) {
                location.setVisibility(GONE);
            }
            if (!Utils.isEmpty(promotion.getSubtitle())) {
                location.setVisibility(VISIBLE);
            }
        }


        if (promotion.operations.prices.size() > 0 && !promotion.operations.prices.get(0).hideValueFrom)
        {
            Double minimun = promotion.operations.prices.get(0).valueFrom;
            price.setText(String.format("%s %s %s",getResources().getString(R.string.from),numberFormatter.format(minimun),"€"));
        }
        else
        {
            price.setText(getResources().getString(R.string.no_price));
        }

        price.setText(promotion.getPrice());


        // Only a positive surfaceFrom is shown. Otherwise the text is cleared, so the emptiness
        // check below sees it as empty.
        if(promotion.getSurfaceFrom() > 0){
            surface.setText(String.format("%s %s %s", getResources().getString(R.string.from), promotion.getSurfaceFrom(), getResources().getString(R.string.surface_sufix)));
            surface.setVisibility(VISIBLE);
        }
        else
        {
            surface.setText("");
            surface.setVisibility(GONE);
        }

        // INVISIBLE rather than GONE keeps the surface view's space in the layout when neither
        // surface nor rooms has text.
        if(surface.getText().length() == 0 && rooms.getText().length() == 0) surface.setVisibility(INVISIBLE);
    }

    /**
     * Filler for full result rows: location, floor, viewed marker, rooms, title, price drop,
     * new-development badge, price percentage, price, surface and bathrooms.
     */
    private void setPropertyInfo(Property property) {

        if (location != null)
        {
            location.setText(property.getSubtitle());
            if(Utils.isEmpty(property.getSubtitle())) {
                location.setVisibility(GONE);
            }

            if (!Utils.isEmpty(property.getSubtitle())) {
                location.setVisibility(VISIBLE);
            }
        }

        // The floor is shown only when a floor name exists and the type id is not one of the two
        // listed. Any exception here, such as a null type id, hides the floor instead of failing
        // the whole bind.
        try {
            if (property.getFloorName() != null && !property.getTypeId().equals("F005S005T028") && !property.getTypeId().equals("F008S082T024")) {

                if (floor != null) {
                    floor.setText(property.getFormattedFloorName());
                }

                if (floor != null) {
                    floor.setVisibility(VISIBLE);
                }
            } else {
                if (floor != null) {
                    floor.setVisibility(GONE);
                }
            }
        }
        catch (Exception e)
        {
            if (floor != null)
            {
                floor.setVisibility(GONE);
            }
        }


        /** Check if the property has been viewed by the user **/
        if(PropertyViewedHelper.isViewed(property.getNonEncryptedId())){
            propertyAlreadySeen.setVisibility(VISIBLE);
        }else {
            propertyAlreadySeen.setVisibility(GONE);
        }

        if (property.getRooms() != null && !property.getRooms().equals("0"))
        {
            rooms.setText(String.format("%s %s", property.getRoomsInt(), getResources().getQuantityString(R.plurals.room_abbreviation, property.getRoomsInt())));
        }
        else
        {
            rooms.setVisibility(GONE);
        }

        if(title != null){
           title.setText(property.getTitle());
        }

        // -1 is the property's sentinel for no previous price.
        if(property.getPreviousPrice() != -1) {
            price_down.setText(String.format(getResources().getString(R.string.price_down_template), property.getPriceVariation()));
            price_down.setVisibility(VISIBLE);
        }
        else
        {
            price_down.setVisibility(GONE);
        }

        if (property.isNewHome()) {
            new_development.setVisibility(View.VISIBLE);
        } else {
            new_development.setVisibility(View.GONE);
        }

        // Any failure here hides the badge: a non-numeric or missing price_max, a missing search,
        // or a missing price. The result is 100 minus the search maximum as a percentage of the
        // price. With price_max 200000 and a price of 250000: 80, so the badge shows 20. With a
        // price of 180000: 111, giving -11, so the badge is hidden.
        try {
            int searchPriceMax = Integer.parseInt(PisosApplication.Companion.getSearch().price_max);

            if (searchPriceMax > 0 &&
                    !originActivity.equals(PisosApplication.originActivity.ALERT) &&
                    !originActivity.equals(PisosApplication.originActivity.RELATED_PROPERTIES) &&
                    !originActivity.equals(PisosApplication.originActivity.NO_RESULTS) &&
                    !originActivity.equals(PisosApplication.originActivity.FAVOURITES) &&
                    !originActivity.equals(PisosApplication.originActivity.MICROSITE)) {
                // Multiplying by 100.0f switches to float arithmetic, so the percentage keeps its
                // fraction until intValue truncates it.
                Float fSearchPriceMax = searchPriceMax * 100.0f / property.getPrice().getValue();
                int iSearchPriceMax = 100 - fSearchPriceMax.intValue();

                if (iSearchPriceMax>0) {
                    price_percent.setText(String.format(getResources().getString(R.string.price_percentage), iSearchPriceMax));
                    price_percent.setVisibility(View.VISIBLE);
                } else {
                    price_percent.setVisibility(View.GONE);
                }
            } else {
                price_percent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            price_percent.setVisibility(View.GONE);
            Log.d(TAG, "Unnable to parse price percentage");
        }


        // Price text and suffix both come from the Kotlin property extensions, not from getPrice,
        // which works on AdPreview.
        price.setText(PropertyExtensionsKt.getPriceLiteral(property) + PropertyExtensionsKt.getPriceSuffix(property));

        // A surface of "0" is treated like a missing one: the view is hidden and its text cleared,
        // so the final emptiness check counts it as empty.
        if (property.getSurface() != null && !property.getSurface().equals("0")){
            surface.setText(property.getSurface() + " " + getResources().getString(R.string.surface_sufix));
            surface.setVisibility(VISIBLE);
        }
        else
        {
            surface.setVisibility(GONE);
            surface.setText("");
        }

        // Rooms are only shown for housing searches (F002)
        if (property.getRoomsInt() > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")){
            rooms.setText(String.format("%s %s", property.getRoomsInt(), getResources().getQuantityString(R.plurals.room_abbreviation, property.getRoomsInt())));
            rooms.setVisibility(VISIBLE);
        }
        else
        {
            rooms.setVisibility(GONE);
            rooms.setText("");
        }

        // Bathrooms follow the same housing-search rule as rooms, using the integer bath count
        // from the property extensions.
        if (bathrooms != null)
        {
            if (PropertyExtensionsKt.getBathsInt(property) > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")){
                bathrooms.setText(String.format("%s %s", PropertyExtensionsKt.getBathsInt(property), getResources().getQuantityString(R.plurals.bathrooms_abbreviation, PropertyExtensionsKt.getBathsInt(property))));
                bathrooms.setVisibility(VISIBLE);
            }else
            {
                bathrooms.setText("");
                bathrooms.setVisibility(GONE);
            }
        }

        // Reserves the surface view's space when no attribute text is left, so rows with no
        // attributes keep the same height as the others.
        if(surface.getText().length() == 0 && rooms.getText().length() == 0 && bathrooms.getText().length() == 0) surface.setVisibility(INVISIBLE);
    }

    /**
     * Recommended carousel card for an AdPreview: 198dp card and 120dp image. The title is hidden
     * after the shared filler has set it, so this line must stay after setSimpleAdPreviewInfo.
     */
    private void setRecommendedAdPreviewInfo(AdPreview adPreview) {
        int margin = Utils.convertDip2Pixels(getContext(), 198);
        card.getLayoutParams().height = margin;
        margin = Utils.convertDip2Pixels(getContext(), 120);
        image.getLayoutParams().height = margin;
        price_down.setVisibility(GONE);
        setSimpleAdPreviewInfo(adPreview, true);
        title.setVisibility(GONE);

    }

    //Recommended
    private void setRecommendedPropertyInfo(Property property) {
        // Recommended card for a full Property: 220dp card and 120dp image. Passing true for
        // hideLocation also hides the surface, because that branch requires hideLocation to be
        // false.
        int margin = Utils.convertDip2Pixels(getContext(), 220);
        card.getLayoutParams().height = margin;
        margin = Utils.convertDip2Pixels(getContext(), 120);
        image.getLayoutParams().height = margin;
        price_down.setVisibility(GONE);
        setSimplePropertyInfo(property, true);
    }

    /**
     * Similar listings show location and surface, so hideLocation is false.
     */
    private void setSimilarPropertyInfo(AdPreview adPreview) {
        price_down.setVisibility(GONE);
        setSimpleAdPreviewInfo(adPreview, false);
    }

    /**
     * Title and location change only when both title and subtitle are non-null; otherwise the
     * previous text stays. hideLocation also hides the surface line. roomsFrom and bathsFrom must
     * be numeric when non-null, since Integer.parseInt is not guarded here.
     */
    private void setSimpleAdPreviewInfo(AdPreview property, boolean hideLocation) {
        if (property.getTitle() != null && property.getSubTitle() != null) {
            title.setText(property.getTitle());
            if (hideLocation) {
                location.setVisibility(View.GONE);
            } else {
                location.setVisibility(View.VISIBLE);
                location.setText(property.getSubTitle());
            }
        }

        // getPrice also stores this AdPreview in the field that getPriceSuffix reads.
        price.setText(getPrice(property));

        if (!hideLocation && property.getSurfaceFrom() != null && !property.getSurfaceFrom().equals("0")) {
            surface.setText(String.format("%s %s", property.getSurfaceFrom(), getResources().getString(R.string.surface_sufix)));
            surface.setVisibility(VISIBLE);
        } else {
            surface.setText("");
            surface.setVisibility(GONE);
        }

        //Si roomsFrom > 0 and searchType = viviendas (F002)
        if (property.getRoomsFrom() != null && Integer.parseInt(property.getRoomsFrom()) > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")){
            rooms.setText(String.format("%s %s", property.getRoomsFrom(), getResources().getQuantityString(R.plurals.room_abbreviation, Integer.parseInt(property.getRoomsFrom()))));
            rooms.setVisibility(VISIBLE);
        }
        else
        {
            rooms.setText("");
            rooms.setVisibility(GONE);
        }

        if (bathrooms != null)
        {
            if (property.getBathsFrom() != null && Integer.parseInt(property.getBathsFrom()) > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")){
                bathrooms.setText(String.format("%s %s", property.getBathsFrom(), getResources().getQuantityString(R.plurals.bathrooms_abbreviation, Integer.parseInt(property.getBathsFrom()))));
                bathrooms.setVisibility(VISIBLE);
            }else
            {
                bathrooms.setText("");
                bathrooms.setVisibility(GONE);
            }
        }


        // Same rule as in the other fillers: when surface, rooms and bathrooms are all empty, the
        // surface view keeps its space as INVISIBLE.
        if(surface.getText().length() == 0 && rooms.getText().length() == 0 && bathrooms.getText().length() == 0) surface.setVisibility(INVISIBLE);
    }

    /**
     * Counterpart of setSimpleAdPreviewInfo for a full Property, with price, rooms and bathrooms
     * taken from the property extensions.
     */
    private void setSimplePropertyInfo(Property property, boolean hideLocation) {

        if (property.getTitle() != null && property.getSubtitle() != null) {
            title.setText(property.getTitle());
            if (hideLocation) {
                location.setVisibility(View.GONE);
            } else {
                location.setVisibility(View.VISIBLE);
                location.setText(property.getSubtitle());
            }
        }

        price.setText(PropertyExtensionsKt.getPriceLiteral(property) + PropertyExtensionsKt.getPriceSuffix(property));

        // The surface is shown only when location is shown and the value is neither null nor "0".
        if (!hideLocation && property.getSurface() != null && !property.getSurface().equals("0")) {
            surface.setText(String.format("%s %s", property.getSurface(), getResources().getString(R.string.surface_sufix)));
            surface.setVisibility(VISIBLE);
        } else {
            surface.setVisibility(GONE);
        }

        // Rooms are only shown for housing searches (F002)
        if (property.getRoomsInt() > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")){
            rooms.setText(String.format("%s %s", property.getRoomsInt(), getResources().getQuantityString(R.plurals.room_abbreviation, property.getRoomsInt())));
            rooms.setVisibility(VISIBLE);
        }
        else
        {
            rooms.setVisibility(GONE);
            rooms.setText("");
        }

        if (bathrooms != null)
        {
            if (PropertyExtensionsKt.getBathsInt(property) > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002") ){
                bathrooms.setText(String.format("%s %s", PropertyExtensionsKt.getBathsInt(property), getResources().getQuantityString(R.plurals.bathrooms_abbreviation, PropertyExtensionsKt.getBathsInt(property))));
                bathrooms.setVisibility(VISIBLE);
            }else
            {
                bathrooms.setText("");
                bathrooms.setVisibility(GONE);
            }
        }


        if(surface.getText().length() == 0 && rooms.getText().length() == 0 && bathrooms.getText().length() == 0) surface.setVisibility(INVISIBLE);
    }

    /**
     * An empty tag hides the layer and the label. Otherwise both are shown and styled with Paris:
     * the specialist style when isSpecialist is true, the standard style otherwise. A null
     * isSpecialist throws while unboxing and ends in the catch, which hides both views.
     */
    private void showExclusive( String exclusive, Boolean isSpecialist)
    {
        try
        {

            if(Utils.isEmpty(exclusive)){
                layer_exclusive.setVisibility(View.GONE);
                exclusive_label.setVisibility(View.GONE);
            }
            else
            {
                layer_exclusive.setVisibility(View.VISIBLE);
                exclusive_label.setVisibility(View.VISIBLE);
                tag_exclusive.setText(exclusive);
                if(isSpecialist){
                    Paris.style(exclusive_label).apply(R.style.exclusive_tag_specialist);
                    Paris.style(tag_exclusive).apply(R.style.exclusive_tag_specialist);
                }
                else
                {
                    Paris.style(exclusive_label).apply(R.style.exclusive_tag);
                    Paris.style(tag_exclusive).apply(R.style.exclusive_tag);
                }

            }




        }catch (Exception e) {
            layer_exclusive.setVisibility(View.GONE);
            exclusive_label.setVisibility(View.GONE);
        }
        // Rewrites the tag as a capital letter followed by lowercase, so "EXCLUSIVE" becomes
        // "Exclusive". A null or empty tag throws here and the raw value is set instead.
        try {
            String title = exclusive.toLowerCase();
            String firstCharase = Character.toString(title.charAt(0)).toUpperCase();
            title = firstCharase +title.substring(1);
            tag_exclusive.setText(title);
        }catch (Exception e){
            tag_exclusive.setText(exclusive);

        }

    }

    /**
     * Makes the shared overlay layer visible and shows the title. The exclusive label is left
     * alone; callers set it afterwards.
     */
    private void showOpenHouseLabel(String title){

        layer_exclusive.setVisibility(View.VISIBLE);
        open_house_text.setVisibility(View.VISIBLE);
        open_house_text.setText(title);
    }


    /**
     * Looks only at the first price. Its previous value is floored, so 199999.9 becomes 199999,
     * and only when that price asks for the previous price to be shown. Otherwise, or with an
     * empty list, the result is -1. Also stores the argument in the adPreview field.
     */
    public int getPreviousPrice(AdPreview adPreview)
    {
        this.adPreview = adPreview;
        if (this.adPreview.getOperations().getPrices().size() > 0 && adPreview.getOperations().getPrices().get(0).getShowPreviousPrice())
            return (int) Math.floor(adPreview.getOperations().getPrices().get(0).getPreviousValue());
        return -1;
    }

    /**
     * With a non-null operation type, the first price decides the result. With a null type, no
     * formatted price is returned, only the no-price text or an empty string. A value of 0 gives
     * the no-price string and -1 gives an empty string.
     */
    public String getPrice(AdPreview adPreview)
    {
        this.adPreview = adPreview;
        if (this.adPreview.getOperations().getPrices().size() > 0)
        {
            for(PropertyPrice price: adPreview.getOperations().getPrices())
            {
                    Integer pricevalue = price.getValue();

                    if (pricevalue == 0) return PisosApplication.Companion.getApp().getResources().getString(R.string.no_price);
                    if (pricevalue == -1) return "";

                    NumberFormat priceformatter = new DecimalFormat("#,###");
                    String priceSuffix = "";
                    //COGER EL TIPO DE OPERACIÓN SI ES DE ALQUILER
                    if (adPreview.getOperations().getType() != null){

                        priceSuffix = getPriceSuffix();

                        // "#,###" uses the default locale's grouping, and commas are then turned
                        // into dots. For example, 1250000 becomes "1.250.000 €" followed by the
                        // rental suffix, if any.
                        return priceformatter.format(pricevalue).replace(",", ".") + " \u20ac" + priceSuffix;
                    }
            }
        }
        return "";
    }

    /**
     * Previous value minus current value of the first price, grouped with dots: 200000 and 185000
     * give "15.000". An empty price list throws on get(0) and ends in the catch, which returns an
     * empty string.
     */
    public String getPriceVariation(AdPreview adPreview) {
        this.adPreview = adPreview;
        try {

                NumberFormat priceformatter = new DecimalFormat("#,###");
                if (adPreview.getOperations().getPrices() != null || !adPreview.getOperations().getPrices().isEmpty())
                {
                    return priceformatter.format(adPreview.getOperations().getPrices().get(0).getPreviousValue() - adPreview.getOperations().getPrices().get(0).getValue()).replace(",", ".");
                }
                return "";

        } catch(Exception e) {
            return "";
        }
    }

    /**
     * Loads the first image-type multimedia entry into the image view, or falls back to the
     * no-photo drawable when there is no such entry.
     */
    public void setImageProperty(AdPreview adPreview) {

        this.adPreview = adPreview;
        String url = null;

        // Multimedia type "1" is an image
        for (int i=0;  i < adPreview.getMultimedia().size(); i++ ) {
            if (Objects.equals(this.adPreview.getMultimedia().get(i).getType(), "1")) {
                url = this.adPreview.getMultimedia().get(i).getUrl();
                break;
            }

        }


        // A URL without an http or https scheme is taken as relative and prefixed with the
        // application's image base URL. Backslashes become slashes in both cases, so "img\a.jpg"
        // turns into the base URL followed by "img/a.jpg".
        if ((this.adPreview.getMultimedia().size() > 0) && (url!=null)) {
            if (!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
                url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + url.replace('\\', '/');
            }
            else
            {
                url = url.replace('\\', '/');
            }


            // The gray placeholder shows while loading, and the no-photo drawable shows on error.
            // centerCrop fills the fixed-height image view set by the callers.
            GlideApp.with(image.getContext())

                    .load(url)
                    .placeholder(R.color.prim_gray_extra_ligh)
                    .error(R.drawable.background_no_photo)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);

        }
        else{
            image.setImageResource(R.drawable.background_no_photo);
        }
    }

    /**
     * Fills text with location and surface shown and loads the image. It does not set a card click
     * listener.
     */
    public void setNotificationMatch(AdPreview adPreview, int position) {
        setSimpleAdPreviewInfo(adPreview, false);
        setImageProperty(adPreview);
    }

    /**
     * The click lambdas read the listener fields when clicked, so a listener set after binding
     * still receives clicks.
     */
    public void setOnPromotionClickedListener (OnPromotionClicked listener)
    {
        onPromotionClicked = listener;
    }

    public void setOnPropertyClickedListener (OnPropertyClicked listener){
        onPropertyClicked = listener;
    }

    public void setOnSimilarClickedListener (OnSimilarClicked listener){
        onSimilarClicked = listener;
    }


    /**
     * openHouse on the promotion is read without a null check, so it must be present. Background,
     * click handler and thumbnail are set on every call, so they replace any earlier binding.
     */
    public void setPromotion(Promotion promotion, int position)
    {
        this.promotion = promotion;
        setPromotionInfo(promotion);
        if (promotion.isSpecialist())
        {
            layer_specialist.setVisibility(VISIBLE);
        } else {
            layer_specialist.setVisibility(GONE);
        }
        // The overlay is hidden only when there is neither an open-house title nor an exclusive
        // flag. Otherwise each label is shown or hidden on its own.
        if(Utils.isEmpty(this.promotion.openHouse.productTitle) && !this.promotion.isExclusive()){
           hideExclusive();
        }
        else
        {
            if(Utils.isNotEmpty(this.promotion.openHouse.productTitle)) {
                showOpenHouseLabel(this.promotion.openHouse.productTitle);
            }
            else
            {
                open_house_text.setVisibility(GONE);
            }

            if(this.promotion.isExclusive())
            {
                showExclusive(this.promotion.getTag(), this.promotion.isSpecialist());
            }
            else{
                exclusive_label.setVisibility(GONE);
            }
        }

        // Highlighted promotions get the filled color; all others get the standard card
        // background.
        if (promotion.isHighlighted())
        {
            card.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fill_400));
        } else {
            card.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_card));
        }

        // The position is captured here, so the callback reports the position given to this call.
        card.setOnClickListener(v -> {
            if (onPromotionClicked != null)
            {
                onPromotionClicked.onPromotionClicked(promotion, position);
            }
        });

        // The check is on the images list, but the thumbnail URL is what gets loaded, with the
        // same relative-URL handling as setImageProperty.
        if (promotion.getImages().size() > 0 ) {

            String url = promotion.getThumbnail();
            if (!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
                url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + url.replace('\\', '/');
            }
            else
            {
                url = promotion.getThumbnail().replace('\\', '/');
            }

            GlideApp.with(image.getContext())
                    .load(url)
                    .placeholder(R.color.prim_gray_extra_ligh)
                    .error(R.drawable.background_no_photo)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);
        }
        else{
            image.setImageResource(R.drawable.background_no_photo);
        }
    }

    /**
     * originType is compared with OriginType.type values. The tag is shown only for
     * SIMILARS_MATCHES with a non-empty tag. RECOMMENDED uses the compact filler; any other type
     * uses the full filler. Badges and the highlight color are set only in the non-recommended
     * branch.
     */
    public void setProperty(Property mProperty, int position, int originType) {
        this.property = mProperty;
        if ((originType == OriginType.SIMILARS_MATCHES.type)&& (this.property.getTag()!=null && !this.property.getTag().isEmpty())) {
            tag.setText(this.property.getTag());
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }


        if (originType == OriginType.RECOMMENDED.type)
        {
            setRecommendedPropertyInfo(property);
        }
        else
        {
            setPropertyInfo(property);

                // Alert block type "E" shows the specialist-recommended text with the specialist
                // style, instead of the open-house and exclusive logic.
                if (property.getAlertBlockType()!= null && property.getAlertBlockType().equals("E")){
                    showExclusive(getResources().getString(R.string.specialist_recommended), true);

                }else {
                    // getOpenHouse may be null, so the title stays null in that case and counts as
                    // empty in the check below.
                    String openHouseTitle = null;
                    if(property.getOpenHouse() != null){
                        openHouseTitle = property.getOpenHouse().getProductTitle();
                    }
                    if(Utils.isEmpty(openHouseTitle) && !property.isExclusive()){
                        hideExclusive();
                    }
                    else
                    {
                        if(Utils.isNotEmpty(openHouseTitle)) {
                            showOpenHouseLabel(openHouseTitle);
                        }
                        else
                        {
                            open_house_text.setVisibility(GONE);
                        }

                        if(property.isExclusive())
                        {
                            showExclusive(property.getExclusiveTag(),property.getSpecialist());
                        }
                        else{
                            exclusive_label.setVisibility(GONE);
                        }

                    }
                }


            // Same highlighted color rule as in setPromotion.
            if (property.isHighlighted())
            {
                card.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fill_400));
            } else {
                card.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_card));
            }
        }

        card.setOnClickListener(v -> {
            if (onPropertyClicked != null)
            {
                onPropertyClicked.onPropertyClicked(mProperty, position);
            }
        });

        // mProperty and the property field are the same object here, so either can supply the
        // thumbnail.
        if (mProperty.getImages().size() > 0) {

            String url = mProperty.getThumbnail();

            if (!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://"))
            {
                url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + mProperty.getThumbnail().replace('\\', '/');
            }
            else
            {
                url = property.getThumbnail().replace('\\', '/');
            }


            GlideApp.with(image.getContext())
                    .load(url)
                    .placeholder(R.color.prim_gray_extra_ligh)
                    .error(R.drawable.background_no_photo)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);
        }
        else
        {
            image.setImageResource(R.drawable.background_no_photo);
        }
    }


    /**
     * The click handler is bound first. Only SIMILARS, LAST_NEWS and RECOMMENDED fill text; any
     * other value leaves the text views unchanged and only loads the image.
     */
    public void setSimilarProperty(AdPreview adPreview, int position, int originType) {

        card.setOnClickListener(v -> {
            if (onSimilarClicked != null)
            {
                onSimilarClicked.onSimilarClicked(adPreview, position);
            }
        });

        if (originType == OriginType.SIMILARS.type)
        {
            setSimilarPropertyInfo(adPreview);
        }
        else if (originType == OriginType.LAST_NEWS.type)
        {
            setLastNewsPropertyInfo(adPreview);
        }
        else if (originType == OriginType.RECOMMENDED.type)
        {
            setRecommendedAdPreviewInfo(adPreview);
        }

        setImageProperty(adPreview);
    }

    /**
     * Public fields hold the int codes that setProperty and setSimilarProperty receive as
     * originType.
     */
    public enum OriginType
    {
        SIMILARS(0),
        LAST_NEWS(1),
        RECOMMENDED(2),
        SIMILARS_MATCHES(3);

        public final int type;

        OriginType(int type) {
            this.type = type;
        }
    }

    /**
     * Default origin activity stays UNDEFINED, so the price-percentage badge is not suppressed by
     * origin.
     */
    public SimplePropertyRowView(Context context) {
        super(context);
        init(context);
    }

    /**
     * originActivity is assigned before init, though init does not read it; setPropertyInfo uses
     * it later.
     */
    public SimplePropertyRowView(Context context, PisosApplication.originActivity originActivity) {
        super(context);
        this.originActivity = originActivity;
        init(context);
    }

    /**
     * Constructor used when the view is inflated from XML; attrs go to LinearLayout and the child
     * layout is then inflated by init.
     */
    public SimplePropertyRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * defStyleAttr is passed to LinearLayout only; init inflates the same child layout as the
     * other constructors.
     */
    public SimplePropertyRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
