/*
 * Displays a flat list that mixes message rows and date header items in a RecyclerView with sticky
 * headers. The adapter's single list is shared with its inner view holders, which read items by
 * position. getItemViewType picks the layout from each item's type, and the matching holder's bind
 * fills it. Row taps go to the listener, and deleteMessage edits the same list so that no header
 * is left without messages below it.
 */
package com.veldadex.pisos.ui.fragments.messages;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.squareup.picasso.Picasso;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.v5.messages.MessageHeader;
import com.veldadex.pisos.ui.v5.messages.MessageResponse;

import java.text.DecimalFormat;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.BaseViewHolder> implements StickyHeaderHandler {

    private static final int VIEW_TYPE_ROW = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    /**
     * Receives row taps; it is passed into every bind call, and the row holders attach it to their
     * click listeners.
     */
    private OnMessageCardActionPressed mListener;

    /**
     * Holds both message rows and header items in display order. The same list object is handed to
     * the sticky header library through getAdapterData and is mutated in place by deleteMessage.
     */
    private List<MessageResponse> data;

    public MessagesAdapter(List<MessageResponse> data, OnMessageCardActionPressed listener) {
        this.data = data;
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        BaseViewHolder holder;
        if (viewType == VIEW_TYPE_ROW) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_messages_row, parent, false);
            holder = new MessagesAdapter.RowViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_messages_header, parent, false);
            holder = new MessagesAdapter.HeaderViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder type created in onCreateViewHolder decides whether a row or a header is
        // bound, so this call needs no type check.
        holder.bind(position, mListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is a StickyHeader gets the header layout. Every other item is bound as a
        // message row.
        if (data.get(position) instanceof StickyHeader)
            return VIEW_TYPE_HEADER;
        else
            return VIEW_TYPE_ROW;
    }

    @Override
    public List<?> getAdapterData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes the message at position, then removes the header just before it if that header no
     * longer has messages. Returns true only when the last message and its header are gone and the
     * list is empty; that path skips notifyDataSetChanged and the caller switches to the empty
     * view. Example: with [H1, M1, H2, M2], deleting position 1 removes M1, giving [H1, H2, M2].
     * prevPos is 0 and index 1 is a header, so H1 is removed, leaving [H2, M2].
     */
    public boolean deleteMessage(int position) {

        data.remove(position);
        // Index of the item that came before the removed message, normally its header.
        int prevPos = position - 1;

        if (prevPos == 0) {
            // El mensaje a borrar es el primero
            if (prevPos >= data.size() - 1) {
                // Si es el que queda en la lista se borra su header también
                data.remove(prevPos);
                return true;
            } else {
                // Si hay más mensajes comprobamos si sigue habiendo header
                if (data.get(prevPos + 1) instanceof MessageHeader) {
                    data.remove(prevPos);
                }
            }
        } else {
            // El mensaje a borrar no es el primero
            if (prevPos >= data.size() - 1) {
                // Si es el último se borra también el header que lo precede
                if (data.get(prevPos) instanceof MessageHeader) {
                    data.remove(prevPos);
                }
            } else {
                // Si hay más mensajes detrás
                if (data.get(prevPos) instanceof MessageHeader &&
                        data.get(prevPos + 1) instanceof MessageHeader) {
                    // Si hay más headers detrás, borramos el que precede al mensaje
                    data.remove(prevPos);
                }

            }
        }

        // A full refresh is used because one or two items may have gone. It also rebinds the rows,
        // so the positions captured in their click listeners match the shortened list.
        notifyDataSetChanged();
        return false;
    }

    /**
     * Declared inner, not static, so subclasses can read the adapter's data list by position.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(final int position,  OnMessageCardActionPressed listener);
    }

    private final class RowViewHolder extends MessagesAdapter.BaseViewHolder {
        TextView title;
        ImageView picture;
        TextView price;
        TextView text;
        TextView volver_contactar_button;
        ImageView call;
        ImageView contact;
        ImageView delete;

        RowViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            picture = (ImageView) itemView.findViewById(R.id.picture);
            price = (TextView) itemView.findViewById(R.id.price);
            text = (TextView) itemView.findViewById(R.id.message);
            volver_contactar_button = (TextView) itemView.findViewById(R.id.volver_contactar_button);
            call = (ImageView) itemView.findViewById(R.id.call_button);
            contact = (ImageView) itemView.findViewById(R.id.contact_button);
            delete = (ImageView) itemView.findViewById(R.id.delete_button);
        }

        @Override
        void bind(final int position, final OnMessageCardActionPressed listener) {

            // Declared final so the click listeners below capture this row's item as it was at
            // bind time.
            final MessageResponse message = data.get(position);

            title.setText(message.getName());

            // When there is no photo, the pending Picasso request is cancelled and the image is
            // cleared. Otherwise a recycled view could keep another row's picture, or have it
            // loaded in late.
            if (message.getPhoto() != null && !TextUtils.isEmpty(message.getPhoto())) {
                Picasso.get()
                        .load(message.getPhoto())
                        .error(R.drawable.ic_ico_no_results)
                        .fit()
                        .centerCrop()
                        .into(picture);
            } else {
                Picasso.get().cancelRequest(picture);
                picture.setImageDrawable(null);
            }

            // Zero shows the no-price text. Otherwise the thousands grouping is rewritten with
            // dots and a euro sign is added. For example, with a comma-grouping locale 1250
            // becomes "1,250", then "1.250 €", and gets "/mes" appended when the operation is not
            // "Sale".
            DecimalFormat formater = new DecimalFormat("#,###");
            String priceStr = "";
            if (message.getPrice() == 0) {
                priceStr = itemView.getContext().getResources().getString(R.string.no_price);
            } else {
                priceStr = formater.format(message.getPrice()).replace(",", ".") + " €";
                if (!message.getOperation().equals("Sale")) {
                    priceStr += "/mes";
                }
            }
            price.setText(priceStr);

            text.setText(message.getComment());

            // position is the adapter position at bind time. The fragment uses it to delete the
            // row after the server confirms.
            delete.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onDeletePressed(message.getIdMessage(), position);
                        }
                    });

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onMessagePressed(message.getId(), message.getIsPromotion(), message.getActive());
                        }
                    });

            // Both branches set visibility, text and colours, because a recycled holder keeps
            // whatever state the previous row left.
            if (!message.getActive()) {
                call.setVisibility(View.GONE);
                contact.setVisibility(View.GONE);
                volver_contactar_button.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.prim_orange_light));
                volver_contactar_button.setText(itemView.getContext().getString(R.string.deactivated_property));
                price.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.inactive_text));
            } else {
                call.setVisibility(View.VISIBLE);
                contact.setVisibility(View.VISIBLE);
                volver_contactar_button.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.neutral_1000));
                volver_contactar_button.setText(itemView.getContext().getString(R.string.messages_contact_again));
                price.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.neutral_1000));
            }
        }
    }

    private final class HeaderViewHolder extends MessagesAdapter.BaseViewHolder {
        TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        void bind(int position,  OnMessageCardActionPressed listener) {
            // Every StickyHeader item is bound here and cast to MessageHeader, so header items in
            // the list are expected to be MessageHeader instances.
            headerText.setText(((MessageHeader) data.get(position)).getDate(itemView.getContext()));
        }
    }
}
