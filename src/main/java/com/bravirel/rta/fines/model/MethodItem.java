/*
 * Pairs the two texts of one pager step and never changes them. The tests show the detail as the
 * step's heading, and the step's description is hidden when the sub-detail is empty.
 */
package com.bravirel.rta.fines.model;

/**
 * One step of a pager: its heading and its description, which may be empty.
 */
public final class MethodItem {
    private final String detail;
    private final String subDetail;

    public MethodItem(String detail, String subDetail) {
        this.detail = detail;
        this.subDetail = subDetail;
    }

    public String getDetail() {
        return detail;
    }

    public String getSubDetail() {
        return subDetail;
    }
}
