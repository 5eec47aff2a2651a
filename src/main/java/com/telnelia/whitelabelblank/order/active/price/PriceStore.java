package com.telnelia.whitelabelblank.order.active.price;

import e.a.l;

public interface PriceStore {
	void setPrice(double price);

	void setAddPrice(double price);

	l<Double> getBasePriceStream();

	double getPrice();
}
