/*
 * A month header in the bill list, holding the record's date text and a date tuple that the
 * activity compares to group records by month.
 */
package com.bralatec.module_study.activity.payment;

import com.bralatec.lib_base.bean.common.Tuple3;

class BillHeaderEntity implements BillItemUi {
    public String dateString;
    public Tuple3<Integer, Integer, Integer> dateTuple;

    public BillHeaderEntity(String dateString, Tuple3<Integer, Integer, Integer> dateTuple) {
        this.dateString = dateString;
        this.dateTuple = dateTuple;
    }

    public String getCreatedAtMonth() {
        // Adds one to the tuple's second element, so a stored 0 renders as "1月" and 11 as "12月".
        return String.format("%s月", dateTuple.second + 1);
    }
}
