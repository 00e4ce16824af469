package com.alvonix.lib_app.mbti.comment;

/**
 * A user mentioned in a comment or reply: content holds "@]index[" where the name goes.
 */
public final class AtUser {

    public String name;
}
