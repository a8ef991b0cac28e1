package com.ax.ad.cpc.http.rest;

/**
 * Result of one request: the parsed body on success, the exception on failure.
 */
public class Response<T> {

    private final T result;
    private final Exception exception;

    public Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    /**
     * @return the failure as thrown (a SocketTimeoutException stays one), or null on success
     */
    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return exception != null ? exception.toString() : String.valueOf(result);
    }
}
