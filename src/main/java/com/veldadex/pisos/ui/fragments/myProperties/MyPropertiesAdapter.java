/*
 * Shows the user's own property listings as cards in a RecyclerView and forwards each card's
 * buttons to an OnMyPropertyCardActionPressed listener. RowViewHolder.bind builds every card from
 * the shared data list. The item's operation type, status, days to expiry and the user's phone
 * validation decide the prices, the multioperation link, the image and which action buttons show.
 * The position-based methods activate, deactivate, renovate, updateData and deleteProperty change
 * that same list in place and ask RecyclerView to rebind, so the next bind shows the change. The
 * context field is only set in onCreateViewHolder, so the methods that read strings through it
 * need a holder to have been created first.
 */
package com.veldadex.pisos.ui.fragments.myProperties;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.v5.user.UserProperty;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.utils.Enums;
import com.veldadex.pisos.utils.Utils;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;
import java.util.List;

public class MyPropertiesAdapter extends RecyclerView.Adapter<MyPropertiesAdapter.BaseViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and null until then. Toasts, multioperation
     * labels and image loading all read it.
     */
    Context context;
    /**
     * Backing list shared by the holders and the mutating methods. Its indices are the adapter
     * positions that the click listeners hand out.
     */
    private List<UserProperty> data;
    private OnMyPropertyCardActionPressed mListener;

    public MyPropertiesAdapter(List<UserProperty> data, OnMyPropertyCardActionPressed mListener) {
        this.data = data;
        this.mListener = mListener;
    }

    /**
     * Sets status to 0 so the next bind leaves the -2 branch. With a validated phone and a status
     * other than -4, the card then shows the expiry block and the deactivate button instead of
     * activate.
     */
    public boolean activate(int position) {
        data.get(position).status = 0;
        notifyItemChanged(position);

        PisosApplication.Companion.getInstance().showToast(0, context.getResources().getString(R.string.activated_property_info));

        return false;
    }

    /**
     * Sets status to -2, the value bind handles as deactivated. With a validated phone the card
     * then shows the activate button and the deactivateProperty notice, and hides edit, deactivate
     * and expiry.
     */
    public boolean deactivate(int position) {
        data.get(position).status = -2;
        notifyItemChanged(position);

        PisosApplication.Companion.getInstance().showToast(0, context.getResources().getString(R.string.deactivated_property_info));

        return false;
    }

    public boolean deleteProperty(int position) {
        data.remove(position);
        // A full refresh is used here rather than a single-row removal. Every later row's click
        // listeners captured its old position in bind, and rebinding them all keeps those captured
        // positions equal to the new indices.
        notifyDataSetChanged();

        return false;
    }

    /**
     * Writes the new date as two-digit day, two-digit month and four-digit year, separated by
     * slashes. It resets the counter to 180 days, so bind takes its 15-days-or-more branch: black
     * text, date visible and the renovate button invisible.
     */
    public boolean renovate(Date date, int position) {
        data.get(position).expirationDate = DateFormat.format("dd/MM/yyyy", date).toString();
        data.get(position).daysLeftToExpire = 180;
        notifyItemChanged(position);

        PisosApplication.Companion.getInstance().showToast(0, context.getResources().getString(R.string.renovated_property_info));
        return false;
    }

    public void updateData(UserProperty up, int position) {
        // Replaces the whole object at that index and rebinds only that row. The position must
        // already exist in the list.
        data.set(position, up);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(MyPropertiesAdapter.BaseViewHolder viewHolder, int position) {
        viewHolder.bind(position, mListener);
    }

    @Override
    public MyPropertiesAdapter.BaseViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
        // There is only one layout and one holder type, so the view type argument is not read.
        View v = LayoutInflater.from(p1.getContext()).inflate(R.layout.row_my_property, p1, false);
        RowViewHolder viewHolder = new RowViewHolder(v);
        context = p1.getContext();
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Lets onBindViewHolder call bind without knowing the concrete row class. RowViewHolder is the
     * only subclass here.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(int position, OnMyPropertyCardActionPressed listener);

    }

    private final class RowViewHolder extends BaseViewHolder {
        TextView title;

        ImageView mainImage;
        View noPhoto;

        LinearLayout primaryPrice;
        TextView primaryPriceValue;
        TextView primaryPriceLabel;

        LinearLayout secondaryPrice;
        TextView secondaryPriceValue;

        TextView visitsCount;
        TextView emailsCount;
        TextView callsCount;
        ConstraintLayout expiration;
        TextView expirationDate;
        TextView expirationLabel;
        /**
         * The label text as inflated from the layout. bind puts it back after a recycled holder
         * has shown the expired text.
         */
        CharSequence expirationLabelText;
        ImageView deleteProperty;
        TextView renovate;
        TextView complete;
        TextView completeInfo;
        ConstraintLayout incompleteProperty;
        TextView activate;
        TextView deactivate;
        TextView deactivateProperty;
        TextView noValidatedPhone;

        FontButton addMultimedia;

        ImageView edit;

        ConstraintLayout multioperation;
        TextView multioperationLabel;

        RowViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);

            mainImage = itemView.findViewById(R.id.mainImage);
            noPhoto = itemView.findViewById(R.id.noImage);

            primaryPrice = itemView.findViewById(R.id.primaryPrice);
            primaryPriceValue = itemView.findViewById(R.id.primaryPriceValue);
            primaryPriceLabel = itemView.findViewById(R.id.primaryPriceLabel);

            secondaryPrice = itemView.findViewById(R.id.secondaryPrice);
            secondaryPriceValue = itemView.findViewById(R.id.secondaryPriceValue);

            visitsCount = itemView.findViewById(R.id.visitsCount);
            emailsCount = itemView.findViewById(R.id.emailsCount);
            callsCount = itemView.findViewById(R.id.callsCount);
            expiration = itemView.findViewById(R.id.expiration);
            expirationDate = itemView.findViewById(R.id.expirationDate);
            expirationLabel = itemView.findViewById(R.id.expirationLabel);
            // Read once, before any bind changes the label, so it always holds the layout's own
            // text.
            expirationLabelText = expirationLabel.getText();
            deleteProperty = itemView.findViewById(R.id.delete_icon);
            renovate = itemView.findViewById(R.id.renovate);
            complete = itemView.findViewById(R.id.complete);
            completeInfo = itemView.findViewById(R.id.completeInfo);
            incompleteProperty = itemView.findViewById(R.id.incompleteProperty);
            activate = itemView.findViewById(R.id.activate);
            deactivate = itemView.findViewById(R.id.deactivate);
            deactivateProperty = itemView.findViewById(R.id.deactivateProperty);
            noValidatedPhone = itemView.findViewById(R.id.noValidatedPhone);

            addMultimedia = itemView.findViewById(R.id.add_multimedia);
            edit = itemView.findViewById(R.id.edit_icon);

            multioperation = itemView.findViewById(R.id.multioperation);
            multioperationLabel = itemView.findViewById(R.id.multioperationLabel);
        }

        @Override
        void bind(int position, OnMyPropertyCardActionPressed listener) {
            // The click listeners below capture this item and position, so they stay correct only
            // until the row is bound again.
            final UserProperty item = data.get(position);

            // Groups thousands with the default locale's separator, e.g. 120000 becomes 120,000 in
            // an English locale or 120.000 in a Spanish one.
            Format format = new DecimalFormat("#,###");

            title.setText(item.title);

            // Option-to-buy cards with two or more prices show the first as a monthly amount with
            // a /mes suffix and the second in the secondary block. For example, prices 750 and
            // 120000 show as "750 <suffix>/mes" and "120,000 <suffix>". Prices past the second are
            // not shown. This branch reads the first price even when the list is shorter than two.
            if (item.operationType == Enums.operationType.OPTION_BUY.id) {
                if (item.prices.size() > 1) {
                    primaryPriceValue.setText(String.format("%s %s/mes", format.format(item.prices.get(0).price), itemView.getContext().getResources().getString(R.string.price_sufix)));
                    secondaryPriceValue.setText(String.format("%s %s", format.format(item.prices.get(1).price), itemView.getContext().getResources().getString(R.string.price_sufix)));
                    primaryPriceLabel.setVisibility(VISIBLE);
                    secondaryPrice.setVisibility(VISIBLE);
                } else {
                    primaryPriceValue.setText(String.format("%s %s", format.format(item.prices.get(0).price), itemView.getContext().getResources().getString(R.string.price_sufix)));
                    primaryPriceLabel.setVisibility(GONE);
                    secondaryPrice.setVisibility(GONE);
                }
            } else {
                // The same layout is used without the monthly suffix. Only this branch handles an
                // empty price list, where it prints 0 followed by the suffix and hides the label
                // and secondary block.
                if (item.prices.size() > 1) {
                    primaryPriceValue.setText(String.format("%s %s", format.format(item.prices.get(0).price), itemView.getContext().getResources().getString(R.string.price_sufix)));
                    secondaryPriceValue.setText(String.format("%s %s", format.format(item.prices.get(1).price), itemView.getContext().getResources().getString(R.string.price_sufix)));
                    primaryPriceLabel.setVisibility(VISIBLE);
                    secondaryPrice.setVisibility(VISIBLE);
                } else {

                    if (item.prices.size() == 0) {
                        primaryPriceValue.setText(String.format("0 %s", itemView.getContext().getResources().getString(R.string.price_sufix)));
                    } else {
                        primaryPriceValue.setText(String.format("%s %s", format.format(item.prices.get(0).price), itemView.getContext().getResources().getString(R.string.price_sufix)));
                    }

                    primaryPriceLabel.setVisibility(GONE);
                    secondaryPrice.setVisibility(GONE);
                }
            }

            // The multioperation link only shows when the item has no relatedId. Rent and
            // option-to-buy items get the sale label, sale items get the rent label, and any other
            // operation type hides it.
            if (Utils.isEmpty(item.relatedId)) {
                multioperation.setVisibility(VISIBLE);
                if (item.operationType == Enums.operationType.RENT.id) {
                    multioperationLabel.setText(context.getResources().getString(R.string.multioperation_sale));
                } else if (item.operationType == Enums.operationType.SALE.id) {
                    multioperationLabel.setText(context.getResources().getString(R.string.multioperation_rent));
                } else if (item.operationType == Enums.operationType.OPTION_BUY.id) {
                    multioperationLabel.setText(context.getResources().getString(R.string.multioperation_sale));
                } else {
                    multioperation.setVisibility(GONE);
                }
            } else {
                multioperation.setVisibility(GONE);
            }

            visitsCount.setText(Integer.toString(item.visits));
            emailsCount.setText(Integer.toString(item.mails));
            callsCount.setText(Integer.toString(item.calls));
            expirationDate.setText(item.expirationDate);

            // The image loads only when the ImageView exists and the item has a photo. Otherwise
            // the no-photo placeholder and the add-multimedia button show instead, so exactly one
            // of image or placeholder is visible.
            if (mainImage != null && !Utils.isEmpty(item.photo)) {
                Picasso.q(context)
                        .l(item.photo)
                        .d()
                        .a()
                        .j(R.color.prim_gray_extra_ligh)
                        .g(mainImage);

                noPhoto.setVisibility(GONE);
                addMultimedia.setVisibility(GONE);
                mainImage.setVisibility(VISIBLE);

            } else {
                noPhoto.setVisibility(VISIBLE);
                addMultimedia.setVisibility(VISIBLE);
                mainImage.setVisibility(GONE);
            }

            // Holders are recycled, so these branches set the visibility of each action view they
            // use. Without that, a card would keep buttons from the item bound to it before.
            if (item.status == -2) {

                // Without a validated phone, the notice is filled with daysLeftToValidate through
                // the string resource's format placeholder. Expiry, edit, activate and deactivate
                // are all hidden, whatever the status.
                if (!UserHelper.getPhoneValidated()) {
                    noValidatedPhone.setText(String.format(itemView.getContext().getResources().getString(R.string.noValidatedPhone), item.daysLeftToValidate));
                    noValidatedPhone.setVisibility(VISIBLE);

                    expiration.setVisibility(GONE);
                    incompleteProperty.setVisibility(GONE);
                    edit.setVisibility(GONE);
                    activate.setVisibility(GONE);

                    deactivate.setVisibility(GONE);
                    deactivateProperty.setVisibility(GONE);
                } else {
                    activate.setVisibility(VISIBLE);
                    expiration.setVisibility(GONE);
                    noValidatedPhone.setVisibility(GONE);
                    deactivateProperty.setVisibility(VISIBLE);
                    incompleteProperty.setVisibility(GONE);
                    edit.setVisibility(GONE);
                    deactivate.setVisibility(GONE);
                }

            } else {
                // Only the -2 branch ever shows this notice, so every other status hides it first.
                deactivateProperty.setVisibility(GONE);

                if (!UserHelper.getPhoneValidated()) {
                    noValidatedPhone.setText(String.format(itemView.getContext().getResources().getString(R.string.noValidatedPhone), item.daysLeftToValidate));
                    noValidatedPhone.setVisibility(VISIBLE);

                    expiration.setVisibility(GONE);
                    incompleteProperty.setVisibility(GONE);
                    edit.setVisibility(GONE);
                    activate.setVisibility(GONE);

                    deactivate.setVisibility(GONE);
                } else {

                    noValidatedPhone.setVisibility(GONE);
                    // Status -4 shows the incomplete-property block with its complete action, and
                    // hides expiry and the edit, activate and deactivate buttons.
                    if (item.status == -4) {
                        complete.setVisibility(VISIBLE);
                        completeInfo.setVisibility(VISIBLE);
                        expiration.setVisibility(GONE);
                        incompleteProperty.setVisibility(VISIBLE);
                        edit.setVisibility(GONE);
                        activate.setVisibility(GONE);
                        deactivate.setVisibility(GONE);
                    } else {
                        incompleteProperty.setVisibility(GONE);
                        expiration.setVisibility(VISIBLE);


                        activate.setVisibility(GONE);
                        deactivate.setVisibility(VISIBLE);
                        // Properties with operation type 5 cannot be edited
                        if (item.operationType != 5) {
                            edit.setVisibility(VISIBLE);
                        } else {
                            edit.setVisibility(GONE);
                        }
                        // The expiry display has three bands. At 0 days or fewer the card shows
                        // "Caducado" in red, hides the date and offers renovation. From 1 to 14
                        // days it shows the date and label in red and offers renovation. At 15 or
                        // more it shows them in black with no renovation. For example, 10 days
                        // falls in the red band, and the 180 set by renovate falls in the black
                        // one.
                        if (item.daysLeftToExpire <= 0) {
                            renovate.setVisibility(VISIBLE);
                            expirationDate.setVisibility(GONE);
                            expirationLabel.setText("Caducado");
                            expirationLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                        } else if (item.daysLeftToExpire > 0 && item.daysLeftToExpire < 15) {
                            renovate.setVisibility(VISIBLE);
                            expirationDate.setVisibility(VISIBLE);
                            // Puts back the original label in case this holder last showed
                            // "Caducado".
                            expirationLabel.setText(expirationLabelText);
                            expirationDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                            expirationLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                        } else {
                            // INVISIBLE rather than GONE keeps the button's space, so the expiry
                            // row keeps the same layout.
                            renovate.setVisibility(View.INVISIBLE);
                            expirationDate.setVisibility(VISIBLE);
                            expirationLabel.setText(expirationLabelText);
                            expirationDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                            expirationLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                        }
                    }

                }

            }


            // Listeners are replaced on every bind, so a recycled holder never acts on its
            // previous item.
            deleteProperty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeletePressed(item.encrypted_id, position);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the card opens the property only once the phone is validated. With
                    // an unvalidated phone the tap does nothing.
                    if (UserHelper.getPhoneValidated())
                        listener.onMyPropertyPressed(item.encrypted_id);
                }
            });

            renovate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRenovatePressed(item.encrypted_id, position);
                }
            });


            complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCompletePressed(item.encrypted_id);
                }
            });


            addMultimedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddMultimediaPressed(item.encrypted_id);
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit, activate and deactivate pass the whole bound item along with its
                    // position. Delete and renovate pass the encrypted_id and the position.
                    listener.onEditPressed(item, position);
                }
            });

            activate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onActivatePressed(item, position);
                }
            });

            deactivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeactivatePressed(item, position);
                }
            });

            multioperationLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Gets only the item with no position, so this action does not map back to a
                    // row index.
                    listener.onMultioperationPressed(item);
                }
            });
        }
    }
}
