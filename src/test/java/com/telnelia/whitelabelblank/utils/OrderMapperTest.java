/*
 * Checks that OrderMapper turns an OrderInfoResponse, parsed by Gson from the server-style JSON in
 * ORDER, into the app's Order.
 */
package com.telnelia.whitelabelblank.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse;
import org.junit.Test;

public class OrderMapperTest {
    private static final String ORDER = "{\"dispatching_order_uid\":\"o1\",\"execution_status\":\"CarFound\","
            + "\"create_date_time\":\"2026-12-10T10:20:30.123\",\"required_time\":\"2026-12-10T12:30:00\","
            + "\"close_reason\":-1,\"extra_charge_codes\":[],\"wagon\":true,\"comment\":\" by the gate \",\"user_full_name\":\"Ann\",\"user_phone\":\"380501234567\","
            + "\"route\":[{\"name\":\"Khreshchatyk\",\"number\":\"1\",\"lat\":50.45,\"lng\":30.52},{\"name\":\"Airport\",\"lat\":50.4,\"lng\":30.45}]}";

    @Test
    public void mapsTheServersOrderInfoWithItsTimes() {
        Order order = OrderMapper.INSTANCE.mapOrder(new Gson().fromJson(ORDER, OrderInfoResponse.class));
        assertEquals("o1", order.getOrderUID());
        assertEquals(Order.ExecutionStatus.CarFound, order.getExecutionStatus());
        // A close_reason of -1 is expected to map to the first CancelReason constant.
        assertEquals(Order.CancelReason.values()[0], order.getCancelReason());
        // wagon: true becomes the car option WAGON.
        assertEquals(CarOption.WAGON, order.getCarOptions());
        // The hour and minute are those written in required_time, 12:30, with no shift between
        // zones.
        assertEquals(12, order.getRequiredTime().getHourOfDay());
        assertEquals(30, order.getRequiredTime().getMinuteOfHour());
        // Both route points are mapped, including the second, which has no house number.
        assertEquals(2, order.getRoute().size());
        // The comment loses the spaces around it in the JSON.
        assertEquals("by the gate", order.getComment());
    }
}
