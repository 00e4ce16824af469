package com.alvonix.lib_app.mbti.bean;

import com.example.lib_common.net.NetData;

import iw.l_2;

public final class SignBean extends NetData {

    /**
     * sign starts null and stays null until setSign is called.
     */
    @l_2
    private String sign;

    @l_2
    public final String getSign( ) {
        return this.sign;
    }

    public final void setSign( @l_2 String sign ) {
        this.sign = sign;
    }
}
