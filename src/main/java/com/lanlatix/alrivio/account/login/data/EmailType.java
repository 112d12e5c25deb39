package com.lanlatix.alrivio.account.login.data;

/**
 * Which step EmailActivity opens, passed as the "email_fragment_type" extra: binding an email first,
 * or the reset-password step. Callers read it both as type and as getType().
 */
public enum EmailType {
    FRAGMENT_BIND_FIRST(1),
    FRAGMENT_BIND_SECOND(2);

    private final int type;

    EmailType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
