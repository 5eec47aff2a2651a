/*
 * Holds a base price and an added price, each mirrored into a BehaviorSubject so observers get the
 * latest value when they subscribe; every change to either price also re-emits the base price.
 */
package com.telnelia.whitelabelblank.order.active.price;

import com.telnelia.whitelabelblank.view.price.PriceSelector;

import io.reactivex.subjects.BehaviorSubject;

public class PriceStoreImpl implements PriceSelector.PriceSelectorListener, PriceStore {

	private double basePrice;
	private double addPrice;
	private BehaviorSubject<Double> basePriceSubject;
	private BehaviorSubject<Double> addPriceSubject;

	public PriceStoreImpl() {
		// Seeding both subjects with 0.0 means new subscribers get a value at once, and getValue
		// never returns null before the first set.
		basePriceSubject = BehaviorSubject.createDefault(0.0d);
		addPriceSubject = BehaviorSubject.createDefault(0.0d);
	}

	private void emitBasePrice() {
		basePriceSubject.onNext(basePrice);
	}

	@Override
	public void changeAddPrice(double price) {
		// Adds a delta rather than replacing: after setAddPrice(5) and then changeAddPrice(2), the
		// stream emits 7.0.
		addPrice += price;
		addPriceSubject.onNext(addPrice);
		emitBasePrice();
	}

	@Override
	public BehaviorSubject<Double> getAddPrice() {
		return addPriceSubject;
	}

	// Reads the latest value of the additional-price stream.
	@Override
	public double getPrice() {
		return addPriceSubject.getValue().doubleValue();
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
	public BehaviorSubject<Double> getBasePriceStream() {
		return basePriceSubject;
	}


}
