/*
 * Declares the message permission name as a nested string constant.
 */
package com.velneto;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.example.teacher.permission.JPUSH_MESSAGE";
    }
}
