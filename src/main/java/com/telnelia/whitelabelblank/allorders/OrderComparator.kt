/*
 * Sorts orders for display. compare picks the executed or the not-executed rule from the first
 * order's status alone, and the executed rule falls back to the not-executed rule whenever either
 * required time is missing.
 */
package com.telnelia.whitelabelblank.allorders

import com.telnelia.whitelabelblank.model.order.Order

class OrderComparator : Comparator<Order> {

    // Executed orders: newest required time first.
    // Others: orders still waiting for a car go last, then orders with a required time, earliest first.
    override fun compare(o1: Order, o2: Order): Int {
        return if (o1.executionStatus == Order.ExecutionStatus.Executed) {
            compareExecuted(o1, o2)
        } else {
            compareNotExecuted(o1, o2)
        }
    }

    /**
     * Status outranks time: a waiting order goes after any other, whatever its time. Only then do
     * orders with a time go before those without, and two orders without a time tie.
     */
    private fun compareNotExecuted(order1: Order, order2: Order): Int {
        if (order1.executionStatus != Order.ExecutionStatus.WaitingCarSearch
            && order2.executionStatus == Order.ExecutionStatus.WaitingCarSearch) {
            return -1
        }

        if (order1.executionStatus == Order.ExecutionStatus.WaitingCarSearch
            && order2.executionStatus != Order.ExecutionStatus.WaitingCarSearch) {
            return 1
        }

        if (order1.requiredTime != null && order2.requiredTime == null) {
            return -1
        }

        if (order1.requiredTime == null && order2.requiredTime != null) {
            return 1
        }

        if (order1.requiredTime == null && order2.requiredTime == null) {
            return 0
        }

        val diff: Long = order1.requiredTime!!.millis - order2.requiredTime!!.millis
        // Reduces the difference to its sign: 1000 minus 4000 gives -1, so the earlier order comes
        // first.
        return if (diff == 0L) 0 else if (diff < 0) -1 else 1
    }

    private fun compareExecuted(order1: Order, order2: Order): Int {
        if (order1.requiredTime == null || order2.requiredTime == null) return compareNotExecuted(order1, order2)
        // The operands are reversed so the later time sorts first: when order1 holds 1000 and
        // order2 holds 4000, the result is 1.
        val diff: Long = order2.requiredTime!!.millis - order1.requiredTime!!.millis
        return if (diff == 0L) 0 else if (diff < 0) -1 else 1
    }

}
