package com.veldadex.pisos.ui.v5.user;

import java.io.Serializable;

import k7.a_2;
import k7.c_2;

public class UserPropertyPrice implements Serializable {

    @c_2("isActive")
    @a_2
    public boolean isActive;

    /**
     * Boxed, so price may be null, unlike isActive and type.
     */
    @c_2("price")
    @a_2
    public Long price;

    @c_2("type")
    @a_2
    public int type;
}
