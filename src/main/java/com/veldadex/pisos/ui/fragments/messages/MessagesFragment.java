/*
 * Loads the signed-in user's messages from the server, sorts them newest first, inserts date
 * headers, and shows them in a RecyclerView with sticky headers, or an empty view when there is
 * nothing to show. The fragment also serves as the adapter's action listener: taps open detail
 * screens, and a confirmed delete calls the server and, on success, removes the row through the
 * adapter. Network callbacks run after the request completes, so each one first checks that the
 * fragment is still added and has a view. getMessages must run before any delete, because it
 * creates the API service that deleteMessage reuses.
 */
package com.veldadex.pisos.ui.fragments.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.detail.PromotionDetailActivity;
import com.veldadex.pisos.ui.contact.SendContactActivity;
import com.veldadex.pisos.ui.detail.DetailActivity;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.inactiveProperty.InactivePropertyActivity;
import com.veldadex.pisos.ui.v5.messages.MessageHeader;
import com.veldadex.pisos.ui.v5.messages.MessageResponse;
import com.veldadex.pisos.ui.v5.messages.MessagesApiServices;
import com.veldadex.pisos.ui.view.TopSnappedStickyLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagesFragment extends Fragment implements OnMessageCardActionPressed {

    public static final String TAG = MessagesFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    View mEmptyView;

    private MessagesApiServices mMessagesApiServices;

    private OpenFragmentFromHomeInterface mCallback;

    private Unbinder mUnbinder;

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    /**
     * The cast fails fast when the host activity lacks the interface, so the search button can
     * call mCallback without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            this.mCallback = (OpenFragmentFromHomeInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OpenFragmentFromHomeInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_messages, container, false);

        // Binding fills mRecyclerView and mEmptyView and wires the search tap. The Unbinder is
        // kept so those references can be released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is why the network callbacks check
        // getView() before touching them.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick({R.id.search})
    public void onSearchButtonPressed(View view) {
        mCallback.openHomeFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PisosApplication.Companion companion = PisosApplication.Companion;

        // A signed-out user gets no request; instead, this fragment is recorded as the screen to
        // open after login.
        if (!companion.isLoggedIn()) {
            companion.setAfterLoginFragment(MessagesFragment.class);
        } else {
            getMessages();
        }
    }

    public void getMessages() {
        // Stored in a field because deleteMessage sends its request through the same instance.
        mMessagesApiServices = PisosRetrofitBuilder
                .getRetrofitApiApps()
                .create(MessagesApiServices.class);

        mMessagesApiServices.getMessages(2, "YOUR_APP_KEY", UserHelper.getEncryptedUserID()).enqueue(new Callback<List<MessageResponse>>() {
            @Override
            public void onResponse(Call<List<MessageResponse>> call, Response<List<MessageResponse>> response) {
                // The response can arrive after the user has left the screen, when the bound views
                // are already gone.
                if (!isAdded() || getView() == null) {
                    return;
                }
                // An unsuccessful response and an empty list both lead to the empty view. The
                // short-circuit means the body is read for its size only when the call succeeded.
                if (!response.isSuccessful() || response.body().size() <= 0) {
                    showEmptyView();
                } else {
                    showRecyclerView();
                    setupRecyclerView(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MessageResponse>> call, Throwable t) {
                if (!isAdded() || getView() == null) {
                    return;
                }
                showEmptyView();
            }
        });
    }

    private void deleteMessage(String idMessage, int position) {
        mMessagesApiServices.deleteMessage(2, "YOUR_APP_KEY", idMessage).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (isAdded() && getView() != null) {
                    if (response.isSuccessful()) {
                        // The position is the one captured when the row was bound. The adapter
                        // returns true only when no messages remain.
                        boolean result = ((MessagesAdapter) mRecyclerView.getAdapter()).deleteMessage(position);
                        if (result)
                            showEmptyView();
                    } else {
                        Snackbar.make(getView(), R.string.message_delete_error, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (isAdded() && getView() != null) {
                    Snackbar.make(getView(), R.string.message_delete_error, Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a fresh adapter and layout manager on each call, so the list is rebuilt from scratch
     * every time.
     */
    private void setupRecyclerView(List<MessageResponse> messages) {

        // Newest messages first
        Collections.sort(messages, new Comparator<MessageResponse>() {
            @Override
            public int compare(MessageResponse messageResponse, MessageResponse t1) {

                // Dates arrive as dd/MM/yyyy strings, so they parse to midnight and messages from
                // the same day compare equal. Collections.sort is stable, so such messages keep
                // their server order.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date date1 = null;
                Date date2 = null;
                try {
                    date1 = dateFormat.parse(messageResponse.getDate());
                } catch (Exception ignored) {
                }
                try {
                    date2 = dateFormat.parse(t1.getDate());
                } catch (Exception ignored) {
                }

                // Unparseable dates are placed after all parseable ones.
                if (date1 == null || date2 == null) {
                    // If only date1 is unparseable, this returns 1 and that item sorts after the
                    // other. If both are unparseable, it returns 0.
                    return date1 == null ? (date2 == null ? 0 : 1) : -1;
                }
                // Comparing date2 against date1 reverses natural order, which puts later dates
                // first.
                return date2.compareTo(date1);
            }
        });

        // Headers are built after sorting, because grouping relies on dates arriving newest first.
        List<MessageResponse> messagesWithHeaders = buildMessagesWithHeaders(messages);
        MessagesAdapter adapter = new MessagesAdapter(messagesWithHeaders, this);
        StickyLayoutManager layoutManager = new TopSnappedStickyLayoutManager(getContext(), adapter);
        layoutManager.elevateHeaders(false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Inserts a date header before each group of messages sharing an earlier date.
     **/
    private List<MessageResponse> buildMessagesWithHeaders(List<MessageResponse> messageResponseList) {
        List<MessageResponse> listWithHeadersAndMessages = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Tracks the date of the last header added. It starts at the current time, so the first
        // parseable date gets a header even when it is today, since it parses to midnight.
        Date todayDate = new Date(Calendar.getInstance().getTimeInMillis());
        for (int i = 0; i < messageResponseList.size(); i++) {

            MessageResponse value = messageResponseList.get(i);
            Date date = null;
            try {
                // An unparseable date adds no header, so that message falls under the previous
                // group, or has no header at all if it comes first.
                date = dateFormat.parse(value.getDate());
            } catch (Exception ignored) {
            }

            if (date != null) {
                // Only a strictly earlier date starts a group; a message sharing the previous
                // header's date joins that group. Example: newest-first dates A, A, B, with B
                // earlier, give [header A, A, A, header B, B].
                if (date.before(todayDate)) {
                    todayDate = date;
                    listWithHeadersAndMessages.add(new MessageHeader(date, value.getDate()));
                }
            }

            listWithHeadersAndMessages.add(value);
        }

        return listWithHeadersAndMessages;
    }

    @Override
    public void onContactPressed(MessageResponse message) {
        PisosApplication.Companion.trackEvent("mis-mensajes", "boton-contactar", "n/a", 0L);
        // Commas in the id become dots, and the result is sent to the contact screen as both the
        // id and the non-encrypted id.
        String id = message.getId().replace(",", ".");
        Intent intent = new Intent(getContext(), SendContactActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_non_encrypted_id", id);
        intent.putExtra("extra_is_promotion", message.getIsPromotion());
        intent.putExtra("com.veldadex.pisos.contactactivityorigin", "contacto_parrilla_mensajes");

        startActivityForResult(intent, 77);
    }

    @Override
    public void onDeletePressed(final String messageId, final int position) {
        PisosApplication.Companion.trackEvent("mis-mensajes", "boton-eliminar", "n/a", 0L);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.message_delete_title));
        builder.setMessage(getResources().getString(R.string.message_delete_description));
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteMessage(messageId, position);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onCallPressed(final String phone) {
        PisosApplication.Companion companion = PisosApplication.Companion;

        companion.trackEvent("mis-mensajes", "boton-llamar", "n/a", 0L);
        // When telephony is not enabled, the tap does nothing beyond the tracking event.
        if (companion.isTelephonyEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
            builder.setMessage(phone);
            builder.setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Uri number = Uri.parse("tel:" + phone);
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    getActivity().startActivity(callIntent);
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }
    }

    @Override
    public void onMessagePressed(String id, boolean isPromotion, boolean isActive) {
        PisosApplication.Companion.trackEvent("mis-mensajes", "tap-mensaje", "n/a", 0L);

        // Inactive listings open a generic screen without the id. Active ones open the promotion
        // detail or the listing detail, depending on isPromotion.
        if (!isActive) {
            Intent intent = new Intent(getContext(), InactivePropertyActivity.class);
            startActivity(intent);
        } else {
            if (isPromotion) {
                Intent intent = new Intent(getContext(), PromotionDetailActivity.class);
                intent.putExtra("arg_promotion_id", id);
                startActivity(intent);
            } else {
                Intent intent = DetailActivity.createIntent(getContext(), id);
                intent.putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, PisosApplication.originActivity.UNDEFINED.name());
                startActivity(intent);
            }
        }
    }
}
