/*
 * Carries the fields of one test type, including an id, a name, a question count, a discount rate
 * and text, an image, good info, a lock status and an h5 URL. Every String field is final and
 * starts as an empty string, so each String getter returns non-null for a default instance. The
 * class offers only getters, so within this class discountRate and questionCount stay at 0 after
 * construction.
 */
package com.alvonix.lib_app.mbti.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;

public final class TestTypeBean extends NetData {

    private float discountRate;

    @NotNull
    private final String id;

    @NotNull
    private final String name;

    private int questionCount;

    @NotNull
    private final String discountText;

    @NotNull
    private final String mainImage;

    @NotNull
    private final String goodInfo;

    @NotNull
    private final String lockStatus;

    @NotNull
    private final String h5Url;

    /**
     * Assigns the same empty string to every final String field, so none of them is null. The
     * primitive fields keep their default of 0.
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

    @NotNull
    public final String getDiscountText( ) {
        return this.discountText;
    }

    @NotNull
    public final String getGoodInfo( ) {
        return this.goodInfo;
    }

    @NotNull
    public final String getH5Url( ) {
        return this.h5Url;
    }

    @NotNull
    public final String getId( ) {
        return this.id;
    }

    @NotNull
    public final String getLockStatus( ) {
        return this.lockStatus;
    }

    @NotNull
    public final String getMainImage( ) {
        return this.mainImage;
    }

    @NotNull
    public final String getName( ) {
        return this.name;
    }

    public final int getQuestionCount( ) {
        return this.questionCount;
    }
}
