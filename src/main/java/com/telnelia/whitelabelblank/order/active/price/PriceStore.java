/*
 * Declares setters for base and added prices, plus a base-price stream.
 */
package com.telnelia.whitelabelblank.order.active.price;

import io.reactivex.Observable;

public interface PriceStore {
	void setPrice(double price);

	void setAddPrice(double price);

	Observable<Double> getBasePriceStream();

	double getPrice();
}
