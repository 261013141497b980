package errors;

import com.google.android.gms.common.api.Status;

/**
 * Stands in for Play services' ApiException: a failed call's status as an exception.
 */
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }
}
