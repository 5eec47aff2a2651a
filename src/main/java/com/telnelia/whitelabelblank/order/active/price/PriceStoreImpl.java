package com.telnelia.whitelabelblank.order.active.price;

import com.telnelia.whitelabelblank.view.price.PriceSelector;

import e.a.g0.a_2;

public class PriceStoreImpl implements PriceSelector.PriceSelectorListener, PriceStore {

	private double basePrice;
	private double addPrice;
	private a_2<Double> basePriceSubject;
	private a_2<Double> addPriceSubject;

	public PriceStoreImpl() {
		basePriceSubject = a_2.e(0.0d);
		addPriceSubject = a_2.e(0.0d);
	}

	private void emitBasePrice() {
		basePriceSubject.onNext(basePrice);
	}

	@Override
	public void increaseAddPrice(double price) {
		addPrice += price;
		addPriceSubject.onNext(addPrice);
		emitBasePrice();
	}

	@Override
	public a_2<Double> getAddPrice() {
		return addPriceSubject;
	}

	// Reads the latest value of the additional-price stream.
	@Override
	public double getPrice() {
		return addPriceSubject.f().doubleValue();
	}

	@Override
	public void setAddPrice(double price) {
		addPrice = price;
		addPriceSubject.onNext(addPrice);
		emitBasePrice();
	}

	@Override
	public void setPrice(double price) {
		basePrice = price;
		emitBasePrice();
	}

	@Override
	public a_2<Double> getBasePriceStream() {
		return basePriceSubject;
	}


}
