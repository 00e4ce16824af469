package com.alvonix.lib_app.mbti.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;

/**
 * Every string field is final and has no setter, so ordinary Java code only ever sees the
 * constructor's values.
 */
public final class TestTypeBean extends NetData {

    private float discountRate;

    @k_2
    private final String id;

    @k_2
    private final String name;

    private int questionCount;

    @k_2
    private final String discountText;

    @k_2
    private final String mainImage;

    @k_2
    private final String goodInfo;

    @k_2
    private final String lockStatus;

    @k_2
    private final String h5Url;

    /**
     * All seven string fields start as the same empty string rather than null. discountRate and
     * questionCount keep their default of zero.
     */
    public TestTypeBean() {
        String empty = "";
        this.id = empty;
        this.name = empty;
        this.discountText = empty;
        this.mainImage = empty;
        this.goodInfo = empty;
        this.lockStatus = empty;
        this.h5Url = empty;
    }

    public final float getDiscountRate( ) {
        return this.discountRate;
    }

    @k_2
    public final String getDiscountText( ) {
        return this.discountText;
    }

    @k_2
    public final String getGoodInfo( ) {
        return this.goodInfo;
    }

    @k_2
    public final String getH5Url( ) {
        return this.h5Url;
    }

    @k_2
    public final String getId( ) {
        return this.id;
    }

    @k_2
    public final String getLockStatus( ) {
        return this.lockStatus;
    }

    @k_2
    public final String getMainImage( ) {
        return this.mainImage;
    }

    @k_2
    public final String getName( ) {
        return this.name;
    }

    public final int getQuestionCount( ) {
        return this.questionCount;
    }
}
