/*
 * Unchecked exception that carries the server's code alongside the message, so an Rx error handler
 * can read both.
 */
package com.talrodor.ade_bug.diary.net.httpUtils;

/**
 * 服务器返回code不是200时抛出，带着服务器的code和msg。
 */
public class ResultException extends RuntimeException {
    private final int errCode;

    public ResultException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
