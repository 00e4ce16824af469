/*
 * Maps a command to a handler object by the integer its b() method returns, building a new handler
 * on each call. Method a covers codes 0 to 12, 20, 100, 101 and 2000 to 2015, and returns null for
 * anything else. Method b covers a smaller set typed as ab_2 and returns null otherwise. The
 * tables overlap but differ: code 12 is only in a, and codes 2016 and 2023 are only in b.
 */
package com.vivo.push.h;

public final class ai {
    public static com.vivo.push.s_2 a(com.vivo.push.v_2 command) {
        switch (command.b()) {
            case 1:
                return new ac_2(command);
            case 2:
                return new l_2(command);
            case 3:
                return new t_2(command);
            case 4:
                return new u_2(command);
            case 5:
                return new x_2(command);
            case 6:
                return new z_2(command);
            case 7:
                return new r(command);
            case 8:
                return new p_2(command);
            case 9:
                return new k_2(command);
            case 10:
                return new h_2(command);
            case 11:
                return new af_2(command);
            case 12:
                return new j_2(command);
            case 20:
                return new ah_2(command);
            case 100:
                return new b_2(command);
            case 101:
                return new c_2(command);
            // Fifteen codes share one handler type: 0 and 2000 to 2015 except 2006 and 2007, which
            // get their own classes below.
            case 0:
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
                return new aj_2(command);
            case 2006:
                return new a_2(command);
            case 2007:
                return new ak_2(command);
            // An unknown code, such as 13 or 2016, yields null, so the caller has to check the
            // result.
            default:
                return null;
        }
    }

    /**
     * Same code-to-class pairs as a for 1 to 11 and 20, so code 5 yields an x_2 from either
     * method; 0 and 12 give null here.
     */
    public static ab_2 b(com.vivo.push.v_2 command) {
        switch (command.b()) {
            case 1:
                return new ac_2(command);
            case 2:
                return new l_2(command);
            case 3:
                return new t_2(command);
            case 4:
                return new u_2(command);
            case 5:
                return new x_2(command);
            case 6:
                return new z_2(command);
            case 7:
                return new r(command);
            case 8:
                return new p_2(command);
            case 9:
                return new k_2(command);
            case 10:
                return new h_2(command);
            case 11:
                return new af_2(command);
            case 20:
                return new ah_2(command);
            case 2016:
                return new o_2(command);
            case 2023:
                return new y_2(command);
            default:
                return null;
        }
    }
}
