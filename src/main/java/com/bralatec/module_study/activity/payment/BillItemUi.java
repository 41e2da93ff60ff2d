/*
 * Marker type shared by month headers and bill rows so that both kinds can live in one adapter
 * list.
 */
package com.bralatec.module_study.activity.payment;

interface BillItemUi {
}
