package com.vivo.push.h;

import android.content.Context;

final class r extends ab_2 {
    public r(com.vivo.push.v_2 command) {
        super(command);
    }

    // Gives other classes of this package access to the context.
    public static Context a(r task) {
        return task.a;
    }

    @Override
    public final void a(com.vivo.push.v_2 command) {
        com.vivo.push.b.n_2 commandMessage = (com.vivo.push.b.n_2) command;
        com.vivo.push.t_2.a(new s_2(this, commandMessage));
    }
}
