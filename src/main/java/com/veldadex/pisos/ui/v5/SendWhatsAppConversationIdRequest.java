/*
 * Request body carrying contact, device, message and origin fields for a WhatsApp conversation.
 * The constructor sets every field except deviceType.
 */
package com.veldadex.pisos.ui.v5;

public class SendWhatsAppConversationIdRequest {
    public String deviceId;
    /**
     * This is a fixed default that the constructor never overwrites.
     */
    public String deviceType = "AppAndroid";
    public String email;
    public String id;
    public String message;
    public String name;
    public String origin;
    public String phone;
    public String phoneDestination;
    public String tokenPush;
    public String type;
    public String userId;

    /**
     * The argument order differs from the field order. Swapping two String arguments still
     * compiles, so callers must match positions exactly.
     */
    public SendWhatsAppConversationIdRequest(String id, String type, String name, String phone, String userId, String email, String message, String phoneDestination, String deviceId, String tokenPush, String origin) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.phone = phone;
        this.userId = userId;
        this.email = email;
        this.message = message;
        this.phoneDestination = phoneDestination;
        this.deviceId = deviceId;
        this.tokenPush = tokenPush;
        this.origin = origin;
    }
}
