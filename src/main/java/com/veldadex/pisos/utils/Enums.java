package com.veldadex.pisos.utils;

/**
 * Codes the app sends to the API.
 */
public class Enums {

    /**
     * Consents the user gives: alerts (PISALE), price drops (PISBAJ), contacts (PISCON),
     * favourites (PISFAV), mortgage (PISHIP), recommending the app (PISOTR) and registering
     * (PISUSU).
     */
    public enum consentCode {
        PISALE, PISBAJ, PISCON, PISFAV, PISHIP, PISOTR, PISUSU
    }

    /**
     * Operation types of the user's own ads, by API id.
     */
    public enum operationType {
        RENT(3), SALE(4), OPTION_BUY(7);

        public final int id;

        operationType(int id) {
            this.id = id;
        }
    }

    /**
     * E-mail subscriptions.
     */
    public enum subscriptionId {
        FAVORITES, PRICEDROP
    }
}
