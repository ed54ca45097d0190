/*
 * Callbacks through which a message card reports contact, delete, call and open taps to its host.
 */
package com.veldadex.pisos.ui.fragments.messages;

import com.veldadex.pisos.ui.v5.messages.MessageResponse;

public interface OnMessageCardActionPressed {

    void onContactPressed(MessageResponse message);

    void onDeletePressed(String messageId, int position);

    void onCallPressed(String phone);

    void onMessagePressed(String id, boolean isPromotion, boolean isActive);

}
