// Stand-in for the Fondy (Cloudipsp) Android SDK's Order, which no registry serves: what is paid and for whom.
package com.cloudipsp.android;

public class Order {
    public final int amount;
    public final String currency;
    public final String id;
    public final String description;
    public final String email;
    String serverCallbackUrl;
    String version;
    String merchantData;
    boolean requiredRecToken;
    boolean verification;

    public Order(int amount, String currency, String id, String description, String email) {
        this.amount = amount;
        this.currency = currency;
        this.id = id;
        this.description = description;
        this.email = email;
    }

    public void setServerCallbackUrl(String value) { serverCallbackUrl = value; }

    public void setVersion(String value) { version = value; }

    public void setMerchantData(String value) { merchantData = value; }

    public void setRequiredRecToken(boolean value) { requiredRecToken = value; }

    public void setVerification(boolean value) { verification = value; }
}
