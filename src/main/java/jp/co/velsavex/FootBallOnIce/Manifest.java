/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package jp.co.velsavex.FootBallOnIce;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="jp.co.velsavex.FootBallOnIce.permission.C2D_MESSAGE";
    }
}
