// Stand-in for the Fondy (Cloudipsp) Android SDK's Card, which no registry serves: the card's fields and their checks.
package com.cloudipsp.android;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Calendar;

public final class Card implements Parcelable {
    private String cardNumber;
    private int mm;
    private int yy;
    private String cvv;

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            Card card = new Card();
            card.cardNumber = in.readString();
            card.mm = in.readInt();
            card.yy = in.readInt();
            card.cvv = in.readString();
            return card;
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    private Card() {
    }

    public void setCardNumber(String value) { cardNumber = value; }

    public void setExpireMonth(String value) { mm = parse(value); }

    /** Two digits, as on the card. */
    public void setExpireYear(String value) { yy = parse(value); }

    public void setCvv(String value) { cvv = value; }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** 12 to 19 digits passing the Luhn check. */
    public boolean isValidCardNumber() {
        if (cardNumber == null || !cardNumber.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < cardNumber.length(); i++) {
            int d = cardNumber.charAt(cardNumber.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    public boolean isValidExpireMonth() { return mm >= 1 && mm <= 12; }

    public boolean isValidExpireYear() {
        return yy >= 0 && yy <= 99 && 2000 + yy >= Calendar.getInstance().get(Calendar.YEAR);
    }

    public boolean isValidExpireDate() {
        if (!isValidExpireMonth() || !isValidExpireYear()) return false;
        Calendar now = Calendar.getInstance();
        return 2000 + yy > now.get(Calendar.YEAR) || mm >= now.get(Calendar.MONTH) + 1;
    }

    public boolean isValidCvv() { return cvv != null && cvv.matches("\\d{3,4}"); }

    boolean isValidCard() {
        return isValidCardNumber() && isValidExpireDate() && isValidCvv();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cardNumber);
        out.writeInt(mm);
        out.writeInt(yy);
        out.writeString(cvv);
    }
}
