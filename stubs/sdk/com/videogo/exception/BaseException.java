// Stand-in for the EZVIZ SDK's checked exception (com.videogo.exception), which no registry serves.
package com.videogo.exception;

public class BaseException extends Exception {

    public BaseException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
    }
}
